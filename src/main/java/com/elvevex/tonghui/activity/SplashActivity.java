/*
 * Shows a splash image for three seconds and then opens the main screen, restoring a saved login
 * from preferences first when one is stored. Intents carrying the "exit_app" or "logout" extras
 * are handled both at creation and when redelivered. Exit kills the app's processes and logout
 * goes to the login screen. While the splash is shown, image data and list data are loaded on
 * background threads through the application singleton.
 */
package com.elvevex.tonghui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.common.DBManager;
import com.elvevex.tonghui.common.ImageUtils;
import com.elvevex.tonghui.common.JSONUtils;
import com.elvevex.tonghui.common.NetParam;
import com.elvevex.tonghui.common.PreferenceUtils;
import com.elvevex.tonghui.login.LoginActivity;
import com.elvevex.tonghui.model.UserData;

import java.util.List;

public class SplashActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		DemoApplication.getInstance().isAppStarted = true;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(2001, 2001);
		super.onCreate(savedInstanceState);
		
		// When the task already has activities and this is a plain launcher start, this instance
		// just finishes, so the existing stack comes forward instead of a second splash.
		if (!isTaskRoot()) {
			Intent intent = getIntent();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
					&& Intent.ACTION_MAIN.equals(intent.getAction())) {
				finish();
				return;
			}
		}
		
		// "exit_app" is checked before "logout", so an intent carrying both quits. Either branch
		// returns before the layout is set, so no splash is drawn and no delayed navigation is
		// scheduled.
		if (getIntent() != null && getIntent().getExtras() != null) {
			boolean exit = getIntent().getExtras().getBoolean("exit_app", false);
			boolean logout = getIntent().getExtras().getBoolean("logout", false);
			if (exit) {
				quit();
				return ;
			} else if (logout) {
				logout();
				return ;
			}
		}
	
		setContentView(R.layout.activity_splash);
		ImageView img = (ImageView) findViewById(R.id.img_splash);
		ImageUtils.setImage(this,img, "guanggao.jpg", R.drawable.guanggao);
		// Navigation runs 3000 ms later on the looper of the thread running onCreate.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				gotoMainPage();
			}
		}, 3000L);
		
		//放入线程初始化
		new Thread(new Runnable() {
			@Override
			public void run() {
				DemoApplication.getInstance().getAllImagesData();
			}
		}).start();

	}

	private void gotoMainPage(){
		boolean autoLogin=false;
		// Reads back the JSON that loginSuccess stored. If the value is empty or does not parse to
		// a UserData, autoLogin stays false.
		String userDataString=PreferenceUtils.getValue(this, "KEY_USER_DATA");
		if (!TextUtils.isEmpty(userDataString)) {
			UserData userData = JSONUtils.fromJson(userDataString, UserData.class);
			if (userData != null) {
				loginSuccess(userData);
				autoLogin = true;
			}
		}
		
		
		if (autoLogin) {
			Intent gotoMain = new Intent(this, MainActivity.class);
			startActivity(gotoMain);
		}
		else {
			//放入线程初始化
			new Thread(new Runnable() {
				@Override
				public void run() {
					DemoApplication.getInstance().getAllListData2();
				}
			}).start();
			Intent gotoMain = new Intent(this, MainActivity.class);
			startActivity(gotoMain);
		}
		
	}
	
	/**
	 * The static NetParam.userData must be set before the credit result is read from it into the
	 * database, and the helper is closed straight away. Storing the login name and the user JSON
	 * lets gotoMainPage log in automatically on the next start.
	 */
	public void loginSuccess(UserData userData) {
		NetParam.userData = userData;
		DBManager db=new DBManager(getApplicationContext());
		db.setCreditResult(NetParam.userData.getCreditresult());
		db.closeDB();
		//放入线程初始化
		new Thread(new Runnable() {
			@Override
			public void run() {
				DemoApplication.getInstance().getAllListData();
			}
		}).start();		
		PreferenceUtils.setValue(this, "KEY_LOGIN_NAME", userData.getLoginname());
		PreferenceUtils.setValue(this, "KEY_USER_DATA", JSONUtils.toJson(userData));
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// Here the two extras are tested independently rather than as an else-if chain.
		if (intent != null) {
			if (intent.getExtras() != null) {
				boolean exit = intent.getExtras().getBoolean("exit_app", false);
				boolean logout = intent.getExtras().getBoolean("logout", false);
				if (exit) {
					quit();
				} 
				if (logout) {
					logout();
				}
			}
		}
		super.onNewIntent(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so the user cannot leave the splash before navigation runs.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void logout() {
		Intent gotoLogin = new Intent(this, LoginActivity.class);
		startActivity(gotoLogin);
		finish();
	}

	/**
	 * Clears the started and home flags and finishes. It then kills every running process whose
	 * name starts with the package name, except names ending in ":push". For example, "pkg" and
	 * "pkg:remote" are killed but "pkg:push" survives. The current process is included.
	 */
	public void quit() {
		DemoApplication.getInstance().isAppStarted = false;
		DemoApplication.getInstance().isHomeCreated = false;
		finish();
		
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> apps = am.getRunningAppProcesses();
		String packageName = this.getPackageName();
		
		for (ActivityManager.RunningAppProcessInfo info : apps) {
			if ((info.processName.startsWith(packageName)) && (!info.processName.endsWith(":push"))) {
				android.os.Process.killProcess(info.pid);
			}
		}
	}

}
