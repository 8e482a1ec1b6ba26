package com.elvevex.tonghui.widget.wheelUtil;

import java.util.List;

/**
 * Wheel adapter over a list of labels: the wheel shows the entries from index minValue up to, but
 * not including, maxValue. The pickers pass 0 and the list size, so every entry is shown.
 */
public class WeekAdapter implements WheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final List<String> items;

    public WeekAdapter(int minValue, int maxValue, List<String> items) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, maxValue - minValue);
    }

    /**
     * null outside the shown range.
     */
    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount() && minValue + index < items.size()) {
            return items.get(minValue + index);
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            String item = getItem(i);
            if (item != null && item.length() > max) {
                max = item.length();
            }
        }
        return max;
    }
}
