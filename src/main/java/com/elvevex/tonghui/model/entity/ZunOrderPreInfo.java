/*
 * Holds pre-order figures in a DataBean that is BaseBean's type argument: totals, points, a bonus
 * amount, status strings and a list of BonuslistBean coupon rows. Fields carry no annotations, so
 * name-based mapping uses them exactly as written. The point-rule fields and bonuslist have only
 * getters, while the totals and statuses also have setters. BonuslistBean likewise has no setters
 * for limitdesc and ruletypedesc, so those fields are filled only by whatever writes fields
 * directly. No method computes or validates anything.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * Passes a single DataBean as BaseBean's type argument, so this response type describes one
 * pre-order object.
 */
public class ZunOrderPreInfo extends BaseBean<ZunOrderPreInfo.DataBean> {
    public static class DataBean {

        /**
         * All amounts, including point and bonus amounts, are Strings. Arithmetic on them needs
         * parsing, and nothing here checks that they add up to totalpayamount.
         */
        private String totalamount;
        private String totalfree;
        private String totaldiscount;
        private String totalpayamount;
        private String pointused;
        private String pointamount;
        private String bonusamount;
        /**
         * status and tripstatus are Strings here, while SimpleOrderInfo holds them as ints.
         * Comparing the two needs a conversion.
         */
        private String status;
        private String tripstatus;
        /**
         * pointuseable and pointruleflg are primitive ints and read as 0 when unset. Their
         * descriptions come separately in pointdesc and pointruledesc.
         */
        private int pointuseable;
        private String pointdesc;
        private int pointruleflg;
        private String pointruledesc;
        /**
         * bonuslist has a getter only, which returns the stored reference, and it is null when
         * never filled.
         */
        private List<BonuslistBean> bonuslist;

        public int getPointruleflg() {
            return pointruleflg;
        }

        public String getPointruledesc() {
            return pointruledesc;
        }

        public String getPointdesc() {
            return pointdesc;
        }

        public int getPointuseable() {
            return pointuseable;
        }

        public List<BonuslistBean> getBonuslist() {
            return bonuslist;
        }

        public String getTotalamount() {
            return totalamount;
        }

        public void setTotalamount(String totalamount) {
            this.totalamount = totalamount;
        }

        public String getTotalfree() {
            return totalfree;
        }

        public void setTotalfree(String totalfree) {
            this.totalfree = totalfree;
        }

        public String getTotaldiscount() {
            return totaldiscount;
        }

        public void setTotaldiscount(String totaldiscount) {
            this.totaldiscount = totaldiscount;
        }

        public String getTotalpayamount() {
            return totalpayamount;
        }

        public void setTotalpayamount(String totalpayamount) {
            this.totalpayamount = totalpayamount;
        }

        public String getPointused() {
            return pointused;
        }

        public void setPointused(String pointused) {
            this.pointused = pointused;
        }

        public String getPointamount() {
            return pointamount;
        }

        public void setPointamount(String pointamount) {
            this.pointamount = pointamount;
        }

        public String getBonusamount() {
            return bonusamount;
        }

        public void setBonusamount(String bonusamount) {
            this.bonusamount = bonusamount;
        }

        public String getTripstatus() {
            return tripstatus;
        }

        public void setTripstatus(String tripstatus) {
            this.tripstatus = tripstatus;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * One coupon row offered for the order. Every field is a String, including couponvalue,
         * which needs parsing before use in arithmetic.
         */
        public static class BonuslistBean {

            private String couponno;
            private String couponvalue;
            private String limitdesc;
            private String ruletypedesc;
            private String status;
            private String statusnm;
            /**
             * validfrom and validto are stored as unparsed strings. Checking whether a coupon is
             * currently valid requires parsing them first.
             */
            private String validfrom;
            private String validto;

            public String getLimitdesc() {
                return limitdesc;
            }

            public String getRuletypedesc() {
                return ruletypedesc;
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

            public String getStatusnm() {
                return statusnm;
            }

            public void setStatusnm(String statusnm) {
                this.statusnm = statusnm;
            }

            public String getCouponno() {
                return couponno;
            }

            public void setCouponno(String couponno) {
                this.couponno = couponno;
            }

            public String getCouponvalue() {
                return couponvalue;
            }

            public void setCouponvalue(String couponvalue) {
                this.couponvalue = couponvalue;
            }
        }
    }
}
