/*
 * Models a coupon-list response whose payload is a single DataBean holding a total count and the
 * list of coupons held for the current result. Each CouponlistBean carries one coupon's number,
 * name, type, validity window, rule and discount text and status, exposed through plain getters
 * and setters. Through IndexedData each coupon reports its row number, which is the same rowno
 * field the lowercase accessors read and write. Nothing is validated or derived; every value is
 * returned as set.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.been.IndexedData;

import java.util.List;

/**
 * The payload here is one DataBean object rather than a list.
 */
public class CouponListInfo extends BaseBean<CouponListInfo.DataBean> {

    public static class DataBean {
        /**
         * Set independently of couponlist, so it can differ from the list size; do not use it as
         * the list length.
         */
        private int totalcount;
        /**
         * Null until set; iterate only after a null check.
         */
        private List<CouponlistBean> couponlist;

        public int getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(int totalcount) {
            this.totalcount = totalcount;
        }

        public List<CouponlistBean> getCouponlist() {
            return couponlist;
        }

        public void setCouponlist(List<CouponlistBean> couponlist) {
            this.couponlist = couponlist;
        }

        /**
         * One coupon row. Numeric codes (coupontype, ruletype, status, discounttype) sit beside
         * text fields such as coupontypenm and statusnm; the code keeps them apart and never maps
         * one to the other.
         */
        public static class CouponlistBean implements IndexedData{

            /**
             * Read by both getRowNo and getRowno; an unset value is 0.
             */
            private int rowno;
            private String couponno;
            private String couponnm;
            private String memberid;
            private String channelid;
            /**
             * Typed Object, so the stored value comes back uncast.
             */
            private Object channelname;
            private int coupontype;
            private String coupontypenm;
            /**
             * validfrom and validto are plain Strings with no parsing or range check, so any date
             * comparison is left to the caller.
             */
            private String validfrom;
            private String validto;
            private String popflag;
            private int ruletype;
            private String ruletypedesc;
            private String discountdesc;
            private String limitdesc;
            private int status;
            private String statusnm;
            private String createtime;
            private String updatetime;
            private int discounttype;

            /**
             * IndexedData's accessor; returns the same value as getRowno, so setRowno changes
             * both.
             */
            @Override
            public int getRowNo(){ return this.rowno; }

            /**
             * Sits apart from the other accessors but behaves the same way: returns the field as
             * set, 0 by default.
             */
            public int getDiscounttype() {
                return discounttype;
            }

            public void setDiscounttype(int discounttype) {
                this.discounttype = discounttype;
            }

            public int getRowno() {
                return rowno;
            }

            public void setRowno(int rowno) {
                this.rowno = rowno;
            }

            public String getMemberid() {
                return memberid;
            }

            public void setMemberid(String memberid) {
                this.memberid = memberid;
            }

            public String getCouponno() {
                return couponno;
            }

            public void setCouponno(String couponno) {
                this.couponno = couponno;
            }

            public String getCouponnm() {
                return couponnm;
            }

            public void setCouponnm(String couponnm) {
                this.couponnm = couponnm;
            }

            public String getChannelid() {
                return channelid;
            }

            public void setChannelid(String channelid) {
                this.channelid = channelid;
            }

            public Object getChannelname() {
                return channelname;
            }

            public void setChannelname(Object channelname) {
                this.channelname = channelname;
            }

            public int getCoupontype() {
                return coupontype;
            }

            public void setCoupontype(int coupontype) {
                this.coupontype = coupontype;
            }

            public String getCoupontypenm() {
                return coupontypenm;
            }

            public void setCoupontypenm(String coupontypenm) {
                this.coupontypenm = coupontypenm;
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

            public String getPopflag() {
                return popflag;
            }

            public void setPopflag(String popflag) {
                this.popflag = popflag;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getStatusnm() {
                return statusnm;
            }

            public void setStatusnm(String statusnm) {
                this.statusnm = statusnm;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }
        }
    }
}
