/*
 * Stand-in for com.baidu.mapapi.map.MyLocationData (Baidu Map SDK, not served by any registry
 * here): the user's position as the map's location layer shows it. The stand-in map shows no
 * location layer, so the data is built and carries nothing.
 */
package com.baidu.mapapi.map;

public class MyLocationData {

    MyLocationData() {
    }

    public static class Builder {

        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        /** @param accuracy radius of uncertainty, in metres */
        public Builder accuracy(float accuracy) {
            return this;
        }

        /** @param direction heading, in degrees clockwise from north */
        public Builder direction(float direction) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
