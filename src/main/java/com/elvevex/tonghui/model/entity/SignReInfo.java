/*
 * Wraps a DataBean of three strings: memberid and two key values. Gson fills them from keys equal
 * to the field names, since no @SerializedName is used, and setters let callers overwrite each
 * value after parsing.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

public class SignReInfo extends BaseBean<SignReInfo.DataBean> {

    public static class DataBean {
        public String getPersonalIdentity4Key() {
            return personalIdentity4Key;
        }

        public void setPersonalIdentity4Key(String personalIdentity4Key) {
            this.personalIdentity4Key = personalIdentity4Key;
        }

        public String getMemberid() {
            return memberid;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public String getPersonalIdentity3Key() {
            return personalIdentity3Key;
        }

        public void setPersonalIdentity3Key(String personalIdentity3Key) {
            this.personalIdentity3Key = personalIdentity3Key;
        }

        /**
         * The field names are the JSON keys, including case and digits, so renaming a field breaks
         * its mapping.
         */
        private String personalIdentity4Key;
        private String memberid;
        private String personalIdentity3Key;
    }
}
