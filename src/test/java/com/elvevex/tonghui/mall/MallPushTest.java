/*
 * Two tests drive the push paths against the test server. The first logs a member in, starts
 * MainActivity and checks that it asked to start TonbrightMqttService. It builds that service from
 * the same intent, creates and pays an order through direct server calls, and polls the
 * NotificationManager shadow for the notification that results. The second fakes a connected Wi-Fi
 * network and sends the connectivity broadcast, and an Events subscriber on the default EventBus
 * records the NetInfo events that get posted. Both the service and the subscriber are released in
 * finally blocks, so neither outlives its test.
 */
package com.elvevex.tonghui.mall;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elvevex.tonghui.model.entity.NetInfo;
import com.elvevex.tonghui.service.TonbrightMqttService;
import com.elvevex.tonghui.ui.activitys.MainActivity;
import com.elvevex.tonghui.utils.NotificationUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order notifications over MQTT after login, and the connectivity broadcast. */
@RunWith(RobolectricTestRunner.class)
public class MallPushTest {

    /** After login the home screen starts the MQTT service; a paid mall order arrives as a notification. */
    @Test
    public void orderNoticeArrivesAsNotification() throws Exception {
        MallRig rig = new MallRig();
        String memberId = rig.login();
        rig.start(MainActivity.class);
        // getNextStartedService returns the oldest startService intent recorded so far, so null
        // here means MainActivity started no service while it was being set up.
        Intent started = shadowOf(rig.app).getNextStartedService();
        assertNotNull(started);
        assertEquals(TonbrightMqttService.class.getName(), started.getComponent().getClassName());

        // The service is built from the recorded intent, so it gets the extras MainActivity gave
        // it; create() runs only onCreate.
        ServiceController<TonbrightMqttService> service = Robolectric.buildService(TonbrightMqttService.class, started).create();
        try {
            // Lets the main looper run what the service's onCreate posted before the order is
            // created and paid.
            rig.settle();
            String top = rig.createOrder(memberId, "SKU-W1", 1).get("toporderid").getAsString();
            rig.call("service/mall/api/mm.order.pay.php", "memberid", memberId, "orderid", top);

            NotificationManager nm = (NotificationManager) rig.app.getSystemService(Context.NOTIFICATION_SERVICE);
            List<Notification> shown = new ArrayList<>();
            // Polls at most 50 times, 100 ms apart, which is about 5 s of wall clock, and stops at
            // the first poll that finds any notification; the wait is on real time, not on the
            // looper.
            for (int i = 0; i < 50 && shown.isEmpty(); i++) {
                Thread.sleep(100);
                shown = shadowOf(nm).getAllNotifications();
            }
            // Exactly one is expected, so a payment shown twice would fail here.
            assertEquals(1, shown.size());
            Notification n = shown.get(0);
            assertEquals(NotificationUtils.id, n.getChannelId());
            assertEquals("支付成功", n.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("您的商城订单已支付", n.extras.getString(Notification.EXTRA_TEXT));
        } finally {
            // Runs even when an assertion fails, so the service does not outlive the test.
            service.destroy();
        }
    }

    /** The manifest receiver turns a connectivity broadcast into a NetInfo event (3 = Wi-Fi). */
    @Test
    public void connectivityChangePostsNetInfo() throws Exception {
        MallRig rig = new MallRig();
        ConnectivityManager cm = (ConnectivityManager) rig.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected, available TYPE_WIFI network is the active network that the receiver finds
        // when the broadcast arrives.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Events events = new Events();
        // The subscriber must be registered before the broadcast is sent, or the event is missed;
        // the default EventBus is shared by the whole process, hence the unregister in finally.
        EventBus.getDefault().register(events);
        try {
            // The action string is ConnectivityManager.CONNECTIVITY_ACTION. Delivery goes through
            // the main looper, so settle() must run before the events are counted.
            rig.app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
            rig.settle();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(1, events.got.size());
        // tag is read by reflection, and setAccessible lets a non-public field be read.
        Field tag = NetInfo.class.getDeclaredField("tag");
        tag.setAccessible(true);
        assertEquals(3, tag.getInt(events.got.get(0)));
    }

    public static final class Events {
        final List<NetInfo> got = new ArrayList<>();

        /**
         * With the default thread mode, the event is delivered on the thread that posts it.
         */
        @Subscribe
        public void on(NetInfo info) {
            got.add(info);
        }
    }
}
