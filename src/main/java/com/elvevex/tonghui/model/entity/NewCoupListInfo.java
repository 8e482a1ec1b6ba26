/*
 * Holds the coupon-list reply: BaseBean carries a DataBean with totalcount as a String and
 * couponlist, one CouponlistBean per coupon row. Callers read both through getters. The setters on
 * CouponlistBean let a screen overwrite text fields of a row after it is parsed.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * Reply of the coupon list (usable, used and expired tabs).
 */
public class NewCoupListInfo extends BaseBean<NewCoupListInfo.DataBean> {
    /**
     * Payload of the reply. With Gson, fields stay null when the JSON lacks their keys, so
     * getCouponlist can return null as well as an empty list.
     */
    public static class DataBean {
        /**
         * Kept as a String. A caller that uses the count as a number must parse it itself and
         * handle null or non-numeric text.
         */
        private String totalcount;
        private List<CouponlistBean> couponlist;

        public String getTotalcount() {
            return totalcount;
        }

        public List<CouponlistBean> getCouponlist() {
            return couponlist;
        }

        /**
         * One coupon row. coupontype and ruletype are ints, so a missing key reads as 0 rather
         * than null; the String fields read as null.
         */
        public static class CouponlistBean {
            private String rowno;
            private String couponname;
            private int coupontype;
            private int ruletype;
            private String ruletypedesc;
            private String discountdesc;
            private String limitdesc;
            /**
             * validfrom and validto are raw strings. Nothing here parses them as dates or checks
             * that one comes before the other.
             */
            private String validfrom;
            private String validto;

            public String getRowno() {
                return rowno;
            }

            public String getCouponname() {
                return couponname;
            }

            public void setCouponname(String couponname) {
                this.couponname = couponname;
            }

            public int getCoupontype() {
                return coupontype;
            }

            public int getRuletype() {
                return ruletype;
            }

            public void setRuletype(int ruletype) {
                this.ruletype = ruletype;
            }

            public String getRuletypedesc() {
                return ruletypedesc;
            }

            public void setRuletypedesc(String ruletypedesc) {
                this.ruletypedesc = ruletypedesc;
            }

            public String getDiscountdesc() {
                return discountdesc;
            }

            public void setDiscountdesc(String discountdesc) {
                this.discountdesc = discountdesc;
            }

            public String getLimitdesc() {
                return limitdesc;
            }

            public void setLimitdesc(String limitdesc) {
                this.limitdesc = limitdesc;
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
        }
    }
}
