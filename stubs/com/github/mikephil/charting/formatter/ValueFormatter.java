/*
 * Stand-in for com.github.mikephil.charting.formatter.ValueFormatter (MPAndroidChart v3.1.0, not
 * served by any registry here): turns a value drawn on the chart into its text.
 */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
