/*
 * Stand-in for com.baidu.mapapi.search.route.DrivingRouteLine (Baidu Map SDK, not served by any
 * registry here): one driving route, by its length.
 */
package com.baidu.mapapi.search.route;

public class DrivingRouteLine {

    private final int distance;

    DrivingRouteLine(int distance) {
        this.distance = distance;
    }

    /**
     * @return the route's length in metres
     */
    public int getDistance() {
        return distance;
    }
}
