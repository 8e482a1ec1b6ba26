package com.elvevex.tonghui.utils;

import android.text.TextUtils;

/**
 * The search history, kept as one comma-joined string, newest first and ending in a comma, like
 * "audi,bmw," (the form SearchActivity writes).
 */
public class HistoryUtil {

    /**
     * The history with the keyword in front. An earlier entry of the same keyword is removed, so a
     * repeated search moves to the front. An empty keyword leaves the history as it is.
     */
    public static String addHistory(String history, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return history;
        }
        StringBuilder builder = new StringBuilder(keyword).append(',');
        for (String entry : StringUtil.explode(",", history)) {
            if (!entry.equals(keyword)) {
                builder.append(entry).append(',');
            }
        }
        return builder.toString();
    }
}
