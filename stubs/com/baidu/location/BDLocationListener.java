/*
 * Stand-in for com.baidu.location.BDLocationListener (Baidu Location SDK, not served by any
 * registry here): receives the fixes a LocationClient reports.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
