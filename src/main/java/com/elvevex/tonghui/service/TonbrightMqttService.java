/*
 * Concrete MQTT service for the signed-in member: it subscribes to that member's topic, turns each
 * incoming message into a notification and repeats it as a broadcast inside this app.
 */
package com.elvevex.tonghui.service;

import android.content.Intent;
import android.os.IBinder;

import com.elvevex.tonghui.utils.NotificationUtils;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.UnicodeToCN;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TonbrightMqttService extends MQTTService {

    private String title;
    private String content;

    @Override
    public String getHost() {
        // The system property overrides the broker address; otherwise the default is used.
        return System.getProperty("tonghui.mqtt.broker", "tcp://broker.example:1883");
    }

    @Override
    public String getClientId() {// 随机ID保证唯一
        // Gives a new 32-character hex id on each call; the base class asks for one only when it
        // builds a client.
        return UUID.randomUUID().toString().replace("-","");
    }

    @Override
    protected String[] getTopics() {// topic格式： topic.memberId
        // With no stored member id the topic is just "topic.".
        String userId = SharedPreferencesUtils.getString(this, "userInfo", "memberId","");
        return new String[]{"topic." + userId};
    }

    @Override
    protected void handleRealMessage(String topicName, String message) {
        String decoded = UnicodeToCN.unicodeToString(message);
        try {
            // A message with title and content fills the notification; getString throws on a
            // missing key, so text that is not such JSON falls back to the app label as title and
            // the whole decoded text as content.
            JSONObject msgJson = new JSONObject(decoded);
            title = msgJson.getString("title");
            content = msgJson.getString("content");
        } catch (JSONException e) {
            title = getApplicationInfo().loadLabel(getPackageManager()).toString();
            content = decoded;
        }
        // title must be set before this call because showNotification reads the field.
        showNotification(content);
        Intent in = new Intent();
        // The extra joins topic and decoded text, e.g. "topic.42:hello" for member 42.
        in.putExtra("MQTT", topicName + ":"+ decoded);
        in.setAction("com.tonghui.mqtt");
        // Limits delivery to receivers in this app's package.
        in.setPackage(getPackageName());
        sendBroadcast(in);
    }

    private void showNotification(String content) {
        NotificationUtils mNotificationUtils = new NotificationUtils(this);
        mNotificationUtils.sendNotification(title, content);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, only started.
        return null;
    }
}
