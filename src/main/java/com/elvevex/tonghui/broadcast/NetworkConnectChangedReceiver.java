/*
 * Listens for the platform connectivity-change broadcast, asks NetUtil for the current network
 * state and maps it to a number: 1 for none, 2 for mobile, 3 for wifi. It then posts that number
 * in a NetInfo event on the default EventBus for any subscriber.
 */
package com.elvevex.tonghui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvevex.tonghui.model.entity.NetInfo;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.NetUtil;
import com.elvevex.tonghui.utils.NetworkStatus;

import org.greenrobot.eventbus.EventBus;

/**
 * 判断网络连接的广播接收器
 */

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkChangedReceiver";

    /**
     * Kept on the receiver instance and starts at 1. A state that matches none of the three
     * branches leaves the previous value in place, so that value is posted again.
     */
    private int tag = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            NetworkStatus netWorkState = NetUtil.getNetWorkState(context);
            LogUtil.e("1111132",netWorkState);
            if (netWorkState == NetworkStatus.NETWORK_NONE){
                tag = 1;
            }else if (netWorkState == NetworkStatus.NETWORK_MOBILE){
                tag = 2;
            }else if (netWorkState == NetworkStatus.NETWORK_WIFI){
                tag = 3;
            }

            new NetInfo().setTag(tag);

            EventBus.getDefault().post(new NetInfo(tag));
        }
    }
}
