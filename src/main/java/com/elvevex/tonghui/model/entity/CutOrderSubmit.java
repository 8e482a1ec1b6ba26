/*
 * Holds the reply to submitting a cut order: a Data payload whose four fields Gson fills from
 * lowercase JSON keys and which exposes getters only.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

public class CutOrderSubmit extends BaseBean<CutOrderSubmit.Data> {
    public static class Data {
        /**
         * A String here, whereas CutOrderGet reads the same key into an int.
         */
        @SerializedName("orderid")
        private String orderId;

        @SerializedName("orderno")
        private String orderNo;

        @SerializedName("status")
        private int status;

        @SerializedName("updatetime")
        private String updateTime;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getStatus() {
            return status;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
