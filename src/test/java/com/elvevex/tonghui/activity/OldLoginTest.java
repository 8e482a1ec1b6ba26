package com.elvevex.tonghui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.common.NetParam;
import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.login.LoginActivity;
import com.elvevex.tonghui.point.PointListActivity;
import com.elvevex.tonghui.widgets.InputEditTextLine;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old version's login (O1, O3): splash, home, login against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // home shows the images downloaded at start through ImageView.setImageURI
public class OldLoginTest {

    private Application app;

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void splashThenLoginReachesHomeLoggedIn() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(); // the 3 s splash
        Activity home = follow(splash);
        assertTrue(home instanceof MainActivity);
        assertFalse(UiUtils.isLogined(app));

        // "My points" needs a login, so home opens the login screen.
        home.findViewById(R.id.btn_wodejifen).performClick();
        Activity login = follow(home);
        assertTrue(login instanceof LoginActivity);

        type(login, R.id.login_account, "zhangsan");
        type(login, R.id.login_password, "abc12345");
        login.findViewById(R.id.login).performClick();
        settle();

        Activity next = follow(login);
        assertTrue(next instanceof MainActivity);
        assertTrue(UiUtils.isLogined(app));
        assertEquals("张三", NetParam.userData.getUsername());

        // Logged in, "my points" shows this user's balance from the server.
        next.findViewById(R.id.btn_wodejifen).performClick();
        Activity points = follow(next);
        assertTrue(points instanceof PointListActivity);
        settle();
        assertEquals("150", ((TextView) points.findViewById(R.id.point_mine)).getText().toString());
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        Activity login = logIn("wrong");

        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(app.getString(R.string.login_error_password), ShadowToast.getTextOfLatestToast());
        assertFalse(UiUtils.isLogined(app));
    }

    @Test
    public void loginKeepsTheUsersCars() throws Exception {
        Activity login = logIn("abc12345"); // settles the login and the list sync it starts

        // The finance products' last group, "自定义", lists the user's own cars from the sync.
        Activity home = follow(login);
        home.findViewById(R.id.btn_rongzifangan).performClick();
        Activity products = follow(home);
        ExpandableListView list = (ExpandableListView) products.findViewById(R.id.list_info);
        int custom = list.getExpandableListAdapter().getGroupCount() - 1;
        View row = list.getExpandableListAdapter().getChildView(custom, 0, true, null, list);
        assertEquals("大众帕萨特", ((TextView) row.findViewById(R.id.txt_chexing)).getText().toString());
    }

    /** O2: home offers a newer version that the server publishes; its package (/1.apk) is downloaded for the installer. */
    @Test
    @SuppressWarnings("unchecked")
    public void aNewerVersionIsDownloadedForTheInstaller() throws Exception {
        java.lang.reflect.Field settings = Class.forName("standin.server.OldApi").getDeclaredField("SETTINGS");
        settings.setAccessible(true);
        java.util.Map<String, Object> published = (java.util.Map<String, Object>) settings.get(null);
        Object current = published.put("version", java.util.Map.of("version", 47, "versiondisplay", "2.4.7", "updateinfo", ""));
        try {
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            startApp();
            Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
            settle();
            Intent install = shadowOf(home).getNextStartedActivity();
            assertNotNull("the download did not finish", install);
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(new java.io.File(install.getData().getPath()).length() > 0);
        } finally {
            published.put("version", current);
        }
    }

    /** What SplashActivity records before any other old screen may open. */
    private void startApp() {
        DemoApplication.getInstance().isAppStarted = true;
    }

    /** zhangsan logs in from the old login screen with this password. */
    private Activity logIn(String password) throws InterruptedException {
        startApp();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_account, "zhangsan");
        type(login, R.id.login_password, password);
        login.findViewById(R.id.login).performClick();
        settle();
        return login;
    }

    private void type(Activity activity, int id, String text) {
        InputEditTextLine line = (InputEditTextLine) activity.findViewById(id);
        assertNotNull(line);
        line.getEditText().setText(text);
    }

    /** Runs the main looper (with its delayed messages) while the requests' threads answer. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(40);
        }
    }

    @SuppressWarnings("unchecked")
    private Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
