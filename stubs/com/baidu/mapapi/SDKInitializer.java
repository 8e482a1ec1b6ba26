/*
 * Stand-in for com.baidu.mapapi.SDKInitializer (Baidu Map SDK, not served by any registry here).
 * The real call loads the map engine's native libraries and checks the app key with Baidu's
 * servers; the stand-in map draws nothing and its searches answer locally, so there is nothing to
 * start.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
