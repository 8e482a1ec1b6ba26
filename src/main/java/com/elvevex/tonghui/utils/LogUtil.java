/*
 * Forwards every debug, info and error log call unchanged to LogUtilImpl, so logging behavior is
 * decided in one place.
 */
package com.elvevex.tonghui.utils;

public final class LogUtil {

    public static void d(String tag, String msg) {
        LogUtilImpl.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtilImpl.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        // The two-argument string form passes a null throwable to the three-argument error method.
        LogUtilImpl.e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        LogUtilImpl.e(tag, msg, throwable);
    }

    public static void e(String tag, Object msg) {
        LogUtilImpl.e(tag, msg);
    }
}
