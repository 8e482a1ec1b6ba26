/*
 * Stand-in for com.baidu.location.BDLocation (Baidu Location SDK, not served by any registry
 * here): one location fix with its address, as the stand-in LocationClient reports it.
 */
package com.baidu.location;

public class BDLocation {

    /** Fix type: located from the network. */
    public static final int TypeNetWorkLocation = 161;
    /** Fix type: the location server failed. */
    public static final int TypeServerError = 167;
    /** Fix type: no network to locate with. */
    public static final int TypeNetWorkException = 63;
    /** Fix type: nothing to locate with (no permission, no cell or wifi data). */
    public static final int TypeCriteriaException = 62;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float direction;
    private final String time;
    private final String province;
    private final String city;
    private final String district;
    private final String street;

    BDLocation(int locType, double latitude, double longitude, float radius, float direction, String time,
               String province, String city, String district, String street) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.direction = direction;
        this.time = time;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * @return the radius of uncertainty, in metres
     */
    public float getRadius() {
        return radius;
    }

    /**
     * @return the heading, in degrees clockwise from north
     */
    public float getDirection() {
        return direction;
    }

    /**
     * @return when the fix was made, as "yyyy-MM-dd HH:mm:ss"
     */
    public String getTime() {
        return time;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * @return the full address: province, city (when it differs), district and street
     */
    public String getAddrStr() {
        return (province.equals(city) ? province : province + city) + district + street;
    }

    /**
     * @return the full address, as getAddrStr()
     */
    public String getAddress() {
        return getAddrStr();
    }

    /**
     * @return a description of where the fix is, e.g. "在人民大道200号附近"
     */
    public String getLocationDescribe() {
        return "在" + street + "附近";
    }
}
