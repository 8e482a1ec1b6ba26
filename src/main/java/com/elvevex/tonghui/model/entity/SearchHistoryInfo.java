/*
 * Holds the address search history as one list of DataBean entries that is written to and read
 * from preferences as JSON. Unlike the reply types, it has setters, so the list and each entry can
 * be built on the device before saving.
 */
package com.elvevex.tonghui.model.entity;

import java.util.List;

/**
 * Address search history, kept as JSON in the "serach" preferences.
 */
public class SearchHistoryInfo {
    /**
     * Null before setData, or after reading JSON without a data key, so readers must check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String address;
        /**
         * Coordinates are doubles, so an entry with no latitude or longitude key reads as 0.0,
         * which is a valid point, not a marker of absence.
         */
        private double latitude;
        private double longitude;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
