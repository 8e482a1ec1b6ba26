package com.elvevex.tonghui.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import com.elvevex.tonghui.AppDriver;
import com.elvevex.tonghui.push.PushService;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import standin.server.OldApi;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's push notices (O22) and crash reports (O23). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class OldPushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver(app);

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void newsNoticeIsStoredNotifiedAndCountedOnHome() throws Exception {
        Activity home = driver.oldHome("zhangsan", "abc12345");
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);

        // the server's news notice to everyone; retained, so it reaches the service once it subscribes
        MqttClient server = new MqttClient("tcp://" + System.getProperty("tonghui.old.mqtt.host") + ":"
                + System.getProperty("tonghui.old.mqtt.port"), "standin-news", new MemoryPersistence());
        server.connect();
        server.publish("topic.info", "{\"objectid\":\"2\",\"model\":1}".getBytes(StandardCharsets.UTF_8), 1, true);
        server.disconnect();

        View badge = driver.find(home, "msg_zuixinzixun");
        driver.settleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", ((android.widget.TextView) badge).getText().toString());
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals(app.getResources().getStringArray(com.elvevex.tonghui.R.array.notice_msg)[0],
                shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void uncaughtExceptionIsReportedToTheServer() throws Exception {
        driver.oldHome(null, null);
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("O23 crash in a worker");
        });
        worker.start();
        worker.join();
        driver.settleUntil(() -> OldApi.errorReports().stream().anyMatch(r -> r.contains("O23 crash in a worker")));
    }
}
