/*
 * Holds a list of finance order summary rows, since FinanceOrderInfo passes a List of DataBean to
 * BaseBean. Each DataBean covers one order with fewer fields than the detail type in
 * FinanceOrderDetialInfo. Most figures here, including margin, rent, payamount, totalamount and
 * status, are Strings, where the detail type keeps several of them as double or int. DataBean
 * implements IndexedData through getRowNo, which turns the rowno string into an int with
 * StringUtil.toInt. It is the only accessor that does more than read or write a field.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.been.IndexedData;
import com.elvevex.tonghui.utils.StringUtil;

import java.util.List;

public class FinanceOrderInfo extends BaseBean<List<FinanceOrderInfo.DataBean>> {

    /**
     * rowno is exposed two ways: getRowno returns the raw String, and getRowNo returns the
     * converted int for IndexedData callers. The two names differ only in letter case, so pick the
     * one whose type is needed.
     */
    public static class DataBean implements IndexedData{
        private String rowno;
        private String apporderid;
        private String orderno;
        private String orderdate;
        private String ordertime;
        private String rulenm;
        private String brandnm;
        private String seriesnm;
        private String typenm;
        private String refprice;
        private String caseid;
        private String carlink;
        private double payratio;
        private String periods;
        private String rentshort;
        private String totalcost;
        /**
         * status is a String here but an int in the detail bean, so matching a row to its detail
         * compares text against a number and needs a conversion.
         */
        private String status;
        private String statusnm;
        private String createtime;
        /**
         * margin through payamount are Strings here, while the detail bean keeps margin,
         * totalfull, totalamount and payamount as double. Copying values between the two types
         * therefore needs parsing or formatting.
         */
        private String margin;
        private String rent;
        private String totalfull;
        private String quotedprice;
        private String totalamount;
        private String payamount;
        /**
         * ruletype is an int in both this row and the detail bean, so it can be compared directly.
         * An unset value reads as 0.
         */
        private int ruletype;
        private String ruleid;
        /**
         * color, totalfee and feerate have getters but no setters, so within this class they are
         * read-only.
         */
        private String color;
        private String totalfee;
        private double feerate;

        public double getFeerate() {
            return feerate;
        }

        public String getTotalfee() {
            return totalfee;
        }

        public String getColor() {
            return color;
        }

        public String getMargin() {
            return margin;
        }

        public void setMargin(String margin) {
            this.margin = margin;
        }

        public String getRent() {
            return rent;
        }

        public void setRent(String rent) {
            this.rent = rent;
        }

        public String getTotalamount() {
            return totalamount;
        }

        public void setTotalamount(String totalamount) {
            this.totalamount = totalamount;
        }

        public String getTotalfull() {
            return totalfull;
        }

        public String getQuotedprice() {
            return quotedprice;
        }

        public void setQuotedprice(String quotedprice) {
            this.quotedprice = quotedprice;
        }

        public String getPayamount() {
            return payamount;
        }

        public void setPayamount(String payamount) {
            this.payamount = payamount;
        }

        public String getCarlink() {
            return carlink;
        }

        public void setCarlink(String carlink) {
            this.carlink = carlink;
        }

        public int getRuletype() {
            return ruletype;
        }

        public void setRuletype(int ruletype) {
            this.ruletype = ruletype;
        }

        public String getRowno() {
            return rowno;
        }

        public void setRowno(String rowno) {
            this.rowno = rowno;
        }

        public String getApporderid() {
            return apporderid;
        }

        public void setApporderid(String apporderid) {
            this.apporderid = apporderid;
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

        public String getRuleid() {
            return ruleid;
        }

        public void setRuleid(String ruleid) {
            this.ruleid = ruleid;
        }

        public String getRulenm() {
            return rulenm;
        }

        public void setRulenm(String rulenm) {
            this.rulenm = rulenm;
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

        public String getTypenm() {
            return typenm;
        }

        public void setTypenm(String typenm) {
            this.typenm = typenm;
        }

        public String getRefprice() {
            return refprice;
        }

        public void setRefprice(String refprice) {
            this.refprice = refprice;
        }

        public String getCaseid() {
            return caseid;
        }

        public void setCaseid(String caseid) {
            this.caseid = caseid;
        }

        public double getPayratio() {
            return payratio;
        }

        public void setPayratio(double payratio) {
            this.payratio = payratio;
        }

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public String getRentshort() {
            return rentshort;
        }

        public void setRentshort(String rentshort) {
            this.rentshort = rentshort;
        }

        public String getTotalcost() {
            return totalcost;
        }

        public void setTotalcost(String totalcost) {
            this.totalcost = totalcost;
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

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        /**
         * Converts rowno on every call and caches nothing, so a setRowno call changes the next
         * result. What comes back for a null or non-numeric rowno is decided by StringUtil.toInt.
         */
        @Override
        public int getRowNo() {
            return StringUtil.toInt(rowno);
        }
    }
}
