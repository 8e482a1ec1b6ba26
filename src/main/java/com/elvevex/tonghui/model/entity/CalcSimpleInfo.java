/*
 * Holds a rental price calculation response as one flat DataBean: order and store details, the
 * member, plan times and pickup and return choices, the car, bonds, fees and totals. Every value
 * is stored exactly as set, with no derivation between fields, so totals are not recomputed from
 * the fee fields here. Amounts and most codes are Strings, while the order type, business type and
 * price id are ints that read as 0 when unset.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

public class CalcSimpleInfo extends BaseBean<CalcSimpleInfo.DataBean> {

    public static class DataBean {

        /**
         * ordertype, businesstype and priceid are primitive ints, so a missing value cannot be
         * told apart from an explicit 0.
         */
        private int ordertype;
        /**
         * Order date and time are kept as separate Strings with no parsing, so their format is
         * whatever was stored.
         */
        private String orderdate;
        private String ordertime;
        /**
         * storeid and storename are set separately; the name is not looked up from the id.
         */
        private String storeid;
        private String storename;
        /**
         * Member id and name follow the same pattern: two independent fields.
         */
        private String memberid;
        private String membername;
        private int businesstype;
        /**
         * settletype is a String while businesstype beside it is an int, so the two kinds of code
         * are compared differently.
         */
        private String settletype;
        private int priceid;
        /**
         * rentdayrange has a getter but no setter, so it is filled only by writing the field
         * directly; left alone it stays null.
         */
        private String rentdayrange;
        /**
         * Reserved days and hours, base miles and planned times are text, not numbers or dates;
         * comparing or summing them needs parsing first.
         */
        private String reservedays;
        private String reservehours;
        private String basemiles;
        private String planpickuptime;
        private String planreturntime;
        /**
         * Pickup and return each pair a type with a store id; the class does not tie the store id
         * to the chosen type.
         */
        private String pickuptype;
        private String pickupstoreid;
        private String returntype;
        private String returnstoreid;
        /**
         * carid and plateno are separate strings; changing one leaves the other as it was.
         */
        private String carid;
        private String plateno;
        /**
         * bond1 and bond2 are two separate amount strings with nothing linking them.
         */
        private String bond1;
        private String bond2;
        /**
         * Each ref-prefixed fee sits beside a plain counterpart, such as refservicefee and
         * servicefee, or refdayprice and dayprice; both are stored as given and neither is derived
         * from the other.
         */
        private String refservicefee;
        private String servicefee;
        private String dayprice;
        private String refchargefee;
        private String refdayprice;
        /**
         * The four totals are independent strings, so a caller must not assume totalpayamount
         * equals totalamount minus totaldiscount unless the data was built that way.
         */
        private String totalbaseamount;
        private String totalotheramount;
        private String totalamount;
        private String totaldiscount;
        private String totalpayamount;

        public String getRentdayrange() {
            return rentdayrange;
        }

        public int getOrdertype() {
            return ordertype;
        }

        public void setOrdertype(int ordertype) {
            this.ordertype = ordertype;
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

        public int getBusinesstype() {
            return businesstype;
        }

        public void setBusinesstype(int businesstype) {
            this.businesstype = businesstype;
        }

        public String getSettletype() {
            return settletype;
        }

        public void setSettletype(String settletype) {
            this.settletype = settletype;
        }

        public int getPriceid() {
            return priceid;
        }

        public void setPriceid(int priceid) {
            this.priceid = priceid;
        }

        public String getReservedays() {
            return reservedays;
        }

        public void setReservedays(String reservedays) {
            this.reservedays = reservedays;
        }

        public String getReservehours() {
            return reservehours;
        }

        public void setReservehours(String reservehours) {
            this.reservehours = reservehours;
        }

        public String getBasemiles() {
            return basemiles;
        }

        public void setBasemiles(String basemiles) {
            this.basemiles = basemiles;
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

        public String getPickuptype() {
            return pickuptype;
        }

        public void setPickuptype(String pickuptype) {
            this.pickuptype = pickuptype;
        }

        public String getPickupstoreid() {
            return pickupstoreid;
        }

        public void setPickupstoreid(String pickupstoreid) {
            this.pickupstoreid = pickupstoreid;
        }

        public String getReturntype() {
            return returntype;
        }

        public void setReturntype(String returntype) {
            this.returntype = returntype;
        }

        public String getReturnstoreid() {
            return returnstoreid;
        }

        public void setReturnstoreid(String returnstoreid) {
            this.returnstoreid = returnstoreid;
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

        public String getBond1() {
            return bond1;
        }

        public void setBond1(String bond1) {
            this.bond1 = bond1;
        }

        public String getBond2() {
            return bond2;
        }

        public void setBond2(String bond2) {
            this.bond2 = bond2;
        }

        public String getRefservicefee() {
            return refservicefee;
        }

        public void setRefservicefee(String refservicefee) {
            this.refservicefee = refservicefee;
        }

        public String getServicefee() {
            return servicefee;
        }

        public void setServicefee(String servicefee) {
            this.servicefee = servicefee;
        }

        public String getDayprice() {
            return dayprice;
        }

        public void setDayprice(String dayprice) {
            this.dayprice = dayprice;
        }

        public String getRefchargefee() {
            return refchargefee;
        }

        public void setRefchargefee(String refchargefee) {
            this.refchargefee = refchargefee;
        }

        public String getRefdayprice() {
            return refdayprice;
        }

        public void setRefdayprice(String refdayprice) {
            this.refdayprice = refdayprice;
        }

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

        /**
         * Returns the payable total as stored; callers showing or charging it must parse the text
         * and handle null or empty values themselves.
         */
        public String getTotalpayamount() {
            return totalpayamount;
        }

        public void setTotalpayamount(String totalpayamount) {
            this.totalpayamount = totalpayamount;
        }
    }
}
