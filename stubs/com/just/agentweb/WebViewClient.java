/*
 * Stand-in for com.just.agentweb.WebViewClient (AgentWeb 4.x, not served by any registry here):
 * the WebViewClient type AgentWeb takes; it behaves as android.webkit.WebViewClient.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
