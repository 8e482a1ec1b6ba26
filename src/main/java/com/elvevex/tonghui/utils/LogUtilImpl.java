/*
 * Static debug, info, error and warning entry points whose bodies are empty, so every call through
 * them discards the tag, the message and any throwable.
 */
package com.elvevex.tonghui.utils;

public final class LogUtilImpl {

    public static void d(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void e(String tag, String msg, Throwable throwable) {
    }

    public static void e(String tag, Object msg) {
    }

    public static void w(String tag, String msg) {
    }

}
