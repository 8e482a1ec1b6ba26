/*
 * Handles broadcasts for push messages. A boot-completed intent is only logged. Any other intent
 * is treated as a push whose MESSAGE extra is a model number in text; PushService.dispathMessage
 * sends this extra. notice first broadcasts MainActivity.MESSAGE_ACTION with REFERSH set to true,
 * then posts a system notification. The text of that notification comes from getNoticeMsg, which
 * maps the model number to a message.
 */
package com.elvevex.tonghui.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.MainActivity;

public class PushReceiver extends BroadcastReceiver {

	/**
	 * The extra key that PushService also uses when it sends the model number.
	 */
	public static String MESSAGE = "message";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}

		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			Log.w("PushReceiver", "PushReceiver start!");
			return;
		} else {
			String message = intent.getStringExtra(MESSAGE);
			notice(context, message);
		}
	}
	
	/**
	 * notifyCount is static, so it keeps counting across receiver instances within one process. It
	 * serves as the notification id, so each notification is added next to the earlier ones rather
	 * than replacing them. The count starts at zero again when the process restarts.
	 */
	private static int notifyCount = 0;
	private void showNotification(Context context, String message) {
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent intent = new Intent(context, MainActivity.class);
		// These flags bring an existing MainActivity to the top and reuse it instead of stacking a
		// new copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setWhen(System.currentTimeMillis())
				.setDefaults(Notification.DEFAULT_ALL)
				.setAutoCancel(true) // 自动清除
				.setContentTitle("示例应用")
				.setContentText(getNoticeMsg(context, message))
				.setContentIntent(contentIntent)
				.build();
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;

		notifyCount++;
		mNotificationManager.notify(notifyCount, notification);
	}

	public void notice(Context context, String message) {
		Intent intent = new Intent();
		intent.setAction(MainActivity.MESSAGE_ACTION);
		intent.putExtra(MainActivity.REFERSH, true);
		context.sendBroadcast(intent);
		showNotification(context, message);
	}

    private String getNoticeMsg(Context context, String type) {
        String noticemsg = "";
        try {
            // Text that is not a number, including a missing extra, throws here; the catch below
            // turns this into an empty message.
            int model = Integer.parseInt(type);
            String[] noticemsgs = context.getResources().getStringArray(R.array.notice_msg);
            // Models 93 and 40 take the last two entries of notice_msg, and 51 and 52 use fixed
            // text. Any other model n uses entry n-1, e.g. model 3 gives noticemsgs[2]. A model
            // outside 1 to the array length gives an empty string.
            if (model == 93) {
                noticemsg = noticemsgs[noticemsgs.length - 2];
            } else if (model == 40) {
                noticemsg = noticemsgs[noticemsgs.length - 1];
            } else if (model == 51) {
                noticemsg = "用车无忧: 您参与的团购已经成团了!";
            } else if (model == 52) {
                noticemsg = "用车无忧: 您发起的团购已经开团了，去看看吧!";
            } else if (noticemsgs != null && model-1<noticemsgs.length && model-1>=0) {
                noticemsg = noticemsgs[model - 1];
            }
        } catch(Exception e) {
            // A failed parse or array lookup is only logged, and the notification is still posted
            // with empty text.
            e.printStackTrace();
        }
        return noticemsg;
    }
}
