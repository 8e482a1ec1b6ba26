/*
 * Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart v3.1.0, not
 * served by any registry here): the chart's description text. The stand-in chart is never given a
 * description text and draws none, so only the on/off switch exists.
 */
package com.github.mikephil.charting.components;

public class Description {

    /**
     * The stand-in draws no description either way; accepted and not used.
     */
    public void setEnabled(boolean enabled) {
    }
}
