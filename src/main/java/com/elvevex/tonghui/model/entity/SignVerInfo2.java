/*
 * Wraps a DataBean of one memberid string and three int values, each read from a JSON key equal to
 * its field name. The int fields are primitives, so an absent key reads as 0 and cannot be told
 * apart from a real 0. Setters allow each value to be changed after parsing.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

public class SignVerInfo2 extends BaseBean<SignVerInfo2.DataBean> {

    public static class DataBean {
        public int getIdentity4() {
            return identity4;
        }

        public void setIdentity4(int identity4) {
            this.identity4 = identity4;
        }

        public String getMemberid() {
            return memberid;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public int getIdentity3() {
            return identity3;
        }

        public void setIdentity3(int identity3) {
            this.identity3 = identity3;
        }

        public int getBestsignstatus() {
            return bestsignstatus;
        }

        public void setBestsignstatus(int bestsignstatus) {
            this.bestsignstatus = bestsignstatus;
        }

        private int identity4;
        private String memberid;
        private int identity3;
        private int bestsignstatus;
    }
}
