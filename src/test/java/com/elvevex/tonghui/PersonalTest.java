/*
 * Checks the Me tab (PersonalFragment2) logged out and logged in, driving MainActivity through
 * AppDriver. meTab launches MainActivity, dismisses the dialog that appears once launch settles,
 * and switches to the Me tab. loggedInMeTab also registers a number and logs in from the tab's
 * header. It returns as soon as main is back, before the member data has been settled. Each test
 * uses its own phone number, so registrations from one test do not reach another. The tests read
 * texts by id name and check which screen each entry starts.
 */
package com.elvevex.tonghui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvevex.tonghui.ui.activitys.MainActivity;
import com.elvevex.tonghui.ui.activitys.WXWebActivity2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.personal_setting.SettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Me tab (PersonalFragment2): the member's profile and counters, and its entries. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own driver.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver(app);

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /**
     * The id must name a TextView; any other view fails the cast.
     */
    private String text(Activity activity, String id) {
        return ((TextView) driver.find(activity, id)).getText().toString();
    }

    private Activity meTab() throws Exception {
        Activity main = driver.launch(new Intent(app, MainActivity.class));
        driver.settle();
        // A dialog is showing once the launch settles; it is dismissed before the tab is tapped.
        driver.dialogOn(main).dismiss();
        driver.click(main, "line_bottom_me");
        driver.settle();
        return main;
    }

    /** Registers the phone, opens the Me tab and logs in from its header; back on the tab, the member is still loading. */
    private Activity loggedInMeTab(String phone) throws Exception {
        AppDriver.register(phone, "123456");
        Activity main = meTab();
        // Logged out, the header image leads to the login screen.
        driver.click(main, "img_top_bg");
        Activity login = driver.followStarted(main);
        assertEquals(LoginVerActivity.class, login.getClass());
        // There is no settle here, so callers choose whether member.get has answered before they
        // act; the invite test depends on that.
        assertTrue(driver.logInWithCode(login, phone) == main);
        return main;
    }

    @Test
    public void loggedOutTheMePageShowsPlaceholdersAndItsEntriesAskForLogin() throws Exception {
        Activity main = meTab();
        // Logged out, the name and points show their placeholders.
        assertEquals("未登录", text(main, "text_name"));
        assertEquals("0", text(main, "txt_credits_num"));

        // Garage and customer service both send a logged-out user to login.
        driver.click(main, "niv_my_garage");
        assertEquals(LoginVerActivity.class.getName(), driver.nextStarted(main).getComponent().getClassName());
        driver.click(main, "niv_kf");
        assertEquals(LoginVerActivity.class.getName(), driver.nextStarted(main).getComponent().getClassName());

        // the manual opens without a login, at the address the base data gives
        driver.click(main, "niv_manual");
        Intent manual = driver.nextStarted(main);
        assertEquals(WXWebActivity2.class.getName(), manual.getComponent().getClassName());
        // Only the end of the address is checked, since its start comes from the base data.
        assertTrue(manual.getStringExtra("url").endsWith("/platform/page/guide_member.html"));
    }

    @Test
    public void loggedInTheMePageShowsTheMemberAndOpensItsEntries() throws Exception {
        Activity main = loggedInMeTab("13910000041");
        // Lets member.get answer before the profile is read.
        driver.settle();

        // the new member's profile from member.get: its nickname, its points from the register reward
        assertEquals("139****0041", text(main, "text_name"));
        // Any positive number passes, since the test does not fix the size of the reward.
        assertTrue(Integer.parseInt(text(main, "txt_credits_num")) > 0);
        // A new member has no messages, so the badge is INVISIBLE and still keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, driver.find(main, "txt_personal_msg_cnt").getVisibility());

        driver.click(main, "img_top_bg");
        // Logged in, the same header image opens settings instead of login.
        assertEquals(SettingActivity.class.getName(), driver.nextStarted(main).getComponent().getClassName());
        driver.click(main, "niv_invite");
        Intent invite = driver.nextStarted(main);
        assertEquals(WXWebActivity2.class.getName(), invite.getComponent().getClassName());
        // customer service: the chat stand-in says that chat is not available
        driver.click(main, "niv_kf");
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteTappedBeforeTheMemberHasLoadedDoesNotCrash() throws Exception {
        Activity main = loggedInMeTab("13910000042");
        driver.click(main, "niv_invite"); // member.get has not answered yet
        driver.settle();
        // After the member has loaded, the same tap opens the invite page.
        driver.click(main, "niv_invite");
        assertEquals(WXWebActivity2.class.getName(), driver.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void afterLogoutFeedbackCarriesNoPhone() throws Exception {
        Activity main = loggedInMeTab("13910000043");
        driver.settle();
        driver.click(main, "img_personal_setting");
        Activity settings = driver.followStarted(main);
        // Quit asks for confirmation; txt_commom_submit confirms it, and returnFrom must bring
        // main back.
        driver.click(settings, "rela_setting_quit");
        driver.click(settings, "txt_commom_submit");
        assertTrue(driver.returnFrom(settings) == main);
        driver.click(main, "niv_feedback");
        // The feedback screen gets an empty phone extra, not the number of the member who logged
        // out.
        assertEquals("", driver.nextStarted(main).getStringExtra("phone"));
    }
}
