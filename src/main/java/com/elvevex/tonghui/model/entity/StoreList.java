/*
 * Holds a list of stores as BaseBean's payload. Each Store maps lowercase JSON keys through Gson's
 * @SerializedName onto camelCase fields and exposes them through getters only.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * Unlike the other response types here, the type argument is a List, so the payload is an array of
 * Store objects rather than one object.
 */
public class StoreList extends BaseBean<List<StoreList.Store>> {
    public static class Store {

        /**
         * Every Store field is a String, including rowNo, which Goods holds as an int. Comparing
         * the two needs a conversion.
         */
        @SerializedName("rowno")
        private String rowNo;
        @SerializedName("storeid")
        private String storeId;
        @SerializedName("storename")
        private String storeName;
        @SerializedName("storelogo")
        private String storeLogo;
        @SerializedName("topid")
        private String topId;
        @SerializedName("topname")
        private String topName;
        @SerializedName("description")
        private String description;

        public String getRowNo() {
            return rowNo;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public String getTopId() {
            return topId;
        }

        public String getTopName() {
            return topName;
        }

        public String getDescription() {
            return description;
        }
    }
}
