/*
 * Represents a response whose BaseBean payload is Data, which holds a List of Orderlist entries
 * describing orders with store, car, schedule, amount and status fields. No field carries
 * @SerializedName, so with Gson's default naming each field name must equal its JSON key exactly,
 * such as planpickuptime. Orderlist meets IndexedData by turning its String rowno into an int.
 * Besides a full set of setters, it offers a constructor that fills ten fields.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.been.IndexedData;
import com.elvevex.tonghui.utils.StringUtil;

import java.util.Date;
import java.util.List;

/**
 * Bean类
 *
 */
public class OrderListBeen extends BaseBean<OrderListBeen.Data> {
    public static class Data {

        /**
         * Null until set or parsed. setOrderlist stores the given list reference, so later changes
         * the caller makes to that list show through getOrderlist.
         */
        private List<Orderlist> orderlist;

        public void setOrderlist(List<Orderlist> orderlist) {
            this.orderlist = orderlist;
        }

        public List<Orderlist> getOrderlist() {
            return orderlist;
        }
    }

    /**
     * Every field is mutable through a setter, so an instance can be filled by parsing, by the
     * constructor below, or one field at a time.
     */
    public static class Orderlist implements IndexedData {
        private String rowno;
        private String orderid;
        private String orderno;
        private String topcompanyid;
        /**
         * The only Date-typed field; the other times and dates stay raw Strings, so only this one
         * depends on the parser's date handling.
         */
        private Date orderdate;
        private String ordertime;
        private String businesstype;
        private String businesstypenm;
        private String storeid;
        private String storename;
        private String storeaddress;
        private String brandid;
        private String brandnm;
        private String seriesid;
        private String seriesnm;
        private String typeid;
        private String typenm;
        private String color;
        /**
         * Planned and actual pickup and return times are plain Strings. The constructor sets only
         * the planned pair, so pickuptime and returntime stay null unless set.
         */
        private String planpickuptime;
        private String planreturntime;
        private String pickuptime;
        private String returntime;
        private String carid;
        private String carimageurl;
        private String plateno;
        /**
         * A primitive int, so an unset value reads 0 rather than null; status below behaves the
         * same way.
         */
        private int reservedays;
        /**
         * Amounts are Strings, so sums or comparisons need parsing, and a missing value is null.
         */
        private String totalbaseamount;
        private String totalotheramount;
        private int status;
        private String statusnm;
        /**
         * createtime and ordertime are Strings separate from the Date orderdate; none of them is
         * derived from another here.
         */
        private String createtime;

        /**
         * Fills ten fields and leaves rowno, orderno, orderdate, the ids, the amounts and the rest
         * null, with reservedays 0, until setters run. No no-arg constructor is declared, so code
         * building a row must pass all ten values in this order, for example status before
         * statusnm and carimageurl before storename.
         */
        public Orderlist(String orderid, String brandnm, String seriesnm, String planpickuptime,
                String planreturntime, int status, String statusnm, String carimageurl, String storename,
                String storeaddress) {
            this.orderid = orderid;
            this.brandnm = brandnm;
            this.seriesnm = seriesnm;
            this.planpickuptime = planpickuptime;
            this.planreturntime = planreturntime;
            this.status = status;
            this.statusnm = statusnm;
            this.carimageurl = carimageurl;
            this.storename = storename;
            this.storeaddress = storeaddress;
        }

        public void setRowno(String rowno) {
            this.rowno = rowno;
        }

        /**
         * Returns rowno as stored text, whereas getRowNo, which differs only in letter case,
         * returns its int conversion.
         */
        public String getRowno() {return rowno;}

        /**
         * Meets IndexedData by converting the String rowno with StringUtil.toInt, so "12" gives
         * 12; what a null or non-numeric rowno yields depends on toInt.
         */
        @Override
        public int getRowNo() {
            return StringUtil.toInt(rowno);
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setTopcompanyid(String topcompanyid) {
            this.topcompanyid = topcompanyid;
        }

        public String getTopcompanyid() {
            return topcompanyid;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getOrderno() {
            return orderno;
        }

        /**
         * Stores the Date reference as given, so a later change to that Date object by the caller
         * also changes this order's value.
         */
        public void setOrderdate(Date orderdate) {
            this.orderdate = orderdate;
        }

        public Date getOrderdate() {
            return orderdate;
        }

        public void setOrdertime(String ordertime) {
            this.ordertime = ordertime;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public void setBusinesstype(String businesstype) {
            this.businesstype = businesstype;
        }

        public String getBusinesstype() {
            return businesstype;
        }

        public void setBusinesstypenm(String businesstypenm) {
            this.businesstypenm = businesstypenm;
        }

        public String getBusinesstypenm() {
            return businesstypenm;
        }

        public void setStoreid(String storeid) {
            this.storeid = storeid;
        }

        public String getStoreid() {
            return storeid;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public String getStorename() {
            return storename;
        }

        public void setStoreaddress(String storeaddress) {
            this.storeaddress = storeaddress;
        }

        public String getStoreaddress() {
            return storeaddress;
        }

        public void setBrandid(String brandid) {
            this.brandid = brandid;
        }

        public String getBrandid() {
            return brandid;
        }

        public void setBrandnm(String brandnm) {
            this.brandnm = brandnm;
        }

        public String getBrandnm() {
            return brandnm;
        }

        public void setSeriesid(String seriesid) {
            this.seriesid = seriesid;
        }

        public String getSeriesid() {
            return seriesid;
        }

        public void setSeriesnm(String seriesnm) {
            this.seriesnm = seriesnm;
        }

        public String getSeriesnm() {
            return seriesnm;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypenm(String typenm) {
            this.typenm = typenm;
        }

        public String getTypenm() {
            return typenm;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }

        public void setPlanpickuptime(String planpickuptime) {
            this.planpickuptime = planpickuptime;
        }

        public String getPlanpickuptime() {
            return planpickuptime;
        }

        public void setPlanreturntime(String planreturntime) {
            this.planreturntime = planreturntime;
        }

        public String getPlanreturntime() {
            return planreturntime;
        }

        public void setPickuptime(String pickuptime) {
            this.pickuptime = pickuptime;
        }

        public String getPickuptime() {
            return pickuptime;
        }

        public void setReturntime(String returntime) {
            this.returntime = returntime;
        }

        public String getReturntime() {
            return returntime;
        }

        public void setCarid(String carid) {
            this.carid = carid;
        }

        public String getCarid() {
            return carid;
        }

        public void setCarimageurl(String carimageurl) {
            this.carimageurl = carimageurl;
        }

        public String getCarimageurl() {
            return carimageurl;
        }

        public void setPlateno(String plateno) {
            this.plateno = plateno;
        }

        public String getPlateno() {
            return plateno;
        }

        public void setReservedays(int reservedays) {
            this.reservedays = reservedays;
        }

        public int getReservedays() {
            return reservedays;
        }

        public void setTotalbaseamount(String totalbaseamount) {
            this.totalbaseamount = totalbaseamount;
        }

        public String getTotalbaseamount() {
            return totalbaseamount;
        }

        public void setTotalotheramount(String totalotheramount) {
            this.totalotheramount = totalotheramount;
        }

        public String getTotalotheramount() {
            return totalotheramount;
        }

        /**
         * Any int is stored without checking, and statusnm is not updated to match.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setStatusnm(String statusnm) {
            this.statusnm = statusnm;
        }

        public String getStatusnm() {
            return statusnm;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCreatetime() {
            return createtime;
        }

    }

}
