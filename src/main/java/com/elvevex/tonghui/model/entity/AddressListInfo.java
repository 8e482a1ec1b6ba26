/*
 * Models the saved-address list response inside the shared envelope: data holds at most one home
 * address and one company address. Each has a tag, a text address and coordinates. HomeBean takes
 * CompanyBean's fields by inheritance, so any code that accepts a CompanyBean can also take a home
 * address.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

/**
 * 常用地址列表（m.member.address.list）
 */
public class AddressListInfo extends BaseBean<AddressListInfo.DataBean> {

    public static class DataBean {

        /**
         * 家庭地址，未设置时为空
         */
        private HomeBean home;

        /**
         * 公司地址，未设置时为空
         */
        private CompanyBean company;

        public HomeBean getHome() {
            return home;
        }

        public CompanyBean getCompany() {
            return company;
        }

        public static class AddresslistBean {

            private String tag;

            private String address;

            public String getTag() {
                return tag;
            }

            public String getAddress() {
                return address;
            }
        }

        public static class CompanyBean {

            private String tag;

            private String address;

            /**
             * Latitude and longitude are strings, so any numeric use needs parsing, and a value
             * that was never given stays null.
             */
            private String lat;

            private String lng;

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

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

        /** The same fields as the company address. */
        public static class HomeBean extends CompanyBean {
        }
    }
}
