/*
 * Stand-in for com.github.mikephil.charting.utils.MPPointF (MPAndroidChart v3.1.0, not served by
 * any registry here): a point or offset.
 */
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
