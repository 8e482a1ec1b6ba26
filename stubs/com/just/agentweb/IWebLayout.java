/*
 * Stand-in for com.just.agentweb.IWebLayout (AgentWeb 4.x, not served by any registry here): a
 * caller-made layout that holds the WebView AgentWeb is to use.
 */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout<T extends WebView, V extends ViewGroup> {

    /** The layout placed in the AgentWeb parent. */
    V getLayout();

    /** The WebView inside the layout; null makes AgentWeb add a new one to the layout. */
    T getWebView();
}
