/*
 * Models a reply whose Data holds order, case and guarantor ids plus an update time, each mapped
 * from a lower-case JSON key by SerializedName. The fields are private and have getters only, so
 * Gson fills them and nothing changes them afterwards.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

public class AppOrderGuarantorSave extends BaseBean<AppOrderGuarantorSave.Data> {
    public static class Data {
        @SerializedName("apporderid")
        private String appOrderId;
        @SerializedName("caseid")
        private String caseId;
        @SerializedName("guarantorid")
        private String guarantorId;
        @SerializedName("updatetime")
        private String updateTime;

        public String getAppOrderId() {
            return appOrderId;
        }

        public String getCaseId() {
            return caseId;
        }

        public String getGuarantorId() {
            return guarantorId;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
