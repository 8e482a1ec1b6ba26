/*
 * Holds the filter, location and sort state for a car list query and turns it into the key/value
 * map that RequestParams.Entry asks for. Callers fill fields through setters, may clone the object
 * with the copy constructor, and then call getRequestParamMap. That method always sends city,
 * coordinates and sort order, and adds each other filter only when it has text.
 * resetExcludeWorkDays and resetAll put the filters back to their defaults but keep the city,
 * coordinates and rentTips. Only resetAll also clears the workday range.
 */
package com.elvevex.tonghui.model.entity;

import android.text.TextUtils;

import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarListSearchParam implements RequestParams.Entry {
    /**
     * Sort value set at construction and restored by both reset methods; getRequestParamMap always
     * sends the current orders value.
     */
    private static final String DEFAULT_ORDER = "1";

    private String cityId;
    private String longitude;
    private String latitude;
    /**
     * These start empty rather than null, so getRequestParamMap skips the workday pair until both
     * ends are set.
     */
    private String workdayFrom = "";
    private String workdayTo = "";
    private String districtId;
    private String storeId;
    /**
     * districtStore and brandSeries are cleared by the resets but never put into the request map;
     * rentTips is neither reset nor sent.
     */
    private String districtStore;
    private String brandId;
    private String seriesId;
    private String brandSeries;
    private String carSearchKey;

    private String refPriceFrom = "";
    private String refPriceTo = "";
    /**
     * Null after the no-arg constructor until it is set; the copy constructor and the resets
     * replace it with a non-null list.
     */
    private List<String> tagList;
    private String orders = DEFAULT_ORDER;

    private String rentTips;

    public CarListSearchParam() {
    }

    /**
     * Copies every field, but tagList gets a new ArrayList holding the same elements, so adding or
     * removing tags on the copy leaves the source's list unchanged. The copy's tagList is non-null
     * even when the source's was null.
     */
    public CarListSearchParam(CarListSearchParam param) {
        this.cityId = param.cityId;
        this.longitude = param.longitude;
        this.latitude = param.latitude;

        this.workdayFrom = param.workdayFrom;
        this.workdayTo = param.workdayTo;

        this.districtId = param.districtId;
        this.storeId = param.storeId;
        this.districtStore = param.districtStore;
        this.brandId = param.brandId;
        this.seriesId = param.seriesId;
        this.brandSeries = param.brandSeries;
        this.carSearchKey = param.carSearchKey;
        this.refPriceFrom = param.refPriceFrom;
        this.refPriceTo = param.refPriceTo;
        this.tagList = new ArrayList<>();
        if (param.tagList != null) {
            this.tagList.addAll(param.tagList);
        }
        this.orders = param.orders;

        this.rentTips = param.rentTips;
    }

    @Override
    public Map<String, String> getRequestParamMap() {
        // cityid, longitude, latitude and orders go in unconditionally, so a null field is stored
        // as a null map value, which HashMap accepts.
        Map<String, String> map = new HashMap<>();
        map.put("cityid", cityId);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("orders", orders);

        // The range is sent only as a pair: if workdayFrom is set and workdayTo is empty, neither
        // key is added.
        if (!TextUtils.isEmpty(workdayFrom) && !TextUtils.isEmpty(workdayTo)) {
            map.put("workdayf", workdayFrom);
            map.put("workdayt", workdayTo);
        }

        if (!TextUtils.isEmpty(districtId)) {
            map.put("districtid", districtId);
        }

        if (!TextUtils.isEmpty(storeId)) {
            map.put("storeid", storeId);
        }

        // A free-text car key wins over brand and series. With carSearchKey "x" and brandId "3",
        // the map gets cartype=x and no brandid. When no key is set, brand and series are each
        // sent on their own if non-empty.
        if (!TextUtils.isEmpty(carSearchKey)) {
            map.put("cartype", carSearchKey);
        } else {
            if (!TextUtils.isEmpty(brandId)) {
                map.put("brandid", brandId);
            }

            if (!TextUtils.isEmpty(seriesId)) {
                map.put("seriesid", seriesId);
            }
        }

        if (!TextUtils.isEmpty(refPriceFrom)) {
            map.put("refpricefrom", refPriceFrom);
        }

        if (!TextUtils.isEmpty(refPriceTo)) {
            map.put("refpriceto", refPriceTo);
        }

        // A null list and an empty list are treated alike and add no taglist key.
        if ((tagList != null) && !tagList.isEmpty()) {
            map.put("taglist", StringUtil.join(",", tagList.toArray(new String[0])));
        }
        return map;
    }

    /**
     * Leaves cityId, longitude, latitude, rentTips and the workday range untouched. A fresh list
     * replaces tagList, so a list handed in through setTagList is not emptied for its other
     * holders.
     */
    public void resetExcludeWorkDays() {
        districtId = "";
        storeId = "";
        brandId = "";
        seriesId = "";
        carSearchKey = "";
        refPriceFrom = "";
        refPriceTo = "";
        orders = DEFAULT_ORDER;
        tagList = new ArrayList<>();
        districtStore = "";
        brandSeries = "";
    }

    /**
     * The two steps touch separate fields, so their order does not matter; afterwards
     * getRequestParamMap yields only the four unconditional keys.
     */
    public void resetAll() {
        resetExcludeWorkDays();

        workdayFrom = "";
        workdayTo = "";
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getWorkdayFrom() {
        return workdayFrom;
    }

    public void setWorkdayFrom(String workdayFrom) {
        this.workdayFrom = workdayFrom;
    }

    public String getWorkdayTo() {
        return workdayTo;
    }

    public void setWorkdayTo(String workdayTo) {
        this.workdayTo = workdayTo;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getDistrictStore() {
        return districtStore;
    }

    public void setDistrictStore(String districtStore) {
        this.districtStore = districtStore;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getBrandSeries() {
        return brandSeries;
    }

    public void setBrandSeries(String brandSeries) {
        this.brandSeries = brandSeries;
    }

    public String getCarSearchKey() {
        return carSearchKey;
    }

    public void setCarSearchKey(String carSearchKey) {
        this.carSearchKey = carSearchKey;
    }

    public String getRefPriceFrom() {
        return refPriceFrom;
    }

    public void setRefPriceFrom(String refPriceFrom) {
        this.refPriceFrom = refPriceFrom;
    }

    public String getRefPriceTo() {
        return refPriceTo;
    }

    public void setRefPriceTo(String refPriceTo) {
        this.refPriceTo = refPriceTo;
    }

    public List<String> getTagList() {
        return tagList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in the request map;
     * getTagList likewise returns the live list.
     */
    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public String getRentTips() {
        return rentTips;
    }

    public void setRentTips(String rentTips) {
        this.rentTips = rentTips;
    }
}
