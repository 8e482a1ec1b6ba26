/*
 * Keeps an MQTT client connected to a broker and subscribed to topics that subclasses supply, and
 * keeps retrying after each failure. All connection work runs on a private HandlerThread through
 * ReconnectHandler: onCreate queues the first connect, each failure or lost connection queues a
 * disconnected message, and that message schedules another connect 3000 ms later. Subclasses
 * provide host, client id, topics and the handling of incoming text, and sendMessage publishes
 * while connected.
 */
package com.elvevex.tonghui.service;

import android.app.Service;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.elvevex.tonghui.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public abstract class MQTTService extends Service {

    /**
     * Message codes for ReconnectHandler: SEND_CONNECT starts an attempt, CONNECTED is only
     * logged, and DISCONNECTED carries the Throwable in obj and triggers the delayed retry.
     */
    protected static final int MSG_MQTT_SEND_CONNECT = 1001;
    protected static final int MSG_MQTT_CONNECTED = 1002;
    protected static final int MSG_MQTT_DISCONNECTED = 1003;

    /**
     * Milliseconds, as taken by sendEmptyMessageDelayed.
     */
    private static final long RECONNECT_INTERVAL = 3000;// 每次重连的间隔
    protected ReconnectHandler handler;
    protected MqttClient mClient;
    protected MqttConnectOptions options;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("customer", "MqttService onCreate");
        handler = new ReconnectHandler(this);
        // The first attempt runs on the handler thread, so onCreate returns without waiting for
        // the network.
        handler.sendEmptyMessage(MSG_MQTT_SEND_CONNECT);
        LogUtil.i("customer", "MqttService onCreate finished");
    }

    /**
     * Called only from the handler thread, so attempts never overlap.
     */
    private void connect() {
        if (mClient == null)
            configClient();
        // When configClient fails it leaves mClient null and has already queued a disconnected
        // message, so returning here still leads to a retry.
        if (mClient == null) {
            return;
        }
        // Repeated connect messages do nothing while the link is up.
        if (mClient.isConnected()) {
            return;
        }
        try {
            mClient.connect(options);
            // Every topic gets QoS 1; getTopics is called twice, so a subclass must return the
            // same number of topics both times, e.g. one topic gives qos {1}.
            int[] qos = new int[getTopics().length];
            Arrays.fill(qos, 1);
            mClient.subscribe(getTopics(), qos);
            handler.sendEmptyMessage(MSG_MQTT_CONNECTED);
        } catch (MqttException e) {
            // Connect may have succeeded before subscribe failed; disconnecting makes the next
            // attempt connect and subscribe again instead of returning early as already connected.
            if (mClient.isConnected()) {
                try {
                    mClient.disconnect();
                } catch (MqttException ignored) {
                    //do nothing here
                }
            }
            handler.obtainMessage(MSG_MQTT_DISCONNECTED, e).sendToTarget();
        }
    }

    /**
     * Called only while mClient is null, so the client, with its host and client id, is kept and
     * reused by later connects unless creation fails.
     */
    private void configClient() {
        try {
            options = new MqttConnectOptions();
            //是否清空主题，如果为false表示服务器会保留客户端的连接记录，这里设置为true表示每次连接到服务器都以新的身份连接
            options.setCleanSession(true);
            //设置连接超时
            options.setConnectionTimeout(15);
            //设置会话心跳时间
            options.setKeepAliveInterval(15);

            // MemoryPersistence keeps in-flight message state only in memory.
            mClient = new MqttClient(getHost(), getClientId(), new MemoryPersistence());
            mClient.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    LogUtil.i("customer", "MqttService connectionLost");
                    // A lost connection feeds the same retry path as a failed connect.
                    handler.obtainMessage(MSG_MQTT_DISCONNECTED, cause).sendToTarget();
                }

                @Override
                public void messageArrived(String topicName, MqttMessage message) throws Exception {
                    LogUtil.i("customer", "MqttService messageArrived(" + topicName +"): " + message.toString());
                    // The payload is passed on as the text from MqttMessage.toString.
                    handleRealMessage(topicName, message.toString());
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    LogUtil.i("customer", "MqttService deliveryComplete");
                }
            });
        } catch (MqttException e) {
            // Cleared so the next connect tries to build the client again.
            mClient = null;
            handler.obtainMessage(MSG_MQTT_DISCONNECTED, e).sendToTarget();
        }
    }

    public abstract String getHost();

    public abstract String getClientId();

    protected abstract String[] getTopics();

    protected abstract void handleRealMessage(String topicName, String message);

    /**
     * Returns false without throwing when there is no client, it is not connected, or publish
     * fails; the text is sent as UTF-8 bytes.
     */
    public boolean sendMessage(String topic, String message) {
        if (mClient == null)
            return false;
        if (!mClient.isConnected())
            return false;
        MqttTopic mTopic = mClient.getTopic(topic);
        MqttMessage mMessage = new MqttMessage(message.getBytes(StandardCharsets.UTF_8));
        try {
            mTopic.publish(mMessage);
            return true;
        } catch (MqttException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // Pending reconnects are dropped and the looper stopped first, so no new connect starts
        // while the client is shut down.
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quit();
        if (mClient != null && mClient.isConnected()) {
            try {
                mClient.disconnect();
            } catch (MqttException e) {
                //do nothing here
            }
        }
        if (mClient != null) {
            try {
                // close runs after disconnect; a client that never connected is closed without
                // disconnecting.
                mClient.close();
            } catch (MqttException e) {
                //do nothing here
            }
        }
        super.onDestroy();
    }

    protected static class ReconnectHandler extends Handler {
        private final WeakReference<MQTTService> weakService;

        protected ReconnectHandler(MQTTService service) {
            // Each handler starts its own HandlerThread, built in a static helper because the
            // looper must exist before super is called.
            super(startLooper());
            weakService = new WeakReference<>(service);
        }

        private static Looper startLooper() {
            HandlerThread thread = new HandlerThread("MqttReconnect");
            thread.start();
            return thread.getLooper();
        }

        @Override
        public void handleMessage(Message msg) {
            MQTTService service = weakService.get();
            // Once the service is collected, messages fall through to default handling and no
            // reconnect is scheduled, which ends the retry loop.
            if (service == null) {
                super.handleMessage(msg);
            } else if (msg.what == MSG_MQTT_SEND_CONNECT) {
                service.connect();
            } else if (msg.what == MSG_MQTT_CONNECTED) {
                LogUtil.i("customer", "MqttService connected");
            } else if (msg.what == MSG_MQTT_DISCONNECTED) {
                LogUtil.e("customer", "MqttService disconnected", (Throwable) msg.obj);
                // The retry is a new connect message on this same thread after the interval.
                sendEmptyMessageDelayed(MSG_MQTT_SEND_CONNECT, RECONNECT_INTERVAL);
            }
        }
    }
}
