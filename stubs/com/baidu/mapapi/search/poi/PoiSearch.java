/*
 * Stand-in for com.baidu.mapapi.search.poi.PoiSearch (Baidu Map SDK, not served by any registry
 * here), which asks Baidu's servers for places. The stand-in answers from the small table of
 * places below: a place matches when its name, address or kind (机场, 火车站, 景点, 会展) contains
 * the keyword. The answer comes on the main thread, as the real search's does:
 * NO_ERROR with the page asked for when the city has matches; AMBIGUOUS_KEYWORD with the cities
 * that have matches when only other cities do; RESULT_NOT_FOUND otherwise.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PoiSearch {

    /** City, name, address, kind, latitude, longitude. */
    private static final String[][] PLACES = {
            {"上海市", "上海虹桥国际机场", "上海市长宁区虹桥路2550号", "机场", "31.1979", "121.3363"},
            {"上海市", "上海浦东国际机场", "上海市浦东新区启航路900号", "机场", "31.1443", "121.8083"},
            {"上海市", "上海虹桥站", "上海市闵行区申贵路1500号", "火车站", "31.1942", "121.3204"},
            {"上海市", "上海站", "上海市静安区秣陵路303号", "火车站", "31.2497", "121.4559"},
            {"上海市", "上海南站", "上海市徐汇区沪闵路9001号", "火车站", "31.1546", "121.4302"},
            {"上海市", "东方明珠广播电视塔", "上海市浦东新区世纪大道1号", "景点", "31.2397", "121.4998"},
            {"上海市", "人民广场", "上海市黄浦区人民大道", "景点", "31.2317", "121.4726"},
            {"上海市", "静安寺", "上海市静安区南京西路1686号", "景点", "31.2237", "121.4455"},
            {"上海市", "上海迪士尼度假区", "上海市浦东新区川沙新镇黄赵路310号", "景点", "31.1434", "121.6570"},
            {"上海市", "国家会展中心(上海)", "上海市青浦区崧泽大道333号", "会展", "31.1915", "121.3048"},
            {"北京市", "北京首都国际机场", "北京市顺义区首都机场路", "机场", "40.0799", "116.6031"},
            {"北京市", "北京南站", "北京市丰台区永外大街车站路12号", "火车站", "39.8652", "116.3786"},
            {"北京市", "北京站", "北京市东城区毛家湾胡同甲13号", "火车站", "39.9029", "116.4270"},
            {"北京市", "天安门广场", "北京市东城区东长安街", "景点", "39.9032", "116.3976"},
            {"广州市", "广州白云国际机场", "广州市白云区机场路", "机场", "23.3924", "113.2988"},
            {"广州市", "广州南站", "广州市番禺区石壁街道", "火车站", "22.9886", "113.2694"},
            {"深圳市", "深圳宝安国际机场", "深圳市宝安区航站四路", "机场", "22.6393", "113.8107"},
            {"深圳市", "深圳北站", "深圳市龙华区致远中路28号", "火车站", "22.6094", "114.0291"},
            {"杭州市", "杭州萧山国际机场", "杭州市萧山区空港大道", "机场", "30.2295", "120.4344"},
            {"杭州市", "杭州东站", "杭州市上城区天城路1号", "火车站", "30.2909", "120.2126"},
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the search; the result goes to the listener. Returns false when the option is
     * missing.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null) {
            return false;
        }
        final PoiResult result = search(option);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    /**
     * Drops the listener and any answer not yet delivered.
     */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static PoiResult search(PoiCitySearchOption option) {
        PoiResult result = new PoiResult();
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        if (keyword.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        String city = cityName(option.city);
        List<PoiInfo> inCity = new ArrayList<>();
        Set<String> otherCities = new LinkedHashSet<>();
        for (String[] place : PLACES) {
            if (!place[1].contains(keyword) && !place[2].contains(keyword) && !place[3].contains(keyword)) {
                continue;
            }
            if (cityName(place[0]).equals(city)) {
                PoiInfo info = new PoiInfo();
                info.name = place[1];
                info.address = place[2];
                info.location = new LatLng(Double.parseDouble(place[4]), Double.parseDouble(place[5]));
                inCity.add(info);
            } else {
                otherCities.add(place[0]);
            }
        }
        if (!inCity.isEmpty()) {
            int capacity = option.pageCapacity > 0 ? option.pageCapacity : 10;
            int from = Math.max(0, option.pageNum) * capacity;
            if (from >= inCity.size()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                return result;
            }
            result.allPoi.addAll(inCity.subList(from, Math.min(inCity.size(), from + capacity)));
            result.error = SearchResult.ERRORNO.NO_ERROR;
        } else if (!otherCities.isEmpty()) {
            for (String name : otherCities) {
                CityInfo cityInfo = new CityInfo();
                cityInfo.city = name;
                result.suggestCityList.add(cityInfo);
            }
            result.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
        } else {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        return result;
    }

    /** "上海" and "上海市" name the same city. */
    private static String cityName(String city) {
        if (city == null) {
            return "";
        }
        String name = city.trim();
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }
}
