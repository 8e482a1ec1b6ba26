/*
 * Holds the details of one order as a nested DataBean, which is passed as BaseBean's type
 * argument. DataBean groups identifier, store, member, contract, car, pickup and return, money and
 * status fields. The order's fee breakdown sits inside DataBean as a list of OrderfeelistBean
 * rows. Every field has a getter, and every field except canceltips also has a setter. No method
 * computes or checks anything: values are stored and returned exactly as given, so money stays in
 * strings and each status code sits beside a separately stored display name.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * Passes a single DataBean, not a list, as BaseBean's type argument, so this response type
 * describes one order object. StoreList below passes a List instead.
 */
public class SimpleOrderInfo extends BaseBean<SimpleOrderInfo.DataBean> {

    public static class DataBean {

        private String orderid;
        private String orderno;
        private String orderdate;
        private String ordertime;
        private String topcompanyid;
        private String ordertype;
        private String businesstype;
        private String storeid;
        private String storename;
        private String memberid;
        private String membername;
        private String phone;
        /**
         * reservedays is a primitive int. When nothing sets it, it reads as 0 rather than null, so
         * a reader cannot tell a missing value from a real zero.
         */
        private int reservedays;
        private String contractno;
        /**
         * The contract link, sign URL and status are plain strings. They are stored as given, and
         * nothing here checks their form or whether they agree with each other.
         */
        private String contractlinkurl;
        private String contractsignurl;
        private String contractstatus;
        private String carid;
        private String plateno;
        private String brandid;
        private String brandnm;
        private String seriesnm;
        private String typeid;
        private String typenm;
        private String color;
        private String carlinkurl;
        private String vipidno;
        private String bestsignstatus;
        private String pickupstoreid;
        private String pickupstorename;
        private String pickuplocation;
        /**
         * The planned pickup and return times are strings that are never parsed. Their format is
         * whatever was stored, and ordering or measuring the gap between them needs parsing by the
         * caller.
         */
        private String planpickuptime;
        private String planreturntime;
        /**
         * Every money field, from dayprice through totalrealamount, is a String. Any sum,
         * difference or comparison needs parsing first, and a null or non-numeric value must be
         * handled by the caller. Nothing here enforces a relation between the totals, for example
         * that totalpayamount equals totalamount minus totaldiscount.
         */
        private String dayprice;
        private String totalbaseamount;
        private String totalotheramount;
        private String totalamount;
        private String totaldiscount;
        private String totalpayamount;
        private String servicefee;
        private String couponno;
        private String verifycode;
        private String coupondiscount;
        private String totalrealamount;
        /**
         * status is an int code, and statusnm holds its display text. The two are set
         * independently, so they can disagree. When status is never set it reads as 0.
         */
        private int status;
        private String statusnm;
        /**
         * tripstatus follows the same pattern as status. It is an int code that defaults to 0,
         * with a separately set name in tripstatusnm.
         */
        private int tripstatus;
        private String tripstatusnm;
        /**
         * totalbasestatusnm and totalotherstatusnm are display names only. No numeric code field
         * sits beside them.
         */
        private String totalbasestatusnm;
        private String totalotherstatusnm;
        private String createtime;
        private String updatetime;
        /**
         * canceltips has a getter but no setter. Only something that writes the field directly,
         * such as reflection-based deserialization, can fill it; code going through setters
         * cannot.
         */
        private String canceltips;
        /**
         * orderfeelist stays null until it is set. An order with no fee rows can therefore show up
         * as either null or an empty list.
         */
        private List<OrderfeelistBean> orderfeelist;

