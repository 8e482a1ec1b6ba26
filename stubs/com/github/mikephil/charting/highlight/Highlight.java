/*
 * Stand-in for com.github.mikephil.charting.highlight.Highlight (MPAndroidChart v3.1.0, not served
 * by any registry here): a highlighted value. The stand-in chart highlights nothing, so the type
 * only serves PieChart.highlightValues(null), which clears highlights.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
