/*
 * Stand-in for com.baidu.mapapi.map.MapStatusUpdate (Baidu Map SDK, not served by any registry
 * here): a change of the map's centre and zoom level. The stand-in map is never moved, so it
 * carries nothing.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    MapStatusUpdate() {
    }
}
