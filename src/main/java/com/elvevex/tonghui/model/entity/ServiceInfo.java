/*
 * Holds the added-service reply as two independent lists in one DataBean: itemlist, the choosable
 * services, and portlist, points given as text coordinates. Items have only getters; only the
 * points have setters.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * Reply of the added-service list of a test drive: the service items and the service points.
 */
public class ServiceInfo extends BaseBean<ServiceInfo.DataBean> {
    public static class DataBean {
        /**
         * Where selection state is matched to items by position, as ServiceInfoSelect describes,
         * this list must keep the order it was received in. Sorting or filtering it would pair
         * selections with the wrong items.
         */
        private List<ItemlistBean> itemlist;
        private List<PortlistBean> portlist;

        public List<ItemlistBean> getItemlist() {
            return itemlist;
        }

        public List<PortlistBean> getPortlist() {
            return portlist;
        }

        public static class ItemlistBean {
            /**
             * Every item value is a String as sent, price and refprice included. itemvalue,
             * priceunit, pricetitle and pricedesc are not parsed here.
             */
            private String itemid;
            private String itemtype;
            private String itemname;
            private String itemvalue;
            private String description;
            private String price;
            private String refprice;
            private String priceunit;
            private String pricetitle;
            private String pricedesc;

            public String getItemid() {
                return itemid;
            }

            public String getItemtype() {
                return itemtype;
            }

            public String getItemname() {
                return itemname;
            }

            public String getItemvalue() {
                return itemvalue;
            }

            public String getDescription() {
                return description;
            }

            public String getPrice() {
                return price;
            }

            public String getRefprice() {
                return refprice;
            }

            public String getPriceunit() {
                return priceunit;
            }

            public String getPricetitle() {
                return pricetitle;
            }

            public String getPricedesc() {
                return pricedesc;
            }
        }

        /**
         * A point as lat and lng strings. The setters let a caller overwrite them, and any map use
         * needs both parsed to double.
         */
        public static class PortlistBean {
            private String lat;
            private String lng;

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }
        }
    }
}
