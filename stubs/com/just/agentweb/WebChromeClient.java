/*
 * Stand-in for com.just.agentweb.WebChromeClient (AgentWeb 4.x, not served by any registry here):
 * the WebChromeClient type AgentWeb takes; it behaves as android.webkit.WebChromeClient and also
 * moves AgentWeb's progress bar.
 */
package com.just.agentweb;

import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {

    /** Set by the AgentWeb this client is given to. */
    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (agentWeb != null) {
            agentWeb.showProgress(newProgress);
        }
    }
}
