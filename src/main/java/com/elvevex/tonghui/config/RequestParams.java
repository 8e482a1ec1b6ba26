package com.elvevex.tonghui.config;

import android.content.Context;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * One request for AppPresenter2.doPost: the relative url (resolved against the API base URL by
 * RetrofitClient), the form parameters and the tag that ResultSubscriber2 registers the request
 * under. The tag is the simple class name of the screen that built the request.
 */
public class RequestParams {

    /**
     * Anything that can turn itself into request parameters, for example a search filter.
     */
    public interface Entry {
        Map<String, String> getRequestParamMap();
    }

    private final Map<String, String> params = new HashMap<>();
    private final String tag;
    private final Gson gson;
    private String requestUrl;

    public RequestParams(Context context) {
        this(context, new Gson());
    }

    public RequestParams(Context context, Gson gson) {
        this.tag = context.getClass().getSimpleName();
        this.gson = gson;
    }

    /**
     * A fresh, empty parameter map for the map-based AppPresenter.doPost. Callers put every
     * parameter themselves.
     */
    public static Map<String, String> getRequestParams(Context context) {
        return new HashMap<>();
    }

    public static Map<String, String> getRequestParams(Context context, Gson gson) {
        return getRequestParams(context);
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getTag() {
        return tag;
    }

    /**
     * A later value for the same key replaces the earlier one.
     */
    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void addParam(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    /**
     * Adds every parameter of the entry, replacing values already set under the same keys.
     */
    public void addParams(Entry entry) {
        params.putAll(entry.getRequestParamMap());
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return requestUrl + " " + gson.toJson(params);
    }
}
