/*
 * Stand-in for com.just.agentweb.WebCreator (AgentWeb 4.x, not served by any registry here):
 * gives the WebView the AgentWeb made or was handed.
 */
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {

    WebView getWebView();
}
