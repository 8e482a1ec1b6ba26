/*
 * Robolectric tests for the member's own area: the message list (opening, marking all read,
 * swipe-to-delete), daily sign-in with its points and tasks, points history, feedback, and system
 * settings (cache, about, log out). Each test starts logged in with the app running, the same as
 * the garage tests. messages() reads the server's message data so that screen and server can be
 * checked against each other. signedInYesterday edits the server's seeded sign-in row by
 * reflection, and it has to run before the sign-in screen loads.
 */
package com.elvevex.tonghui.personal;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvevex.tonghui.limo.Rig;
import com.elvevex.tonghui.ui.activitys.personal.AboutActivity;
import com.elvevex.tonghui.ui.activitys.personal.CreditHistoryActivity;
import com.elvevex.tonghui.ui.activitys.personal.MemberSignInActivity;
import com.elvevex.tonghui.ui.activitys.personal.SettingSystemActivity;
import com.elvevex.tonghui.ui.activitys.personal_setting.CarIntroActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.TeMessageActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.order.OrderDetailsActivity_2;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Messages, daily sign-in and point tasks, points history, feedback, system settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MeTest {

    private Rig rig;

    @Before
    public void setUp() throws Exception {
        rig = new Rig();
        rig.login();
        rig.startedApp();
    }

    /**
     * Returns the data object of the message list, which holds both the unread count and
     * messagelist, with up to 20 messages per page.
     */
    private JsonObject messages() throws Exception {
        return rig.call("service/base/api/m.member.message.list.php", "memberid", rig.memberId(), "pagesize", "20")
                .getAsJsonObject("data");
    }

    @Test
    public void messagesAreMarkedReadAndDeleted() throws Exception {
        Activity list = rig.start(TeMessageActivity.class);
        String shown = rig.shown(list);
        // The seed starts with three unread messages, and the banner must say so.
        assertTrue(shown, shown.contains("您有3条消息未读") && shown.contains("系统通知"));

        // a rental-order message opens its order
        rig.row(list, "xrc_message", "租车订单已完成").findViewById(rig.id("ll_remove_content")).performClick();
        // Settled so the order screen that the message tap starts can be picked up by next(list).
        rig.settle();
        Activity order = rig.next(list);
        assertTrue(order instanceof OrderDetailsActivity_2);
        assertEquals("已完成", rig.text(order, "bt_order_detail_car_state"));

        // Marking all as read is checked on both sides: the server's unread becomes "0" and the
        // banner text disappears.
        rig.click(list, "txt_app_bar_right"); // all read
        assertEquals("0", messages().get("unread").getAsString());
        assertFalse(rig.shown(list).contains("条消息未读"));

        // a closed row shows no 删除; a swipe to the left opens it
        View row = rig.row(list, "xrc_message", "系统通知");
        // getGlobalVisibleRect returns false when no part of the view is on screen, so the delete
        // button starts hidden behind the closed row.
        View delete = row.findViewById(rig.id("btn_remove_delete"));
        assertFalse(delete.getGlobalVisibleRect(new Rect()));
        long down = SystemClock.uptimeMillis();
        // Sends seven events 20 ms apart at y 20: DOWN at x 300, five MOVEs, then UP at x 60. That
        // is a 240-pixel drag to the left, e.g. i = 3 gives a MOVE at x 180.
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(down, down + i * 20, action, 300 - i * 40, 20, 0);
            row.dispatchTouchEvent(e);
            // Each obtained MotionEvent is recycled once the row has handled it.
            e.recycle();
        }
        rig.settle();
        // After the swipe settles, some part of the delete button must be on screen.
        assertTrue(delete.getGlobalVisibleRect(new Rect()));
        delete.performClick();
        rig.settle();
        assertFalse(rig.shown(list).contains("系统通知"));
        // The server keeps 4 messages after the delete, none of them the removed notice, and the
        // success toast confirms it.
        assertEquals(4, messages().getAsJsonArray("messagelist").size());
        assertFalse(messages().toString().contains("系统通知"));
        assertEquals("消息删除成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void comingBackBeforeTheReadIsAnsweredKeepsTheList() throws Exception {
        Activity list = rig.start(TeMessageActivity.class);
        // the member opens an unread order message and comes back before the read is answered
        rig.row(list, "xrc_message", "租车订单已完成").findViewById(rig.id("ll_remove_content")).performClick();
        // Returning at once, before the server answers the read, must leave the list filled. The
        // banner then counts 2 unread, and the opened message is still listed.
        rig.leaveAndReturn(list);
        String shown = rig.shown(list);
        assertTrue(shown, shown.contains("您有2条消息未读") && shown.contains("租车订单已完成"));
    }

    /** The seed's one sign-in (a fixed day) is moved to yesterday, so today's sign-in is the second day running. */
    @SuppressWarnings("unchecked")
    private static void signedInYesterday() throws Exception {
        // DB is a private static field of the server class, so it is opened by reflection and read
        // with get(null). The cast treats it as a map from table name to rows of column maps.
        java.lang.reflect.Field db = StandInServer.class.getDeclaredField("DB");
        db.setAccessible(true);
        Calendar c = Calendar.getInstance();
        // Yesterday by the device clock, formatted yyyy-MM-dd with Locale.US so the digits stay
        // ASCII under any default locale. The value is written into the first row of the signin
        // table.
        c.add(Calendar.DAY_OF_MONTH, -1);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
        ((Map<String, List<Map<String, Object>>>) db.get(null)).get("signin").get(0).put("signday", day);
    }

    @Test
    public void dailySignInAddsPointsOncePerDay() throws Exception {
        // Must come before the screen starts so the sign-in status it loads already sees
        // yesterday's row.
        signedInYesterday();
        Activity sign = rig.start(MemberSignInActivity.class);
        assertEquals("300", rig.text(sign, "txt_total_point"));
        assertTrue(rig.shown(sign).contains("分享活动"));
        rig.click(sign, "btn_sign_in");
        // A second day running moves the total from 300 to 302.
        assertEquals("302", rig.text(sign, "txt_total_point")); // the second day running gives 2
        TextView ok = null; // the success dialog's confirm, under the status reload's
        // Several dialogs can be on record. The loop keeps the last one still showing that holds
        // btn_confirm. If none does, ok stays null and the next assert fails with a
        // NullPointerException.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(rig.id("btn_confirm")) != null) ok = d.findViewById(rig.id("btn_confirm"));
        }
        assertEquals("确定", ok.getText().toString());
        // Once signed in, the button is disabled, so a second sign-in the same day cannot be
        // started from this screen.
        assertFalse(rig.view(sign, "btn_sign_in").isEnabled());

        Activity history = rig.start(CreditHistoryActivity.class);
        String shown = rig.shown(history);
        assertTrue(shown, shown.contains("每日签到") && shown.contains("注册奖励"));
    }

    @Test
    public void feedbackIsSent() throws Exception {
        // The screen is started with a vipno and phone in its intent. The text typed into
        // edit_car_intro is what gets submitted.
        Activity feedback = rig.start(CarIntroActivity.class,
                rig.intent(CarIntroActivity.class, "vipno", "V00000001", "phone", "13800000001"));
        ((EditText) rig.view(feedback, "edit_car_intro")).setText("希望增加更多车型");
        rig.click(feedback, "btn_intro_into_next");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful send shows the toast and closes the screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void systemSettingsClearTheCacheShowAboutAndLogOut() throws Exception {
        Activity settings = rig.start(SettingSystemActivity.class);
        assertEquals("2.4.6 版本", rig.text(settings, "text_setting_version"));
        // Clearing the cache asks for confirmation first. Only after txt_commom_submit does the
        // size read "0K".
        rig.click(settings, "rela_clear_mem");
        rig.click(settings, "txt_commom_submit");
        assertEquals("0K", rig.text(settings, "text_clear_mem"));

        rig.click(settings, "rela_setting_about");
        Activity about = rig.next(settings);
        assertTrue(about instanceof AboutActivity);
        // Compared exactly, so any extra text on the about screen fails the test.
        assertEquals("关于我们\n同辉\n", rig.shown(about)); // the title, then the app's name under its icon

        rig.click(settings, "rela_setting_quit");
        rig.click(settings, "txt_commom_submit");
        // The stored default passed is true, so this fails unless log out wrote isLogin as false.
        // The memberId must be left empty.
        assertFalse(SharedPreferencesUtils.getBoolean(rig.app, "userInfo", "isLogin", true));
        assertEquals("", SharedPreferencesUtils.getString(rig.app, "userInfo", "memberId", ""));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void pointTasksShowTheirOwnStates() throws Exception {
        // One task is finished on the server before the screen opens. The rows must then differ,
        // with each button showing its own task's state, not a shared one.
        rig.call("service/base/api/m.my.task.finish.php", "memberid", rig.memberId(), "taskno", "T002");
        Activity sign = rig.start(MemberSignInActivity.class);
        assertEquals("去完成", taskButton(sign, "分享活动"));
        assertEquals("已完成", taskButton(sign, "完成首单"));
    }

    /**
     * Finds the task row by its shown text and reads the label of that row's btn_task_do.
     */
    private String taskButton(Activity sign, String task) {
        return ((TextView) rig.row(sign, "rcv_tasks", task).findViewById(rig.id("btn_task_do"))).getText().toString();
    }
}
