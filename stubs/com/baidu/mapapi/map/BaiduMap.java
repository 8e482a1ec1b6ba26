/*
 * Stand-in for com.baidu.mapapi.map.BaiduMap (Baidu Map SDK, not served by any registry here): the
 * map a MapView shows. The stand-in draws no map; it keeps the settings it is given.
 */
package com.baidu.mapapi.map;

public class BaiduMap {

    /** The ordinary street map. */
    public static final int MAP_TYPE_NORMAL = 1;

    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled = false;
    private boolean trafficEnabled = false;

    BaiduMap() {
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }
}
