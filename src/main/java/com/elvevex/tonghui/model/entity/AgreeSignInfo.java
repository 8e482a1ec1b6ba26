/*
 * Models a reply carrying an agreement sign link along with order, case, flag and update-time
 * strings. No SerializedName annotations rename them, so the field names double as the JSON keys.
 * Only getters exist, so the values stay fixed once parsed.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

public class AgreeSignInfo extends BaseBean<AgreeSignInfo.DataBean>{

    public static class DataBean {
        private String apporderid;
        private String agreesignurl;
        private String caseid;
        private String agreeflag;
        private String updatetime;

        public String getApporderid() {
            return apporderid;
        }

        public String getCaseid() {
            return caseid;
        }

        public String getAgreeflag() {
            return agreeflag;
        }

        public String getAgreesignurl() {
            return agreesignurl;
        }

        public String getUpdatetime() {
            return updatetime;
        }
    }
}
