package com.elvevex.tonghui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.elvevex.tonghui.BuildConfig;

/**
 * WebView whose pages can be inspected from a desktop browser in debug builds.
 */
public class DebugableWebView extends WebView {

    public DebugableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The switch is process-wide; release builds leave it off.
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
    }
}
