/*
 * Follows the app's start from the launcher intent through SplashActivity's privacy dialog and
 * WelcomeActivity's guide to MainActivity, and also the refusal of the policy. Every test runs on
 * a screen 1400dp tall. Accepting the policy leads to a storage permission request and a base-data
 * fetch, stored through DataCacheMaker and SharedPreferencesUtils. A second launch in the same
 * test then goes straight on to MainActivity. Refusing finishes the splash screen, starts nothing
 * and stores neither the agreement nor base data.
 */
package com.elvevex.tonghui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.elvevex.tonghui.base.TonghuiApp;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.ui.activitys.MainActivity;
import com.elvevex.tonghui.ui.activitys.SplashActivity;
import com.elvevex.tonghui.ui.activitys.WelcomeActivity;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's start: launcher, privacy policy, guide, home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class StartPathTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void freshInstallGoesFromPolicyThroughGuideToHomeAndLaterStraightHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppDriver driver = new AppDriver(app);

        Activity splash = driver.launch(driver.launchIntent());
        driver.settle();
        assertEquals(SplashActivity.class, splash.getClass());
        assertTrue(driver.texts(splash).contains("用户协议与隐私政策"));

        // click returns whether the button was found and tapped; asserting it makes a missing
        // button fail here.
        assertTrue(driver.click(splash, "btn_confirm"));
        driver.settle();
        // The first permission asked for after agreeing is storage writing.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, driver.asked().get(0));
        // The Application set up its databases; the base data check found no stored data and fetched it.
        assertTrue(app instanceof TonghuiApp);
        assertTrue(app.getDatabasePath("base.db").exists() && app.getDatabasePath("baseDate.db").exists());
        assertTrue(DataCacheMaker.get(app, "base_data").contains("citylist"));
        // An MD5 of the base data is stored next to the cached data.
        assertFalse(SharedPreferencesUtils.getString(app, "baseData", "basedatamd5", "").isEmpty());

        Activity guide = driver.followStarted(splash);
        assertEquals(WelcomeActivity.class, guide.getClass());
        // A swipe on the guide's pager ends the guide, so the guide activity is finishing.
        assertTrue(driver.swipe(guide, "view_pager_wel"));
        assertTrue(guide.isFinishing());

        Activity main = driver.followStarted(guide);
        assertEquals(MainActivity.class, main.getClass());
        driver.settle();
        String home = driver.texts(main);
        // the home blocks that the server sends: the four modules, a finance plan, an inquiry car
        assertTrue(home, home.contains("金融购车") && home.contains("商城"));
        assertTrue(home, home.contains("奥迪A4L 首付1成") && home.contains("宝马3系"));

        // A later start shows neither the policy nor the guide.
        Activity again = driver.launch(driver.launchIntent());
        driver.settle();
        assertFalse(driver.texts(again).contains("用户协议与隐私政策"));
        // Without the policy dialog, the splash screen goes straight on to MainActivity, skipping
        // the guide.
        assertEquals(MainActivity.class, driver.followStarted(again).getClass());
    }

    @Test
    public void refusingThePrivacyPolicyClosesTheAppWithoutGoingOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppDriver driver = new AppDriver(app);
        Activity splash = driver.launch(driver.launchIntent());
        driver.settle();

        assertTrue(driver.click(splash, "btn_cancel"));
        driver.settle();

        assertTrue(splash.isFinishing());
        assertNull(driver.nextStarted(splash));
        // The agreement flag stays false; absent, it reads as the default false.
        assertFalse(SharedPreferencesUtils.getBoolean(app, "isFirstIn", "privacyPolicyAgreed", false));
        // No base data is fetched: the cache entry is either absent or empty.
        assertTrue(DataCacheMaker.get(app, "base_data") == null || DataCacheMaker.get(app, "base_data").isEmpty());
    }
}
