package com.elvevex.tonghui.utils.httpUtils;

import org.reactivestreams.Subscription;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the subscription of each running request under its request tag. ResultSubscriber and
 * ResultSubscriber2 add it when the request starts and remove it when it ends. A later request
 * with the same tag replaces the earlier entry.
 */
public class RetrofitApiManager {
    private static volatile RetrofitApiManager sInstance;

    private final Map<String, Subscription> subscriptions = new HashMap<>();

    public static RetrofitApiManager getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitApiManager.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitApiManager();
                }
            }
        }
        return sInstance;
    }

    private RetrofitApiManager() {
    }

    public synchronized void add(String tag, Subscription subscription) {
        subscriptions.put(tag, subscription);
    }

    public synchronized void remove(String tag) {
        subscriptions.remove(tag);
    }
}
