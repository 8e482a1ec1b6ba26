/*
 * Stand-in for com.baidu.location.BDAbstractLocationListener (Baidu Location SDK, not served by
 * any registry here): the class form of a listener for the fixes a LocationClient reports.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
