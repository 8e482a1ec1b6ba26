package com.baidu.mobstat;

import android.content.Context;

/**
 * Stands in for Baidu Mobile Statistics (mtj-sdk), an analytics service. The served mtj-sdk 4.0.7.6 can't run
 * on a JVM (its classes lack the stack map frames that their class version needs, so StatService fails
 * verification when TonghuiApp starts) and it reports to Baidu's servers. This keeps the calls the app makes and
 * reports nothing.
 */
public class StatService {

    public static void setDebugOn(boolean debugOn) {
    }

    public static void setAuthorizedState(Context context, boolean authorizedState) {
    }

    public static void start(Context context) {
    }

    public static void autoTrace(Context context, boolean autoTrace, boolean autoTraceWebView) {
    }
}
