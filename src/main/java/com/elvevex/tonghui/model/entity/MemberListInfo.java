/*
 * Gson model of a list of membership goods; BaseBean's payload is a List of DataBean, one per
 * goods entry. DataBean has no @SerializedName, so under Gson's default naming each field is
 * filled from the key with its exact name, and renaming a field stops it being filled without any
 * error. Every value is a String except hasgift and status, which are ints, and show, a boolean.
 * Every field also has a setter, so entries can be changed after parsing or built by hand.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

public class MemberListInfo extends BaseBean<List<MemberListInfo.DataBean>> {
    public static class DataBean {
        /**
         * show is not tied to any goods field; it starts false unless the JSON has a show key and
         * afterwards changes only through setShow.
         */
        private boolean show;
        private String goodsid;
        private String goodsno;
        private String goodsnm;
        private String goodstype;
        private String goodstypenm;
        /**
         * viplevel, periodtype and goodsvalue are typed int and double in
         * MemberVipCard.MemberVipCardData under the same keys; here they stay Strings, so numeric
         * comparisons need a parse first.
         */
        private String viplevel;
        private String periodtype;
        private String goodsvalue;
        /**
         * price and priceratio are Strings; new BigDecimal or Double.parseDouble is needed for
         * arithmetic, and both throw on null.
         */
        private String price;
        private String priceratio;
        private String period;
        private String description;
        private String imageurl;
        /**
         * hasgift is an int, so a missing key reads as 0.
         */
        private int hasgift;
        /**
         * status is an int code and statusnm is its display text; nothing here checks that the two
         * agree.
         */
        private int status;
        private String statusnm;
        private String createtime;

        public boolean isShow() {
            return show;
        }

        /**
         * Changes only this DataBean; other entries in the list keep their own show value.
         */
        public void setShow(boolean show) {
            this.show = show;
        }

        public String getGoodsid() {
            return goodsid;
        }

        /**
         * Setters mirror every getter, so a DataBean can be filled by hand with the same values
         * Gson would set.
         */
        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public String getGoodsno() {
            return goodsno;
        }

        public void setGoodsno(String goodsno) {
            this.goodsno = goodsno;
        }

        public String getGoodsnm() {
            return goodsnm;
        }

        public void setGoodsnm(String goodsnm) {
            this.goodsnm = goodsnm;
        }

        public String getGoodstype() {
            return goodstype;
        }

        public void setGoodstype(String goodstype) {
            this.goodstype = goodstype;
        }

        public String getGoodstypenm() {
            return goodstypenm;
        }

        public void setGoodstypenm(String goodstypenm) {
            this.goodstypenm = goodstypenm;
        }

        public String getViplevel() {
            return viplevel;
        }

        public void setViplevel(String viplevel) {
            this.viplevel = viplevel;
        }

        public String getPeriodtype() {
            return periodtype;
        }

        public void setPeriodtype(String periodtype) {
            this.periodtype = periodtype;
        }

        public String getGoodsvalue() {
            return goodsvalue;
        }

        public void setGoodsvalue(String goodsvalue) {
            this.goodsvalue = goodsvalue;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceratio() {
            return priceratio;
        }

        public void setPriceratio(String priceratio) {
            this.priceratio = priceratio;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public int getHasgift() {
            return hasgift;
        }

        public void setHasgift(int hasgift) {
            this.hasgift = hasgift;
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

        /**
         * createtime stays the raw string from the JSON; no date parsing or validation happens
         * here.
         */
        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
