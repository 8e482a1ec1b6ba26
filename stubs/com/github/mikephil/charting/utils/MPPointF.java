/*
 * Stand-in for com.github.mikephil.charting.utils.MPPointF (MPAndroidChart v3.1.0, not served by
 * any registry here): a point or offset. Its only use here, the icons' offset, draws nothing
 * (see PieDataSet), so it keeps nothing.
 */
package com.github.mikephil.charting.utils;

public class MPPointF {

    public MPPointF(float x, float y) {
    }
}
