/*
 * Stand-in for com.baidu.mapapi.search.core.CityInfo (Baidu Map SDK, not served by any registry
 * here): a city suggested when a keyword is found elsewhere than in the city searched.
 */
package com.baidu.mapapi.search.core;

public class CityInfo {

    public String city;
}
