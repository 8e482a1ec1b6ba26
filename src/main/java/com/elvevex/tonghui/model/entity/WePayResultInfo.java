/*
 * Read-only holder for the pay reply's data. Each getter hands back the String set from the reply
 * key of the same name, or null when that key is absent.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

/**
 * Reply of the WeChat pay order: the fields of the WeChat PayReq and the transfer id.
 */
public class WePayResultInfo extends BaseBean<WePayResultInfo.DataBean> {
    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * package is a reserved Java word, so the field cannot take the key's name. The annotation
         * maps the reply key package onto packageX; without it, packageX would stay null.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;
        private String transferid;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }

        public String getTransferid() {
            return transferid;
        }
    }
}
