/*
 * Stand-in for com.just.agentweb.WebLifeCycle (AgentWeb 4.x, not served by any registry here):
 * passes the hosting screen's pause, resume and destroy on to the WebView.
 */
package com.just.agentweb;

public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
