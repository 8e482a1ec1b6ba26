/*
 * Stand-in for com.just.agentweb.IUrlLoader (AgentWeb 4.x, not served by any registry here):
 * loads pages into the AgentWeb's WebView.
 */
package com.just.agentweb;

public interface IUrlLoader {

    void loadUrl(String url);
}
