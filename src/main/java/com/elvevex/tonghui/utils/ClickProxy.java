package com.elvevex.tonghui.utils;

import android.view.View;

/**
 * Click listener that forwards to another one but drops a click that comes within one second of
 * the last forwarded click, so a double tap acts once.
 */
public class ClickProxy implements View.OnClickListener {
    private static final long INTERVAL_MS = 1000;

    private final View.OnClickListener origin;
    private long lastClick = 0;

    public ClickProxy(View.OnClickListener origin) {
        this.origin = origin;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick >= INTERVAL_MS) {
            lastClick = now;
            origin.onClick(v);
        }
    }
}
