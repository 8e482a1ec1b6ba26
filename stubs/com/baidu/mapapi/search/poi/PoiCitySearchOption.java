/*
 * Stand-in for com.baidu.mapapi.search.poi.PoiCitySearchOption (Baidu Map SDK, not served by any
 * registry here): what a city search looks for, and which page of the results it wants.
 */
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {

    String city;
    String keyword;
    int pageCapacity = 10;
    int pageNum = 0;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /**
     * @param pageCapacity places per page
     */
    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }

    /**
     * @param pageNum the page wanted, from 0
     */
    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
}
