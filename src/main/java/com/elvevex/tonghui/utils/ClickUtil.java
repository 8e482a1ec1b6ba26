package com.elvevex.tonghui.utils;

/**
 * Detects repeated taps app-wide.
 */
public class ClickUtil {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = 0;

    /**
     * True when this call comes within one second of the last call that returned false. Callers
     * skip the tap then.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
