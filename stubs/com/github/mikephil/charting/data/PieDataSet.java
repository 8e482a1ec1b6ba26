/*
 * Stand-in for com.github.mikephil.charting.data.PieDataSet (MPAndroidChart v3.1.0, not served by
 * any registry here): the slices of a pie, with their colours (reused in turn when there are more
 * slices than colours), the space between slices and whether values are drawn on them.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private float sliceSpace = 0f;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<PieEntry>();
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /**
     * The colour of the slice at the index; colours are reused in turn.
     */
    public int getColor(int index) {
        return colors.isEmpty() ? 0xFF8CEAFF : colors.get(index % colors.size());
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /**
     * @param spaceDp space between two slices, in dp
     */
    public void setSliceSpace(float spaceDp) {
        sliceSpace = spaceDp;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /**
     * Stand-in entries carry no icons, so there are none to draw and this is accepted and not used.
     */
    public void setDrawIcons(boolean enabled) {
    }

    /**
     * Stand-in entries carry no icons, so this is accepted and not used.
     */
    public void setIconsOffset(MPPointF offset) {
    }
}
