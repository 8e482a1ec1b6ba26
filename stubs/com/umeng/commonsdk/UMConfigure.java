package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stands in for the Umeng common SDK, an analytics service. The served jar can't run on a JVM (its classes fail
 * verification) and reports to Umeng's servers. This keeps the calls the app makes and reports nothing.
 */
public class UMConfigure {

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
