/*
 * Common base for the app's screens: on creation it initialises the image loader once and hides
 * the title bar. It then restores or receives a page cache carried in an ExchangeModel under
 * "exchange_model", and sends the user to the home or splash screen depending on the application's
 * state flags. While the screen is open the cache lives in mPageCache; it is saved on state loss
 * and removed from AppData on close unless isNeedCache is set. It also provides shared helpers for
 * login and logout, exit via the splash screen, toasts and one tracked progress dialog.
 */
package com.elvevex.tonghui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.cache.ExchangeModel;
import com.elvevex.tonghui.cache.PageCache;
import com.elvevex.tonghui.common.AppData;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.DBManager;
import com.elvevex.tonghui.common.JSONUtils;
import com.elvevex.tonghui.common.NetParam;
import com.elvevex.tonghui.common.Notice;
import com.elvevex.tonghui.common.PreferenceUtils;
import com.elvevex.tonghui.model.UserData;
import com.elvevex.tonghui.push.PushService;
import com.elvevex.tonghui.widgets.TopActionBar;

public class BaseActivity extends Activity {

	public Context mContext = null;
	public TopActionBar mTopActionBar = null;
	protected PageCache mPageCache;
	private ProgressDialog mProgressDialog;
	protected ClickCallbackImplReturn mCallbackReturn = new ClickCallbackImplReturn();
	protected ExchangeModel mExchangeModel;
	protected Bundle bundle;
	protected boolean isNeedCache = false;

	protected Notice mNotice = new Notice();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The flag lives on the application object, so once any screen has set it, later screens
		// skip the initialisation.
		if(!DemoApplication.getInstance().isImageInited) {
			DemoApplication.initImageLoader(getApplicationContext());
			DemoApplication.getInstance().isImageInited = true;
		}
		// Requested before subclasses call setContentView after super.onCreate, because window
		// features must be set before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = this;

		if (savedInstanceState != null) {
			bundle = savedInstanceState;
			mExchangeModel = (ExchangeModel) bundle
					.getParcelable("exchange_model");
			if (mExchangeModel != null) {
				mPageCache = mExchangeModel.getPageCache();
				if (mPageCache == null) {
					// The key carries the page cache class name after '#'
					String key = mExchangeModel.getKey();
					if (!TextUtils.isEmpty(key) && key.indexOf("#") >= 0) {
						// For a key "p#com.example.FooCache", index points just past the first
						// '#', so className is "com.example.FooCache".
						int index = key.indexOf("#") + 1;
						String className = key.substring(index);
						try {
							Class<?> parent = PageCache.class;
							Class<?> child = Class.forName(className);
							// Only PageCache subclasses are created, through their no-argument
							// constructor; any other class leaves mPageCache null.
							if (parent.isAssignableFrom(child)) {
								mPageCache = (PageCache) child.newInstance();
							}

							// The result, possibly null, goes back into the model and bundle so
							// later reads of bundle see it; reflection failures are only logged.
							mExchangeModel.setPageCache(mPageCache);
							bundle.putParcelable("exchange_model",
									mExchangeModel);
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						} catch (InstantiationException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		// Intent extras replace the restored bundle; if they hold no "exchange_model",
		// mExchangeModel becomes null while mPageCache keeps any value restored above.
		if (DemoApplication.getInstance().isHomeAlive) {
			if (getIntent() != null && getIntent().getExtras() != null) {
				bundle = getIntent().getExtras();
				mExchangeModel = (ExchangeModel) bundle
						.getParcelable("exchange_model");
				if (mExchangeModel != null) {
					mPageCache = mExchangeModel.getPageCache();
				}
			}
		} else if (DemoApplication.getInstance().isHomeCreated) {
			// Each branch in this case calls goHome.
			if (getIntent() != null && getIntent().getExtras() != null) {
				boolean fromPush = false;
				if (!fromPush) {
					goHome();
				}
			} else {
				goHome();
			}
		} else {
			if (!DemoApplication.getInstance().isAppStarted) {
				goSplash();
			}
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the page cache is saved, in a fresh model with no key; onCreate reads it back from
		// the same "exchange_model" entry.
		if (outState != null) {
			ExchangeModel em = new ExchangeModel();
			em.setPageCache(mPageCache);
			outState.putParcelable("exchange_model", em);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void finish() {
		// finish and onDestroy both release the cache; nulling the field after the first release
		// stops the second from removing it again.
		if (mPageCache != null && !isNeedCache) {
			AppData.removePageCache(mPageCache);
			mPageCache = null;
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mPageCache != null && !isNeedCache) {
			AppData.removePageCache(mPageCache);
			mPageCache = null;
		}
	}

	/**
	 * Subclasses hand this to the top action bar as its back action, so closing goes through
	 * finish and releases the cache.
	 */
	private class ClickCallbackImplReturn implements ClickCallback {

		@Override
		public void doClick() {
			finish();
		}

	}
	
	public void goHome() {
		Intent intent = new Intent(DemoApplication.getInstance(),
				MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void goSplash() {
		Intent intent = new Intent(DemoApplication.getInstance(),
				SplashActivity.class);
		// With CLEAR_TOP, SINGLE_TOP makes a running SplashActivity receive the intent in
		// onNewIntent instead of being recreated.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	/**
	 * Sets the global user and persists the credit result. It saves id and name, starts a
	 * background fetch of list data, then saves the user as JSON to preferences.
	 */
	public void loginSuccess(UserData userdata) {
		// Set first because the credit result saved just below is read back from this global.
		NetParam.userData = userdata;
        DBManager db = new DBManager(getApplicationContext());
        db.setCreditResult(NetParam.userData.getCreditresult());
        db.closeDB();
		PreferenceUtils.setValue(this, "KEY_LOGIN_ID",
				userdata.getUserid());
		PreferenceUtils.setValue(this, "KEY_LOGIN_NAME",
				userdata.getLoginname());
        (new Thread(new Runnable(){
            public void run() {
                // Runs on a plain thread that nothing waits for, so login and the preference
                // writes go ahead at once.
                DemoApplication.getInstance().getAllListData();
            }
        })).start();
		PreferenceUtils.setValue(this, "KEY_USER_DATA",
				JSONUtils.toJson(userdata));
	}

	public void logout() {
		// The login name is left in preferences; only the user JSON and login id are cleared.
		PreferenceUtils.setValue(this, "KEY_USER_DATA", "");

		PushService.actionStop(getApplicationContext());
		PreferenceUtils.setValue(this, "KEY_LOGIN_ID", "");
	}

	public void quit() {
		Intent intent = new Intent(DemoApplication.getInstance(),
				SplashActivity.class);
		// The exit_app extra is the only difference from goSplash; acting on it is left to
		// SplashActivity.
		intent.putExtra("exit_app", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	public void showMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void showMessage(int strId) {
		Toast.makeText(this, getResources().getString(strId), Toast.LENGTH_SHORT).show();
	}

    public void showProgressDialog() {
		showProgressDialog(getResources().getString(R.string.waitinghint));
	}

	public void showProgressDialog(String msg) {
		// Each call builds a new dialog and overwrites the field, so dismissProgressDialog closes
		// only the most recent one.
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setMessage(msg);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.show();
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}
}
