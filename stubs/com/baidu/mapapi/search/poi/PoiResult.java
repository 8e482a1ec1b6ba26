/*
 * Stand-in for com.baidu.mapapi.search.poi.PoiResult (Baidu Map SDK, not served by any registry
 * here): one page of places a city search found, or the other cities the keyword is found in.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {

    final List<PoiInfo> allPoi = new ArrayList<>();
    final List<CityInfo> suggestCityList = new ArrayList<>();

    PoiResult() {
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    public List<CityInfo> getSuggestCityList() {
        return suggestCityList;
    }
}
