/*
 * Stand-in for com.just.agentweb.IAgentWebSettings (AgentWeb 4.x, not served by any registry
 * here): gives the settings of the AgentWeb's WebView.
 */
package com.just.agentweb;

import android.webkit.WebSettings;

public interface IAgentWebSettings {

    WebSettings getWebSettings();
}
