/*
 * Stores and reads single strings in private SharedPreferences, using the key both as the
 * preferences file name and as the entry name, so each key lives in its own file; a missing key
 * reads as an empty string.
 */
package com.elvevex.tonghui.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
	
	public static final String KEY_USER_DATA = "KEY_USER_DATA";
	public static final String KEY_LOGIN_ID = "KEY_LOGIN_ID";
	public static final String KEY_LOGIN_NAME = "KEY_LOGIN_NAME";
	
	public static void setValue(Context context, String KEY, String Value) {
        SharedPreferences settings = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        settings.edit().putString(KEY, Value).commit();        
	}
	
	public static String getValue(Context context,String KEY) {
        SharedPreferences settings = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return settings.getString(KEY, "");
	}
	
}
