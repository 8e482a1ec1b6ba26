/*
 * Checks two background paths of the older app: a pushed news notice and an uncaught exception.
 * The pushed notice must be counted on the home badge and posted as a system notification. A crash
 * on a worker thread must end up in the server's error reports, which the test polls.
 */
package com.elvevex.tonghui.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;

import org.junit.Test;

import standin.server.OldApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older version's push notices (O22) and crash reports (O23). */
public class OldPushTest extends OldAppRig {

    @Test
    public void newsNoticeIsStoredNotifiedAndCountedOnHome() throws Exception {
        Activity home = driver.oldHome("zhangsan", "abc12345");
        push("topic.info", "{\"objectid\":\"2\",\"model\":1}"); // the server's news notice to everyone

        View badge = driver.find(home, "msg_zuixinzixun");
        // The badge is updated asynchronously after the push, so the test waits for it to become
        // visible.
        driver.settleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", ((android.widget.TextView) badge).getText().toString());
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // The posted text must be the first entry of the app's notice_msg array.
        assertEquals(app.getResources().getStringArray(com.elvevex.tonghui.R.array.notice_msg)[0],
                shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void uncaughtExceptionIsReportedToTheServer() throws Exception {
        driver.oldHome(null, null);
        // The exception escapes the thread uncaught, so only the installed default handler can
        // report it.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("O23 crash in a worker");
        });
        worker.start();
        worker.join();
        // Reporting is asynchronous, so the server's reports are polled until one holds the
        // message.
        driver.settleUntil(() -> OldApi.errorReports().stream().anyMatch(r -> r.contains("O23 crash in a worker")));
    }
}
