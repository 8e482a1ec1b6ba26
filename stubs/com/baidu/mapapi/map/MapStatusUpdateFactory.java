/*
 * Stand-in for com.baidu.mapapi.map.MapStatusUpdateFactory (Baidu Map SDK, not served by any
 * registry here): makes MapStatusUpdates.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {

    /**
     * Centres the map on the point at the given zoom level.
     */
    public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new MapStatusUpdate();
    }
}
