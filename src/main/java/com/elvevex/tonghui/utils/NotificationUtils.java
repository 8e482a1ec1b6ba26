/*
 * Builds and posts a local notification that opens MainActivity when tapped. sendNotification
 * chooses the path by SDK level. On Android O and later, it first registers the channel, then
 * builds with the channel id. Below O, it uses a NotificationCompat builder without a channel.
 * Both paths post with id 1, so a new notification replaces the previous one. The
 * NotificationManager is fetched on first use and cached in this wrapper.
 */
package com.elvevex.tonghui.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.ui.activitys.MainActivity;

public class NotificationUtils extends ContextWrapper {


    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * Channel id shared by channel creation and the O-and-later builder; the two must match for
     * the notification to post on a channel.
     */
    public static final String id = "channel_1";
    public static final String name = "订单提醒";
    private NotificationManager manager;


    public NotificationUtils(Context context) {
        super(context);
    }


    /**
     * 创建渠道
     */
   public void createNotificationChannel() {
        // Call only on O and later: below it, channel stays null, and createNotificationChannel is
        // itself an O-level API.
        NotificationChannel channel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists is allowed and keeps any settings the
            // user has changed, so repeated calls from sendNotification are harmless.
            channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_MAX);
        }
        getManager().createNotificationChannel(channel);
    }

    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * 创建通知
     */
   public Notification.Builder getChannelNotification(String title, String content) {
        Intent away = new Intent(this, MainActivity.class);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent for
        // MainActivity and creates a fresh one each time.
        PendingIntent awayIntent = PendingIntent.getActivity(this, 0, away, PendingIntent.FLAG_CANCEL_CURRENT);
        // The two-argument Notification.Builder constructor exists only on O and later, so this
        // method must not be called below it.
        return new Notification.Builder(getApplicationContext(), id)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.ic_launcher_ycwy_2)
                .setContentIntent(awayIntent)
                .setAutoCancel(true);
    }

    public NotificationCompat.Builder getNotification_25(String title, String content) {
        Intent away = new Intent(this, MainActivity.class);
        PendingIntent awayIntent = PendingIntent.getActivity(this, 0, away, PendingIntent.FLAG_CANCEL_CURRENT);

        // Built without a channel id, matching the below-O path in sendNotification that never
        // creates a channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.ic_launcher_ycwy_2)
                .setContentIntent(awayIntent)
                .setAutoCancel(true);
        return builder;
    }

    /**
     * 发送通知
     */
    public void sendNotification(String title, String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            Notification notification = getChannelNotification(title, content).build();
            getManager().notify(1, notification);
        } else {
            NotificationCompat.Builder builder = getNotification_25(title,content);
            Notification notification = builder.build();
            getManager().notify(1,notification);
        }
    }
    
}
