package com.elvevex.tonghui.widget.wheelUtil;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Size of the activity's display, read once when created. The pickers size their wheel text from
 * the height.
 */
public class ScreenInfo {
    private final int width;
    private final int height;

    public ScreenInfo(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;
        height = metric.heightPixels;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Display height in pixels.
     */
    public int getHeight() {
        return height;
    }
}
