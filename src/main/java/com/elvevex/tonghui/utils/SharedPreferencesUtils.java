/*
 * Thin wrappers that read, write and remove string, boolean and int values in private preference
 * files picked by name on each call. Writes use apply(), so the in-memory values change at once
 * and reach disk asynchronously, and a read right after a save already sees the new value.
 */
package com.elvevex.tonghui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values in named preference files. Every method takes the file name and the key, for example
 * ("userInfo", "memberId") or ("isFirstIn", "privacyPolicyAgreed").
 */
public class SharedPreferencesUtils {

    /**
     * getSharedPreferences returns the same cached instance for a given name within the process,
     * so fetching it on every call does not reread the file.
     */
    private static SharedPreferences getPreferences(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String fileName, String key, String value) {
        getPreferences(context, fileName).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String fileName, String key, String defValue) {
        return getPreferences(context, fileName).getString(key, defValue);
    }

    public static void saveBoolean(Context context, String fileName, String key, boolean value) {
        getPreferences(context, fileName).edit().putBoolean(key, value).apply();
    }

    /**
     * A key stored with another type makes the typed getters throw ClassCastException instead of
     * returning the default.
     */
    public static boolean getBoolean(Context context, String fileName, String key, boolean defValue) {
        return getPreferences(context, fileName).getBoolean(key, defValue);
    }

    public static void saveInt(Context context, String fileName, String key, int value) {
        getPreferences(context, fileName).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String fileName, String key, int defValue) {
        return getPreferences(context, fileName).getInt(key, defValue);
    }

    /**
     * Removes one key from the file.
     */
    public static void clearString(Context context, String fileName, String key) {
        getPreferences(context, fileName).edit().remove(key).apply();
    }

    /**
     * Removes every key of the file.
     */
    public static void clear(Context context, String fileName) {
        getPreferences(context, fileName).edit().clear().apply();
    }
}
