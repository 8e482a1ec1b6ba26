/*
 * Keeps a long-lived MQTT connection with the Eclipse Paho client and turns incoming messages into
 * stored notices and broadcasts. Work arrives as intents with four actions: START connects,
 * KEEP_ALIVE comes from a repeating alarm, RECONNECT comes from a 10-second timer, and STOP tears
 * everything down. onCreate sets up the timer, a handler thread and a connectivity receiver. The
 * connectivity receiver, connectionLost and keepAlive all reconnect through reconnectIfNecessary,
 * which goes through onStartConnectioned. mMqttClient and mStarted are shared by these paths; the
 * synchronized methods lock the service instance while they connect, disconnect or publish.
 */
package com.elvevex.tonghui.push;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;

import com.elvevex.tonghui.common.ConstValue;
import com.elvevex.tonghui.common.DBManager;
import com.elvevex.tonghui.common.JSONUtils;
import com.elvevex.tonghui.common.PreferenceUtils;
import com.elvevex.tonghui.model.NoticeData;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;
import org.eclipse.paho.client.mqttv3.MqttTopic;

public class PushService extends Service implements MqttCallback {

	/**
	 * The name of the HandlerThread created in onCreate.
	 */
	private static final String MQTT_THREAD_NAME = "MqttService[" + "PushService" + "]"; // Thread
																						// name

	private String MQTT_HOST = System.getProperty("tonghui.old.mqtt.host", ConstValue.host().split(":")[0]);
	/**
	 * The broker port can be overridden by a system property; otherwise it defaults to the
	 * standard MQTT port 1883.
	 */
	private String MQTT_HOST_PORT = System.getProperty("tonghui.old.mqtt.port", "1883");

	/**
	 * This field is static and is set from the stored login name in onCreate. It serves as the
	 * MQTT client id, as part of the keepalive topic and as the last subscribed topic.
	 */
	private static String CLIENT_ID; // Mqtt  ClientId
	/**
	 * 4 * 60 * 1000 = 240000 ms, which is the period of the keepalive alarm in startKeepAlives.
	 */
	private static final int MQTT_KEEP_ALIVE = 4 * 60 * 1000; // KeepALive
																// interval
																// 4 min
	private static final int MQTT_RECONNECT = 10 * 1000; //reconnect time 10s
	/**
	 * The keepalive payload is a single zero byte.
	 */
	private static final byte[] MQTT_KEEP_ALIVE_MESSAGE = {0}; // Send a
																// nothing
	private static final String MQTT_KEEP_ALIVE_TOPIC_FORAMT = "/users/%s/keepalive"; // Topic
																						// format
																						// for
																						// KeepAlives

	private static final String TAG = "PushService";

	/**
	 * Created lazily by sendKeepAlive and reset to null for each new client, so it always belongs
	 * to the current mMqttClient.
	 */
	private MqttTopic mKeepAliveTopic; // Instance Variables
	private MqttClient mMqttClient; // Mqtt Client
	private ScheduledExecutorService mSchedule;
	private Handler mReConnHandler;
	
	private ConnectivityManager mConnectivityManager; // To check for
														// connectivity changes
	private AlarmManager mAlarmManager;

	/**
	 * This flag becomes true only after connect and subscribe both succeed, and stop clears it.
	 * isConnected requires it.
	 */
	private boolean mStarted = false; // Is the Client started?

	/**
	 * Tracks whether the connectivity receiver is registered, so stop unregisters it at most once.
	 */
	private boolean mNetworkRegister = false;

