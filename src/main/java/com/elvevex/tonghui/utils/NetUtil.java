/*
 * Reports the active connection as one of three NetworkStatus values (none, Wi-Fi or mobile), read
 * through the deprecated NetworkInfo API.
 */
package com.elvevex.tonghui.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The current network connection.
 */
public class NetUtil {

    @SuppressWarnings("deprecation")
    public static NetworkStatus getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both end as NETWORK_NONE.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkStatus.NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkStatus.NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NetworkStatus.NETWORK_MOBILE;
        }
        // Any other connected type, such as Ethernet, also reports NETWORK_NONE.
        return NetworkStatus.NETWORK_NONE;
    }
}
