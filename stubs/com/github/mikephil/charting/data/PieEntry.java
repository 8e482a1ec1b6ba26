/*
 * Stand-in for com.github.mikephil.charting.data.PieEntry (MPAndroidChart v3.1.0, not served by
 * any registry here): one slice, its value and label.
 */
package com.github.mikephil.charting.data;

public class PieEntry {

    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
