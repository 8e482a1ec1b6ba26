/*
 * Stand-in for com.baidu.location.LocationClient (Baidu Location SDK, not served by any registry
 * here), which locates the device through Baidu's native engine and servers. The stand-in has no
 * device position: start() reports one fix, on the main thread, to every registered listener, of
 * the place in the system property tonghui.location = "lat,lng,city,province,district,address"
 * (by default 31.2304,121.4737 in 上海市黄浦区人民大道200号; a field that is missing or does not
 * parse takes the default's). With a scan span of 1000 ms or more it reports again every span until
 * stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LocationClient {

    /** System property naming the place reported. */
    public static final String PROPERTY_LOCATION = "tonghui.location";
    private static final String[] DEFAULT_LOCATION = {"31.2304", "121.4737", "上海市", "上海市", "黄浦区", "人民大道200号"};

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** In the order registered. */
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started = false;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            // A listener may unregister itself while it is told.
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.getScanSpan() >= 1000) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts locating; does nothing while already started.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    private static BDLocation currentLocation() {
        String[] fields = DEFAULT_LOCATION.clone();
        String property = System.getProperty(PROPERTY_LOCATION);
        if (property != null) {
            String[] given = property.split(",", DEFAULT_LOCATION.length);
            for (int i = 0; i < given.length; i++) {
                if (!given[i].trim().isEmpty()) {
                    fields[i] = given[i].trim();
                }
            }
        }
        double latitude = parse(fields[0], DEFAULT_LOCATION[0]);
        double longitude = parse(fields[1], DEFAULT_LOCATION[1]);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        return new BDLocation(BDLocation.TypeNetWorkLocation, latitude, longitude, 30f, 0f, time,
                fields[3], fields[2], fields[4], fields[5]);
    }

    private static double parse(String value, String fallback) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return Double.parseDouble(fallback);
        }
    }
}
