/*
 * Holds one parsed response listing bid orders: a top-level error and stat string beside a data
 * wrapper whose orderlist carries one OrderlistBean per order. The classes only store values
 * through getters and setters and do no checking, so data, orderlist and any string field may be
 * null until filled. Prices are kept as text while counts and the status code are ints, so reading
 * code must parse amounts itself and will see 0 for counts never set.
 */
package com.elvevex.tonghui.model.entity;

import java.util.List;

public class BidOrderListInfo {

    /**
     * Wrapper for the list payload; null when nothing was set, so callers reach orderlist only
     * after checking it.
     */
    private DataBean data;
    /**
     * Error text and status string sit next to data, but nothing here links them, so deciding
     * success from stat is left to callers.
     */
    private String error;
    private String stat;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    /**
     * Mirrors the response shape; its single field is the order list.
     */
    public static class DataBean {
        private List<OrderlistBean> orderlist;

        public List<OrderlistBean> getOrderlist() {
            return orderlist;
        }

        public void setOrderlist(List<OrderlistBean> orderlist) {
            this.orderlist = orderlist;
        }

        /**
         * One row of the order list. Each field is stored as received, with no conversion between
         * the numeric status code and its text form.
         */
        public static class OrderlistBean {

            private String rowno;
            private String orderid;
            private String orderno;
            private String orderdate;
            private String ordertime;
            private String brandnm;
            private String seriesnm;
            private String typenm;
            private String color;
            private String carlink;
            /**
             * The reference, best and deal prices are Strings, so empty or non-numeric text passes
             * through untouched and must be parsed by whoever compares them.
             */
            private String refprice;
            /**
             * bidscount and quotedcount are primitive ints, so an absent value reads as 0 rather
             * than null.
             */
            private int bidscount;
            private String bestbidid;
            private String bestprice;
            private String dealbidid;
            private String dealprice;
            /**
             * status holds the numeric state and statusnm a text label; the class does not keep
             * them in step, so setting one leaves the other as it was.
             */
            private int status;
            private String statusnm;
            private String expectedprice;
            private int quotedcount;

            /**
             * quotedcount and expectedprice have getters but no setters, so within this class they
             * change only by writing the fields directly; otherwise they stay 0 and null.
             */
            public int getQuotedcount() {
                return quotedcount;
            }

            public String getExpectedprice() {
                return expectedprice;
            }

            public String getRowno() {
                return rowno;
            }

            public void setRowno(String rowno) {
                this.rowno = rowno;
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

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getCarlink() {
                return carlink;
            }

            public void setCarlink(String carlink) {
                this.carlink = carlink;
            }

            public String getRefprice() {
                return refprice;
            }

            public void setRefprice(String refprice) {
                this.refprice = refprice;
            }

            public int getBidscount() {
                return bidscount;
            }

            public void setBidscount(int bidscount) {
                this.bidscount = bidscount;
            }

            public String getBestbidid() {
                return bestbidid;
            }

            public void setBestbidid(String bestbidid) {
                this.bestbidid = bestbidid;
            }

            public String getBestprice() {
                return bestprice;
            }

            public void setBestprice(String bestprice) {
                this.bestprice = bestprice;
            }

            public String getDealbidid() {
                return dealbidid;
            }

            public void setDealbidid(String dealbidid) {
                this.dealbidid = dealbidid;
            }

            public String getDealprice() {
                return dealprice;
            }

            public void setDealprice(String dealprice) {
                this.dealprice = dealprice;
            }

            public String getStatusnm() {
                return statusnm;
            }

            public void setStatusnm(String statusnm) {
                this.statusnm = statusnm;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
