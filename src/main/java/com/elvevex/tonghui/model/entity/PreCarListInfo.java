/*
 * Models a member's card summary: the BaseBean payload DataBean holds total balance figures and a
 * List of CardlistBean entries, one per card. Every amount, date and status is a String, so
 * nothing is parsed or checked here. CardlistBean is nested inside DataBean and is referenced as
 * PreCarListInfo.DataBean.CardlistBean.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

public class PreCarListInfo extends BaseBean<PreCarListInfo.DataBean> {

    public static class DataBean {
        private String memberid;
        /**
         * The three totals are independent Strings, and nothing here computes one from the others,
         * so any relation between them holds only if the server supplies it.
         */
        private String totalbal;
        private String totallock;
        private String totalava;
        /**
         * Null when the response omits cardlist; setCardlist keeps the passed list reference.
         */
        private List<CardlistBean> cardlist;

        public String getMemberid() {
            return memberid;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public String getTotalbal() {
            return totalbal;
        }

        public void setTotalbal(String totalbal) {
            this.totalbal = totalbal;
        }

        public String getTotallock() {
            return totallock;
        }

        public void setTotallock(String totallock) {
            this.totallock = totallock;
        }

        /**
         * Has a getter but no setter, so code can only read totalava.
         */
        public String getTotalava() {
            return totalava;
        }

        public List<CardlistBean> getCardlist() {
            return cardlist;
        }

        public void setCardlist(List<CardlistBean> cardlist) {
            this.cardlist = cardlist;
        }

        /**
         * A static nested class, so it can be created without a DataBean instance; every field,
         * including rowno and status, is a String.
         */
        public static class CardlistBean {
            private String rowno;
            private String cardno;
            private String cardnm;
            private String cardvalue;
            private String balance;
            /**
             * The validity bounds are plain Strings, so any date comparison needs the caller to
             * parse them.
             */
            private String validfrom;
            private String validto;
            /**
             * Status is a String here, unlike the int status codes in the order and point
             * entities.
             */
            private String status;
            private String ordertime;

            public String getRowno() {
                return rowno;
            }

            public void setRowno(String rowno) {
                this.rowno = rowno;
            }

            public String getCardno() {
                return cardno;
            }

            public void setCardno(String cardno) {
                this.cardno = cardno;
            }

            public String getCardnm() {
                return cardnm;
            }

            public void setCardnm(String cardnm) {
                this.cardnm = cardnm;
            }

            public String getCardvalue() {
                return cardvalue;
            }

            public void setCardvalue(String cardvalue) {
                this.cardvalue = cardvalue;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getValidfrom() {
                return validfrom;
            }

            public void setValidfrom(String validfrom) {
                this.validfrom = validfrom;
            }

            public String getValidto() {
                return validto;
            }

            public void setValidto(String validto) {
                this.validto = validto;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getOrdertime() {
                return ordertime;
            }

            public void setOrdertime(String ordertime) {
                this.ordertime = ordertime;
            }
        }
    }
}
