package com.elvevex.tonghui.utils;

/**
 * Conversion between the coordinate systems of the map apps.
 */
public class GPSUtil {
    private static final double X_PI = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * Baidu BD-09 to GCJ-02 (Amap, Tencent, Google China). Returns {latitude, longitude}.
     */
    public static double[] bd09_To_Gcj02(double lat, double lon) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gcjLon = z * Math.cos(theta);
        double gcjLat = z * Math.sin(theta);
        return new double[]{gcjLat, gcjLon};
    }
}
