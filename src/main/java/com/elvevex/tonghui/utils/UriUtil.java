package com.elvevex.tonghui.utils;

import android.net.Uri;

/**
 * Adds query parameters to an address.
 */
public class UriUtil {
    private final Uri.Builder builder;

    public UriUtil(String url) {
        builder = Uri.parse(url).buildUpon();
    }

    /**
     * Appends the parameter, encoded; returns this for chaining.
     */
    public UriUtil addQueryParameter(String key, String value) {
        builder.appendQueryParameter(key, value);
        return this;
    }

    public String getFinalStringUrl() {
        return builder.build().toString();
    }
}
