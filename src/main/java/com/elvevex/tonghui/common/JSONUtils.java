package com.elvevex.tonghui.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson for the old API and the local store. Only @Expose fields are read and written, so fields
 * filled on the device (such as ShortRentData.allzuqi) stay out of the JSON.
 */
public class JSONUtils {

	private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

	/**
	 * Returns null when json is null, empty or not parseable as clazz (for example "API_ERROR"
	 * after a failed request).
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		if (json == null || json.length() == 0) {
			return null;
		}
		try {
			return GSON.fromJson(json, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String toJson(Object obj) {
		return GSON.toJson(obj);
	}
}