        /**
         * Returns null when the value was never filled.
         */
        public String getCanceltips() {
            return canceltips;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getOrderdate() {
            return orderdate;
        }

        public void setOrderdate(String orderdate) {
            this.orderdate = orderdate;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public void setOrdertime(String ordertime) {
            this.ordertime = ordertime;
        }

        public String getTopcompanyid() {
            return topcompanyid;
        }

        public void setTopcompanyid(String topcompanyid) {
            this.topcompanyid = topcompanyid;
        }

        public String getOrdertype() {
            return ordertype;
        }

        public void setOrdertype(String ordertype) {
            this.ordertype = ordertype;
        }

        public String getBusinesstype() {
            return businesstype;
        }

        public void setBusinesstype(String businesstype) {
            this.businesstype = businesstype;
        }

        public String getStoreid() {
            return storeid;
        }

        public void setStoreid(String storeid) {
            this.storeid = storeid;
        }

        public String getStorename() {
            return storename;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public String getMemberid() {
            return memberid;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public String getMembername() {
            return membername;
        }

        public void setMembername(String membername) {
            this.membername = membername;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Returns 0 when no value was ever set, exactly as it does for a real zero.
         */
        public int getReservedays() {
            return reservedays;
        }

        public void setReservedays(int reservedays) {
            this.reservedays = reservedays;
        }

        public String getContractno() {
            return contractno;
        }

        public void setContractno(String contractno) {
            this.contractno = contractno;
        }

        public String getContractlinkurl() {
            return contractlinkurl;
        }

        public void setContractlinkurl(String contractlinkurl) {
            this.contractlinkurl = contractlinkurl;
        }

        public String getContractsignurl() {
            return contractsignurl;
        }

        public void setContractsignurl(String contractsignurl) {
            this.contractsignurl = contractsignurl;
        }

        public String getContractstatus() {
            return contractstatus;
        }

        public void setContractstatus(String contractstatus) {
            this.contractstatus = contractstatus;
        }

        public String getCarid() {
            return carid;
        }

        public void setCarid(String carid) {
            this.carid = carid;
        }

        public String getPlateno() {
            return plateno;
        }

        public void setPlateno(String plateno) {
            this.plateno = plateno;
        }

        public String getBrandid() {
            return brandid;
        }

        public void setBrandid(String brandid) {
            this.brandid = brandid;
        }

        public String getBrandnm() {
            return brandnm;
        }

        public void setBrandnm(String brandnm) {
            this.brandnm = brandnm;
        }

        public String getSeriesnm() {
            return seriesnm;
        }

        public void setSeriesnm(String seriesnm) {
            this.seriesnm = seriesnm;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public String getTypenm() {
            return typenm;
        }

        public void setTypenm(String typenm) {
            this.typenm = typenm;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getCarlinkurl() {
            return carlinkurl;
        }

        public void setCarlinkurl(String carlinkurl) {
            this.carlinkurl = carlinkurl;
        }

        public String getVipidno() {
            return vipidno;
        }

        public void setVipidno(String vipidno) {
            this.vipidno = vipidno;
        }

        public String getBestsignstatus() {
            return bestsignstatus;
        }

        public void setBestsignstatus(String bestsignstatus) {
            this.bestsignstatus = bestsignstatus;
        }

        public String getPickupstoreid() {
            return pickupstoreid;
        }

        public void setPickupstoreid(String pickupstoreid) {
            this.pickupstoreid = pickupstoreid;
        }

        public String getPickupstorename() {
            return pickupstorename;
        }

        public void setPickupstorename(String pickupstorename) {
            this.pickupstorename = pickupstorename;
        }

        public String getPickuplocation() {
            return pickuplocation;
        }

        public void setPickuplocation(String pickuplocation) {
            this.pickuplocation = pickuplocation;
        }

        public String getPlanpickuptime() {
            return planpickuptime;
        }

        public void setPlanpickuptime(String planpickuptime) {
            this.planpickuptime = planpickuptime;
        }

        public String getPlanreturntime() {
            return planreturntime;
        }

        public void setPlanreturntime(String planreturntime) {
            this.planreturntime = planreturntime;
        }

        public String getDayprice() {
            return dayprice;
        }

        public void setDayprice(String dayprice) {
            this.dayprice = dayprice;
        }

        /**
         * Returns the stored string as is, so a caller computing with it must parse it and deal
         * with null.
         */
        public String getTotalbaseamount() {
            return totalbaseamount;
        }

        public void setTotalbaseamount(String totalbaseamount) {
            this.totalbaseamount = totalbaseamount;
        }

        public String getTotalotheramount() {
            return totalotheramount;
        }

        public void setTotalotheramount(String totalotheramount) {
            this.totalotheramount = totalotheramount;
        }

        public String getTotalamount() {
            return totalamount;
        }

        public void setTotalamount(String totalamount) {
            this.totalamount = totalamount;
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

        public String getServicefee() {
            return servicefee;
        }

        public void setServicefee(String servicefee) {
            this.servicefee = servicefee;
        }

        public String getCouponno() {
            return couponno;
        }

        public void setCouponno(String couponno) {
            this.couponno = couponno;
        }

        public String getVerifycode() {
            return verifycode;
        }

        public void setVerifycode(String verifycode) {
            this.verifycode = verifycode;
        }

        public String getCoupondiscount() {
            return coupondiscount;
        }

        public void setCoupondiscount(String coupondiscount) {
            this.coupondiscount = coupondiscount;
        }

        public String getTotalrealamount() {
            return totalrealamount;
        }

        public void setTotalrealamount(String totalrealamount) {
            this.totalrealamount = totalrealamount;
        }

        /**
         * Returns the raw code. Display text comes from getStatusnm and is not derived from this
         * value.
         */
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

        public int getTripstatus() {
            return tripstatus;
        }

        public void setTripstatus(int tripstatus) {
            this.tripstatus = tripstatus;
        }

        public String getTripstatusnm() {
            return tripstatusnm;
        }

        public void setTripstatusnm(String tripstatusnm) {
            this.tripstatusnm = tripstatusnm;
        }

        public String getTotalbasestatusnm() {
            return totalbasestatusnm;
        }

        public void setTotalbasestatusnm(String totalbasestatusnm) {
            this.totalbasestatusnm = totalbasestatusnm;
        }

        public String getTotalotherstatusnm() {
            return totalotherstatusnm;
        }

        public void setTotalotherstatusnm(String totalotherstatusnm) {
            this.totalotherstatusnm = totalotherstatusnm;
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

        /**
         * Returns the stored list reference itself, which may be null. Changes made through it
         * alter this bean's list.
         */
        public List<OrderfeelistBean> getOrderfeelist() {
            return orderfeelist;
        }

        /**
         * Stores the given reference without copying it. Later changes to the caller's list show
         * up here, and passing null clears the fee rows.
         */
        public void setOrderfeelist(List<OrderfeelistBean> orderfeelist) {
            this.orderfeelist = orderfeelist;
        }

        /**
         * One row of the order's fee breakdown. seqid is a string and is not used to sort anything
         * here, so rows keep whatever order the list was given in.
         */
        public static class OrderfeelistBean {

            private String seqid;
            private String feename;
            private String feedesc;
            /**
             * feeamount is a String, like the order totals. Summing rows needs parsing, and
             * nothing here checks that the rows add up to any order total.
             */
            private String feeamount;

            public String getSeqid() {
                return seqid;
            }

            public void setSeqid(String seqid) {
                this.seqid = seqid;
            }

            public String getFeename() {
                return feename;
            }

            public void setFeename(String feename) {
                this.feename = feename;
            }

            public String getFeedesc() {
                return feedesc;
            }

            public void setFeedesc(String feedesc) {
                this.feedesc = feedesc;
            }

            public String getFeeamount() {
                return feeamount;
            }

            public void setFeeamount(String feeamount) {
                this.feeamount = feeamount;
            }
        }
    }
}
