/*
 * Models the payload of a recommended-car response, where BaseBean is parameterized with DataBean.
 * DataBean carries a total count and a list of CarlistBean rows. Each row holds a car's type,
 * brand, series, store, price, rating, distance, sales text and link as plain strings, read and
 * written through matching getters and setters.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

public class CarRecommendInfo extends BaseBean<CarRecommendInfo.DataBean> {


    /**
     * Nested static so it can be created without an outer CarRecommendInfo instance, which
     * reflection-based JSON readers need.
     */
    public static class DataBean {
        /**
         * Kept apart from carlist, and nothing here ties it to the list's size, so the two can
         * differ.
         */
        private int total;
        /**
         * Null until it is set, so callers iterating it need a null check.
         */
        private List<CarlistBean> carlist;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CarlistBean> getCarlist() {
            return carlist;
        }

        public void setCarlist(List<CarlistBean> carlist) {
            this.carlist = carlist;
        }

        public static class CarlistBean {
            /**
             * Every field is a String, including price, stars and distance, so sorting or
             * arithmetic on them needs parsing by the caller, including handling values that do
             * not parse.
             */
            private String modelid;
            private String typeid;
            private String typenm;
            private String price;
            private String stars;
            private String storeid;
            private String storename;
            private String distance;
            private String brandid;
            private String brandnm;
            private String seriesid;
            private String seriesnm;
            private String carid;
            private String salesdesc;

            public void setSalesdesc(String salesdesc) {
                this.salesdesc = salesdesc;
            }

            public String getSalesdesc() {
                return salesdesc;
            }

            public String getLinkurl() {
                return linkurl;
            }

            /**
             * Declared among the methods; field order does not matter in Java, so getLinkurl above
             * reads this field normally.
             */
            private String linkurl;

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public void setLinkurl(String linkurl) {
                this.linkurl = linkurl;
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


            public String getCarid() {
                return carid;
            }

            public void setCarid(String carid) {
                this.carid = carid;
            }

            public String getDistance() {
                return distance;
            }


            public String getModelid() {
                return modelid;
            }

            public void setModelid(String modelid) {
                this.modelid = modelid;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSeriesid() {
                return seriesid;
            }

            public void setSeriesid(String seriesid) {
                this.seriesid = seriesid;
            }

            public String getSeriesnm() {
                return seriesnm;
            }

            public void setSeriesnm(String seriesnm) {
                this.seriesnm = seriesnm;
            }

            public String getStars() {
                return stars;
            }

            public void setStars(String stars) {
                this.stars = stars;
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
        }
    }
}