	private BroadcastReceiver mNetWorkStatusChanged = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			NetworkInfo networkInfo =intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            boolean hasConnectivity = (networkInfo != null && networkInfo.isConnected());   
            Log.w(TAG, "network changed: connected=" + hasConnectivity);
            // When the network comes back, the service reconnects at once. When it drops, a live
            // client is disconnected.
            if (hasConnectivity) {
            	Log.w(TAG, "network begin reconnect...!");
            	reconnectIfNecessary();
            } else if (mMqttClient != null && mMqttClient.isConnected()) {
            	try {
					mMqttClient.disconnect();
				} catch (MqttException e) {
					e.printStackTrace();
				}
            }
		}
	};
	

	/**
	 * Start
	 * 
	 * @param ctx
	 */
	public static void actionStart(Context ctx) {
		Intent i = new Intent(ctx, PushService.class);
		i.setAction(ACTION_START);
		// Stopping also goes through startService, so the STOP action is handled in onStartCommand
		// like the other actions.
		ctx.startService(i);
	}

	/**
	 * Stop
	 * 
	 * @param ctx
	 */
	public static void actionStop(Context ctx) {
		Intent i = new Intent(ctx, PushService.class);
		i.setAction(ACTION_STOP);
		ctx.startService(i);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Read before the first connect, because onStartConnectioned and the topic methods use
		// CLIENT_ID.
		CLIENT_ID = PreferenceUtils.getValue(this, "KEY_LOGIN_NAME");
		Log.w(TAG, "PushService start ... ");
		Log.w(TAG, "CLIENT_ID:" + CLIENT_ID);
		HandlerThread thread = new HandlerThread(MQTT_THREAD_NAME); // quit in onDestroy
		thread.start();
		mReConnHandler = new Handler(thread.getLooper());
		
		// Every 10 s, with the first run 10 s after creation, the scheduler thread posts to the
		// handler thread. The handler thread then sends a RECONNECT intent to this service, and
		// onStartCommand handles it.
		mSchedule = Executors.newSingleThreadScheduledExecutor();
		mSchedule.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				mReConnHandler.post(new Runnable() {
					@Override
					public void run() {
						Intent ai = new Intent();
						ai.setClass(PushService.this, PushService.class);
						ai.setAction(ACTION_RECONNECT);
						startService(ai);
					}
				});
			}
		}, MQTT_RECONNECT, MQTT_RECONNECT, TimeUnit.MILLISECONDS);
		
		mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// The receiver is registered here and unregistered in stop, with mNetworkRegister tracking
		// its state.
		registerReceiver(mNetWorkStatusChanged, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		mNetworkRegister = true;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A sticky service that the system restarts is given a null intent. No action is taken for
		// it.
		if (intent == null) {
			return super.onStartCommand(intent, Service.START_STICKY, startId);
		}
		// STOP tears down the connection and the timers, then ends the service. START_NOT_STICKY
		// keeps the system from restarting it.
		if (intent.getAction().equals(ACTION_STOP) == true) {
			stop();
			stopSelf();
			return START_NOT_STICKY;
		}

		if (intent.getAction().equals(ACTION_START) == true) {
			onStartConnectioned();
		} else if (intent.getAction().equals(ACTION_KEEPALIVE) == true) {
			keepAlive();
		} else if (intent.getAction().equals(ACTION_RECONNECT) == true) {		    
		    Log.w(TAG, "starting reconnect period 10s...");
		    // Reconnect attempts are skipped while no network is active.
		    if (isNetworkAvailable() == true) {
		        reconnectIfNecessary();
		    }
		}
		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}
	
	private synchronized void onStartConnectioned() {
        // A client that is already connected is kept; only a missing or dropped client is
        // replaced.
        if (mMqttClient != null) {
        	Log.w(TAG, "status:" + mMqttClient.isConnected());
        	if (mMqttClient.isConnected() == true) {
        		return;
        	}
        }
        
		// The old keepalive alarm is cancelled first, and startKeepAlives schedules a new one
		// after a successful connect.
		if (hasScheduledKeepAlives() == true) {
		    Log.w(TAG, "stopKeepAlives");
			stopKeepAlives();
		}

		if (mMqttClient != null) {
			try {
				mMqttClient.close();
			} catch (MqttException e) {
				e.printStackTrace();
			}
		}

		try {
			// A new client is created for every attempt. mKeepAliveTopic is cleared so that it is
			// rebuilt from this client.
			mMqttClient = new MqttClient("tcp://" + MQTT_HOST + ":" + MQTT_HOST_PORT, CLIENT_ID, null);
			mKeepAliveTopic = null;
			MqttConnectOptions conOptions = new MqttConnectOptions();
			// With a non-clean session, the broker keeps this client id's subscriptions and queued
			// QoS 1 and 2 messages across reconnects.
			conOptions.setCleanSession(false);
			conOptions.setConnectionTimeout(10);
			// The MQTT keepalive is 30 s and is handled inside the client library; it is separate
			// from the 4-minute alarm ping.
			conOptions.setKeepAliveInterval(30);
			// The callback is set before connect, so connectionLost and messageArrived reach this
			// service from the first message on.
			mMqttClient.setCallback(this);
			mMqttClient.connect(conOptions);
			// getTopics and getQos are paired by index, and both have six entries.
			mMqttClient.subscribe(getTopics(), getQos());

			Log.w(TAG, "connect to " + MQTT_HOST + " server!");
			mStarted = true; // Service is now connected

			startKeepAlives();
		} catch (MqttException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Schedule the repeating keepalive alarm
	 */	
	private void startKeepAlives() {
		Intent i = new Intent();
		i.setClass(this, PushService.class);
		i.setAction(ACTION_KEEPALIVE);
		// startKeepAlives, stopKeepAlives and hasScheduledKeepAlives build the same class, action
		// and request code, so their PendingIntents match one another.
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
		// Cancelling first ensures only one repeating keepalive alarm exists.
		mAlarmManager.cancel(pi);
		long triggerTime = System.currentTimeMillis();
		// The first ping is at now + 240000 ms and then every 240000 ms. RTC_WAKEUP wakes the
		// device for each one.
		mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime + MQTT_KEEP_ALIVE, MQTT_KEEP_ALIVE, pi);
	}

	/**
	 * Remove scheduled
	 */
	private void stopKeepAlives() {
		Intent i = new Intent();
		i.setClass(this, PushService.class);
		i.setAction(ACTION_KEEPALIVE);
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
		mAlarmManager.cancel(pi);
	}
	
	/**
	 * Query Scheduled
	 */
	private synchronized boolean hasScheduledKeepAlives() {
		Intent i = new Intent();
		i.setClass(this, PushService.class);
		i.setAction(ACTION_KEEPALIVE);
		// FLAG_NO_CREATE returns null instead of creating a new PendingIntent when no matching one
		// exists.
		PendingIntent pi = PendingIntent.getService(this, 0, i,PendingIntent.FLAG_NO_CREATE);
		return pi == null ? false : true;
	}
	
	/**
	 * Send a KeepAlive Message
	 */
	private  void keepAlive() {
		Log.w(TAG, "starting keepalives..");
		// A successful ping returns early. A failed ping, or a client that is not connected, falls
		// through to the reconnect below.
		if (isConnected() == true) {
			try {
					sendKeepAlive();
					return;
				} catch (MqttConnectivityException ex) {
					ex.printStackTrace();
					Log.w(TAG, "KeepAlive--MqttConnectivityException!");
				} catch (MqttPersistenceException ex) {
					ex.printStackTrace();
					Log.w(TAG, "KeepAlive--MqttPersistenceException!");
				} catch (MqttException ex) {
					ex.printStackTrace();
					Log.w(TAG, "KeepAlive--MqttException!");
				}
		} else {
			Log.w(TAG, "no connect,keepalive lost..."); 
		}
		Log.w(TAG, "keepalive begin reconnect...");
		reconnectIfNecessary();	
	}
		
	/**
	 * Check if we are connected to the MQTT broker
	 * @return
	 */
	private boolean isConnected() {
		// All three conditions must hold; a client that exists but was never fully started counts
		// as not connected.
		return mStarted == true && mMqttClient != null && mMqttClient.isConnected();
	}

	/**
	 * Send a ping to the broker
	 * @return MqttDeliveryToken which tracks the message delivery
	 * @throws MqttConnectivityException
	 * @throws MqttPersistenceException
	 * @throws MqttException
	 */
	private synchronized MqttDeliveryToken sendKeepAlive() throws MqttConnectivityException, 
					MqttPersistenceException, MqttException {
		// This check lets keepAlive handle a missing connection through its own catch branch.
		if (!isConnected()) {
			throw new MqttConnectivityException();
		}
		
		if (mKeepAliveTopic == null) {
			// The topic is built from the format, e.g. CLIENT_ID "abc" gives
			// "/users/abc/keepalive".
			mKeepAliveTopic = mMqttClient.getTopic(String.format(MQTT_KEEP_ALIVE_TOPIC_FORAMT, CLIENT_ID));
		}
		
		Log.w(TAG, "Sending Keepalive to " + MQTT_HOST);
		MqttMessage message = new MqttMessage(MQTT_KEEP_ALIVE_MESSAGE);
		message.setQos(0); //0: at most once, 1: at least once, 2: exactly once
		return mKeepAliveTopic.publish(message);
	}

	/**
	 * Thrown when the MQTT client is not connected
	 */
	private class MqttConnectivityException extends Exception {
		private static final long serialVersionUID = -7385866796799469420L;
	}

	/**
	 * @return true if the active network is connected
	 */	
	private boolean isNetworkAvailable() {
		NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
		return info == null ? false : info.isConnected();
	}
	
	/**
	 * An intent with any other action is ignored in onStartCommand, apart from the sticky return.
	 */
	private static final String ACTION_STOP = "TH.STOP";
	private static final String ACTION_START = "TH.START";
	private static final String ACTION_KEEPALIVE = "TH.KEEP_ALIVE";
	private static final String ACTION_RECONNECT = "TH.RECONNECT";

	public String[] getTopics() {
		// The last topic is specific to this client, built from CLIENT_ID.
		return new String[]{"topic.info", "topic.qa", "topic.financing", 
				"topic.shortrent", "topic.upgrade", "topic." + CLIENT_ID};
	}
	
	public int[] getQos() {
		// Each of the six topics is subscribed at QoS 2, exactly-once delivery.
		return new int[]{2, 2, 2, 2, 2, 2};
	}

	/**
	 * Clean
	 */
	private synchronized void stop() {
		//1.disconnect 
		if (mMqttClient != null) {
			try {
				mMqttClient.disconnect();
			} catch (MqttException e) {
				e.printStackTrace();
			}
		}
		// The client is dropped even if disconnect threw, so the next start builds a new one.
		mMqttClient = null;
		mStarted = false;

		//2.unregist receiver
	    stopKeepAlives();
	    // A STOP intent calls stop and onDestroy calls it again. This check and mNetworkRegister
	    // make the second call skip work already done.
	    if (mSchedule != null && mSchedule.isShutdown() == false) {
	    	mSchedule.shutdown();
	    }

	    if (mNetworkRegister == true) {
	    	unregisterReceiver(mNetWorkStatusChanged);
	    	mNetworkRegister = false;
	    }
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stop();
		// Ends the handler thread started in onCreate.
		mReConnHandler.getLooper().quit();
		
		@SuppressWarnings("deprecation")
		ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
		
		List<ActivityManager.RunningAppProcessInfo> apps = am.getRunningAppProcesses();
		String packageName = getPackageName();
		for (ActivityManager.RunningAppProcessInfo info : apps) {
			// Kills every running process of this package whose name ends in ":push".
			if (info.processName.startsWith(packageName) == true && info.processName.endsWith(":push")) {
				android.os.Process.killProcess(info.pid);
			}
		}
	}

	@Override
	public void connectionLost(Throwable arg0) {
		Log.w(TAG, "connection lost!");
		Log.e(TAG, " ", arg0);
		
		Log.w(TAG, "connect lost, begin reconnect...!");
		// Without a network, recovery is left to the connectivity receiver and the 10-second
		// RECONNECT timer.
		if (isNetworkAvailable() == true) {
			reconnectIfNecessary();
		}
	}

	@Override
	public void deliveryComplete(IMqttDeliveryToken arg0) {
		Log.w(TAG, "delivery complete!");
		// deliveryComplete()接收处理成功后回调信息
		MqttMessage msg;
		try {
			// This fires for outgoing publishes, such as the keepalive, and only logs their
			// payload.
			msg = arg0.getMessage();
			if (msg != null) {
				byte[] bytes = msg.getPayload();
				if (bytes != null) {
					String message = new String(bytes);
					Log.w(TAG, "message:" + message);
				}
			}
		} catch (MqttException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void messageArrived(String topic, MqttMessage mqttMessage)
			throws Exception {
		Log.w(TAG, "message arrived!");
		if (mqttMessage != null) {
			byte[] bytes = mqttMessage.getPayload();
			if (bytes != null) {
				String message = new String(bytes);
				Log.w(TAG, "message:" + message);
				// Only messages that have a payload are passed on for parsing.
				dispathMessage(message);
			}
		}
	}

	/**
	 * reconnect
	 */
	private synchronized void reconnectIfNecessary() {
		if (mMqttClient != null && mMqttClient.isConnected()) {
		    Log.w(TAG, "broker already connect!");
			return;
		} else {
			Log.w(TAG,"sucess reconnect!");
			// This is reached only when there is no client or it is disconnected;
			// onStartConnectioned checks the connection again under the same lock.
			onStartConnectioned();
		}
	}

	private void dispathMessage(String JsonMessage) {
		// A payload that does not parse into a NoticeData is dropped without storing or
		// broadcasting anything.
		NoticeData notice = JSONUtils.fromJson(JsonMessage, NoticeData.class);
		if (notice != null) {
			DBManager dbManager = new DBManager(this);	
			// The notice is stored before the broadcast is sent.
			dbManager.saveNotice(notice);
			dbManager.closeDB();
			
			// PushReceiver.getNoticeMsg parses this model number back into an int to choose the
			// notification text.
			String message = String.valueOf(notice.getModel());
			Intent intent = new Intent();
			intent.setAction("tonghui.push.receiver");
			intent.putExtra(PushReceiver.MESSAGE, message);
			sendBroadcast(intent);
		}
	}
	/**
	 * Bind , Default
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		// The service cannot be bound; clients control it only through the intents sent by
		// actionStart and actionStop.
		return null;
	}
}
