/*
 * Wraps a WebView for AgentWeb inside a LinearLayout. Both come from one layout resource that is
 * inflated once in the constructor, and each getter returns the same instance on every call.
 */
package com.elvevex.tonghui.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.elvevex.tonghui.R;
import com.just.agentweb.IWebLayout;

public class AgentWebLayout implements IWebLayout<WebView, LinearLayout> {
    private final LinearLayout llRoot;
    private final WebView webView;

    public AgentWebLayout(Activity activity) {
        // With a null parent, the root layout params declared in the XML are not applied here.
        llRoot = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.view_agentweb_webview, null);
        webView = llRoot.findViewById(R.id.webView_real);
    }

    @Override
    public LinearLayout getLayout() {
        return llRoot;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
