/*
 * Stand-in for com.baidu.mapapi.model.LatLng (Baidu Map SDK, not served by any registry here): a
 * latitude and longitude in degrees.
 */
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
