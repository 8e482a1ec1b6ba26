/*
 * Describes the data part of the member profile reply, plugged into BaseBean as its DataBean type.
 * Every field is private with only a getter, and no constructor or setter writes them, so an
 * instance is read-only to the app. Its values are whatever the reply parser set on the fields. A
 * key absent from the reply leaves a String field null and an int field 0.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

/**
 * Reply of the member's profile: identity, licence, VIP, credit and contact data.
 */
public class UserInfo extends BaseBean<UserInfo.DataBean> {
    public static class DataBean {
        private String vipno;
        private String membername;
        private String nickname;
        private String phone;
        private String photo;
        private String sex;
        private String birthday;
        private String viplevel;
        private String viplevelnm;
        private String viplimobal;
        private String viplimocoupons;
        private String totalcoupons;
        /**
         * Points, coupon totals and the credit amount are kept as Strings, so a caller doing
         * arithmetic must parse them and handle null or non-numeric text itself.
         */
        private String totalpoint;
        /**
         * An int, unlike the totals around it: a missing key reads as 0 rather than null, so 0
         * cannot tell an empty count from an absent one.
         */
        private int msg_cnt;
        private String salesPhone;
        private String inviteurl;
        /**
         * Also an int, so an absent status reads as 0 and code comparing it must treat 0 as a
         * possible value.
         */
        private int idstatus;
        private String idno;
        private String idvalidto;
        private String idfront;
        private String idback;
        private String driverlicenseno;
        private String licensevalidto;
        private String driverlicense1;
        private String driverlicense2;
        private String homeaddress;
        private String estatetype;
        private String estatetypenm;
        private String corpname;
        private String emergencyperson;
        private String emergencyphone;
        private String creditstatus;
        private String creditamount;
        private String agreebid;
        private String agreelimo;
        private String pwdsetflag;
        private String updatetime;

        public String getVipno() {
            return vipno;
        }

        public String getMembername() {
            return membername;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getViplevel() {
            return viplevel;
        }

        public String getViplevelnm() {
            return viplevelnm;
        }

        public String getViplimobal() {
            return viplimobal;
        }

        public String getViplimocoupons() {
            return viplimocoupons;
        }

        public String getTotalcoupons() {
            return totalcoupons;
        }

        public String getTotalpoint() {
            return totalpoint;
        }

        /**
         * Returns the primitive and never null, so callers can show it directly; 0 covers both an
         * empty count and a missing field.
         */
        public int getMsg_cnt() {
            return msg_cnt;
        }

        public String getSalesPhone() {
            return salesPhone;
        }

        public String getInviteurl() {
            return inviteurl;
        }

        public int getIdstatus() {
            return idstatus;
        }

        public String getIdno() {
            return idno;
        }

        public String getIdvalidto() {
            return idvalidto;
        }

        public String getIdfront() {
            return idfront;
        }

        public String getIdback() {
            return idback;
        }

        public String getDriverlicenseno() {
            return driverlicenseno;
        }

        public String getLicensevalidto() {
            return licensevalidto;
        }

        public String getDriverlicense1() {
            return driverlicense1;
        }

        public String getDriverlicense2() {
            return driverlicense2;
        }

        public String getHomeaddress() {
            return homeaddress;
        }

        public String getEstatetype() {
            return estatetype;
        }

        public String getEstatetypenm() {
            return estatetypenm;
        }

        public String getCorpname() {
            return corpname;
        }

        public String getEmergencyperson() {
            return emergencyperson;
        }

        public String getEmergencyphone() {
            return emergencyphone;
        }

        public String getCreditstatus() {
            return creditstatus;
        }

        public String getCreditamount() {
            return creditamount;
        }

        public String getAgreebid() {
            return agreebid;
        }

        public String getAgreelimo() {
            return agreelimo;
        }

        public String getPwdsetflag() {
            return pwdsetflag;
        }

        public String getUpdatetime() {
            return updatetime;
        }
    }
}
