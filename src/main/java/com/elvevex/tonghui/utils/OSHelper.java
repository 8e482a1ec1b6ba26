package com.elvevex.tonghui.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Which vendor system the phone runs, for the status bar handling of BaseActivity.
 */
public class OSHelper {

    /**
     * Xiaomi's MIUI sets the system property ro.miui.ui.version.name.
     */
    public static boolean isMIUI() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * Meizu's Flyme names itself in the build display id.
     */
    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
