/*
 * Keeps a process-wide registry that maps an image URL to the progress listeners waiting on it.
 * Callers add listeners before a load and remove them by URL afterwards, and the Glide interceptor
 * reads the list while downloading. Map lookups and changes are guarded by the class lock.
 */
package com.elvevex.tonghui.utils.httpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

/**
 * 存放 listener 的 manager
 */
public final class GlideProgressManager {
    private static volatile GlideProgressManager sInstance;

    private final Map<String, List<ProgressListener>> listeners = new HashMap<>();

    /**
     * Double-checked locking on the volatile field creates the single instance on first use.
     */
    public static GlideProgressManager getInstance() {
        if (sInstance == null) {
            synchronized (GlideProgressManager.class) {
                if (sInstance == null) {
                    sInstance = new GlideProgressManager();
                }
            }
        }

        return sInstance;
    }

    private GlideProgressManager() {
    }

    public void addListener(String url, com.elvevex.tonghui.utils.httpUtils.ProgressListener listener) {
        List<com.elvevex.tonghui.utils.httpUtils.ProgressListener> oldListeners = null;

        synchronized (GlideProgressManager.class) {
            oldListeners = listeners.get(url);
            if (oldListeners == null) {
                oldListeners = new ArrayList<>();
                listeners.put(url, oldListeners);
            }
        }

        // Several listeners may share one URL, and adding the same listener twice registers it
        // twice.
        oldListeners.add(listener);
    }

    public void removeListeners(String url) {
        synchronized (GlideProgressManager.class) {
            List<com.elvevex.tonghui.utils.httpUtils.ProgressListener> oldListeners = listeners.get(url);
            if (oldListeners != null) {
                listeners.remove(url);
            }
        }
    }

    /**
     * Returns the stored list itself, or null when no listener was added for url. The interceptor
     * treats null as nothing to track.
     */
    List<com.elvevex.tonghui.utils.httpUtils.ProgressListener> getListeners(String url) {
        synchronized (GlideProgressManager.class) {
            return listeners.get(url);
        }
    }
}
