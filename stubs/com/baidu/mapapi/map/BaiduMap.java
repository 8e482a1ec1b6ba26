/*
 * Stand-in for com.baidu.mapapi.map.BaiduMap (Baidu Map SDK, not served by any registry here): the
 * map a MapView shows. The stand-in draws no map, so the settings it is given change nothing.
 */
package com.baidu.mapapi.map;

public class BaiduMap {

    /** The ordinary street map. */
    public static final int MAP_TYPE_NORMAL = 1;

    BaiduMap() {
    }

    public void setMapType(int mapType) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }
}
