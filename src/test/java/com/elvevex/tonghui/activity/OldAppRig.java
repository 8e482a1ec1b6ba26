package com.elvevex.tonghui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.elvevex.tonghui.AppDriver;
import com.elvevex.tonghui.login.LoginActivity;
import com.elvevex.tonghui.push.PushService;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the older version's tests share: the stand-in server, the app and its driver, the ways to a screen, a push. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public abstract class OldAppRig {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected final AppDriver driver = new AppDriver(app);

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /** The home of this user (none: logged out), then the screen behind this home button, loaded. */
    protected Activity open(String loginname, String password, String button) throws Exception {
        Activity home = driver.oldHome(loginname, password);
        driver.click(home, button);
        Activity screen = driver.followStarted(home);
        driver.settle();
        return screen;
    }

    /** Home without a login; "my points" needs one, so home opens the login screen. */
    protected Activity loginScreen() throws Exception {
        Activity home = driver.oldHome(null, null);
        assertTrue(home instanceof MainActivity);
        driver.click(home, "btn_wodejifen");
        Activity login = driver.followStarted(home);
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    /** On the login screen, the user logs in with this name and password. */
    protected void logIn(Activity login, String loginname, String password) throws InterruptedException {
        driver.type(login, "login_account", loginname);
        driver.type(login, "login_password", password);
        driver.click(login, "login");
        driver.settle();
    }

    /**
     * Runs the push service that home started, and the server publishes this notice on the topic (retained, so it
     * reaches the service once it subscribes).
     */
    protected void push(String topic, String notice) throws Exception {
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
        MqttClient server = new MqttClient("tcp://" + System.getProperty("tonghui.old.mqtt.host") + ":"
                + System.getProperty("tonghui.old.mqtt.port"), "standin-" + topic, new MemoryPersistence());
        server.connect();
        server.publish(topic, notice.getBytes(StandardCharsets.UTF_8), 1, true);
        server.disconnect();
    }
}
