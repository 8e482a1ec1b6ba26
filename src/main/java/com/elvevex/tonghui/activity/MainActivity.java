/*
 * The home screen: a three-image banner that scrolls back and forth every five seconds while the
 * activity is resumed, and a grid of tiles whose clicks open other screens, some only after a
 * login check. Each tile has a badge count, recomputed on resume and whenever a MESSAGE_ACTION
 * broadcast carries a true refresh extra. On create it also starts the push service and checks the
 * server version in the background. If the server reports a higher version code than the installed
 * one, a dialog offers to download an APK to external storage, with a progress dialog, and hand it
 * to the package installer. Back must be pressed twice within two seconds to quit.
 */
package com.elvevex.tonghui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetVersion;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.about.AboutActivity;
import com.elvevex.tonghui.appointment.AppointmentListActivity;
import com.elvevex.tonghui.cache.AppointmentCache;
import com.elvevex.tonghui.cache.CustomerListCache;
import com.elvevex.tonghui.cache.GroupOnListCache;
import com.elvevex.tonghui.cache.InfoListCache;
import com.elvevex.tonghui.cache.OrderListCache;
import com.elvevex.tonghui.cache.PointListCache;
import com.elvevex.tonghui.cache.ProductDetailCache;
import com.elvevex.tonghui.cache.ProductListCache;
import com.elvevex.tonghui.cache.ShortRentListCache;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ConstValue;
import com.elvevex.tonghui.common.DBManager;
import com.elvevex.tonghui.common.ImageUtils;
import com.elvevex.tonghui.common.JSONUtils;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.common.PreferenceUtils;
import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.customer.CustomerListActivity;
import com.elvevex.tonghui.groupon.GroupOnListActivity;
import com.elvevex.tonghui.information.InformationListActivity;
import com.elvevex.tonghui.login.LoginActivity;
import com.elvevex.tonghui.model.UserData;
import com.elvevex.tonghui.model.VersionData;
import com.elvevex.tonghui.order.OrderListActivity;
import com.elvevex.tonghui.point.PointListActivity;
import com.elvevex.tonghui.product.CalaActivity;
import com.elvevex.tonghui.product.ProductListActivity;
import com.elvevex.tonghui.product.ShortRentListActivity;
import com.elvevex.tonghui.push.PushService;
import com.elvevex.tonghui.qa.QAListActivity;
import com.elvevex.tonghui.recommend.RecommendListActivity;
import com.elvevex.tonghui.widgets.TopActionBar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 应用程序首页
 *
 */
public class MainActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Action the receiver registered in onCreate listens for; senders must also set the boolean
	 * REFERSH extra to true, or badges are left unchanged.
	 */
	public static String MESSAGE_ACTION = "message.action";
	public static String REFERSH = "refersh";

	ImageView mImage1;
	ImageView mImage2;
	ImageView mImage3;

	HorizontalScrollView mScrollView;

	RelativeLayout mZuixinzixun;

	RelativeLayout mChangjianwenti;

	RelativeLayout mZixinzice;

	RelativeLayout mRongzifangan;

	RelativeLayout mJinrongjisuanqi;

	RelativeLayout mDuanzuyewu;

	RelativeLayout mYuyueshijia;

	RelativeLayout mWodedingdan;

	RelativeLayout mWodejifen;

	RelativeLayout mTuijiankehu;

	RelativeLayout mChoujianghuodong;

	RelativeLayout mGuanyu;

	RelativeLayout mWodekehu;

	RelativeLayout mBangongxitong;
	
	LinearLayout mBackEmployee;
	
	TextView mMsgZuixinzixun;
	TextView mMsgChangjianwenti;
	TextView mMsgRongzifangan;
	TextView mMsgDuanzuyewu;
	TextView mMsgYuyueshijia;
	TextView mMsgWodedingdan;
	TextView mMsgWodejifen;
	TextView mMsgTuijiankehu;
	TextView mMsgChoujianghuodong;
	TextView mMsgGuanyu;
	TextView mMsgWodekehu;
	TextView mMsgBangongxitong;

	Handler mRefreshHandler = new Handler();

	/**
	 * currentPage is the banner page index, 0 to 2, that scrollToNextPage changes and runnable
	 * scrolls to; l2r is the current direction; width is the screen width, used both as the page
	 * width and the banner image width.
	 */
	int currentPage = 0;
	boolean l2r = true;
	int width = 0;
	/**
	 * Re-posts itself every 5000 ms so the banner keeps advancing until stopUpdateTime removes it;
	 * onResume posts it and onPause removes it, so only one chain runs per resume.
	 */
	Runnable mRefreshRunnable = new Runnable() {
		@Override
		public void run() {
			scrollToNextPage();
			mRefreshHandler.postDelayed(this, 5000);
		}
	};
	/**
	 * Time in milliseconds of the last back press that showed the exit hint. Being static, it is
	 * shared by every instance of this activity.
	 */
	public static long EXIT_TIME = 0;

	/**
	 * Scrolls to page index times screen width, e.g. page 2 on a 1080-pixel-wide screen scrolls to
	 * x = 2160.
	 */
	private Runnable runnable = new Runnable() {
		public void run() {
			mScrollView.smoothScrollTo(currentPage * width, 0);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both flags are set before super.onCreate; onDestroy clears isHomeAlive again, while
		// isHomeCreated is not cleared in this class.
		DemoApplication.getInstance().isHomeAlive = true;
		DemoApplication.getInstance().isHomeCreated = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.main_home_content).setVisibility(View.GONE); // the main version's part of the shared layout

		// Captured once; onResume sizes the banner images from it and runnable computes scroll
		// offsets from it.
		width = UiUtils.getScreenWidth(this);

		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(getString(R.string.app_name), null,
				0, null);
		mTopActionBar.setTitleInCenter();

		mScrollView = (HorizontalScrollView) findViewById(R.id.scroll_image);

		mImage1 = (ImageView) findViewById(R.id.image_1);
		mImage1.setOnClickListener(this);
		mImage2 = (ImageView) findViewById(R.id.image_2);
		mImage2.setOnClickListener(this);
		mImage3 = (ImageView) findViewById(R.id.image_3);
		mImage3.setOnClickListener(this);

		mZuixinzixun = (RelativeLayout) findViewById(R.id.btn_zuixinzixun);
		mZuixinzixun.setOnClickListener(this);

		mChangjianwenti = (RelativeLayout) findViewById(R.id.btn_changjianwenti);
		mChangjianwenti.setOnClickListener(this);

		mZixinzice = (RelativeLayout) findViewById(R.id.btn_zixinzice);
		mZixinzice.setOnClickListener(this);

		mRongzifangan = (RelativeLayout) findViewById(R.id.btn_rongzifangan);
		mRongzifangan.setOnClickListener(this);

		mJinrongjisuanqi = (RelativeLayout) findViewById(R.id.btn_jinrongjisuanqi);
		mJinrongjisuanqi.setOnClickListener(this);

		mDuanzuyewu = (RelativeLayout) findViewById(R.id.btn_duanzuyewu);
		mDuanzuyewu.setOnClickListener(this);

		mYuyueshijia = (RelativeLayout) findViewById(R.id.btn_yuyueshijia);
		mYuyueshijia.setOnClickListener(this);

		mWodedingdan = (RelativeLayout) findViewById(R.id.btn_wodedingdan);
		mWodedingdan.setOnClickListener(this);

		mWodejifen = (RelativeLayout) findViewById(R.id.btn_wodejifen);
		mWodejifen.setOnClickListener(this);

		mTuijiankehu = (RelativeLayout) findViewById(R.id.btn_tuijiankehu);
		mTuijiankehu.setOnClickListener(this);

		mChoujianghuodong = (RelativeLayout) findViewById(R.id.btn_choujianghuodong);
		mChoujianghuodong.setOnClickListener(this);

		mGuanyu = (RelativeLayout) findViewById(R.id.btn_guanyu);
		mGuanyu.setOnClickListener(this);

		mWodekehu = (RelativeLayout) findViewById(R.id.btn_wodekehu);
		mWodekehu.setOnClickListener(this);

		mBangongxitong = (RelativeLayout) findViewById(R.id.btn_bangongxitong);
		mBangongxitong.setOnClickListener(this);

		mMsgZuixinzixun = (TextView) findViewById(R.id.msg_zuixinzixun);
		mMsgChangjianwenti = (TextView) findViewById(R.id.msg_changjianwenti);
		mMsgRongzifangan = (TextView) findViewById(R.id.msg_rongzifangan);
		mMsgDuanzuyewu = (TextView) findViewById(R.id.msg_duanzuyewu);
		mMsgYuyueshijia = (TextView) findViewById(R.id.msg_yuyueshijia);
		mMsgWodedingdan = (TextView) findViewById(R.id.msg_wodedingdan);
		mMsgWodejifen = (TextView) findViewById(R.id.msg_wodejifen);
		mMsgTuijiankehu = (TextView) findViewById(R.id.msg_tuijiankehu);
		mMsgChoujianghuodong = (TextView) findViewById(R.id.msg_choujianghuodong);
		mMsgGuanyu = (TextView) findViewById(R.id.msg_guanyu);
		mMsgWodekehu = (TextView) findViewById(R.id.msg_wodekehu);
		mMsgBangongxitong = (TextView) findViewById(R.id.msg_bangongxitng);

		mBackEmployee = (LinearLayout) findViewById(R.id.back_employee);
		
		// Registered here and unregistered only in onDestroy, so badges are also updated while the
		// activity is paused.
		mMessageReceiver = new MessageReceiver();
		IntentFilter messageFilter = new IntentFilter(MESSAGE_ACTION);
		registerReceiver(mMessageReceiver, messageFilter);
		
		// Called again in onResume, so the employee panel follows logins or logouts made in other
		// screens.
		showBottomIfLogined();
		
		PushService.actionStart(getApplicationContext());
		
		// The version task only starts if the installed version code was read; on
		// NameNotFoundException no check is made and mCode keeps its initial value.
		try {
			PackageManager pm = getPackageManager();
			mCode = pm.getPackageInfo(getPackageName(),0).versionCode;
			GetVersionTask getVersionTask=new GetVersionTask();
			getVersionTask.execute();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The panel is shown only when saved user JSON exists, parses to a non-null UserData and
	 * isEmployee is true; an empty value or a failed parse hides it.
	 */
	private void showBottomIfLogined(){
		String userDataString = PreferenceUtils.getValue(this,"KEY_USER_DATA");
		boolean show = false;
		if(!TextUtils.isEmpty(userDataString)){
			UserData userData = JSONUtils.fromJson(userDataString,UserData.class);
			if(null != userData){
				show = userData.isEmployee();
			}
		}
		if(show){
			mBackEmployee.setVisibility(View.VISIBLE);
		}else{
			mBackEmployee.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each banner image is full screen width at a 460:1080 ratio; e.g. width 720 gives 720 *
		// 460 / 1080 = 306, as integer division drops the .67.
		mImage1.getLayoutParams().width = width;
		mImage1.getLayoutParams().height = width * 460 / 1080;
		mImage2.getLayoutParams().width = width;
		mImage2.getLayoutParams().height = width * 460 / 1080;
		mImage3.getLayoutParams().width = width;
		mImage3.getLayoutParams().height = width * 460 / 1080;

		ImageUtils.setImage(this, mImage1, "image1small.jpg",
				R.drawable.image1small);
		ImageUtils.setImage(this, mImage2, "image2small.jpg",
				R.drawable.image2small);
		ImageUtils.setImage(this, mImage3, "image3small.jpg",
				R.drawable.image3small);

		// Restarts the auto-scroll; the first advance happens 5 seconds after resuming.
		startUpdateTime();
		Log.d("onResume", "setMsgCount");
		setMsgCount();
		showBottomIfLogined();
	}

	@Override
	public void onPause() {
		super.onPause();

		stopUpdateTime();
	}

	private void startUpdateTime() {
		mRefreshHandler.postDelayed(mRefreshRunnable, 5000);
	}

	private void stopUpdateTime() {
		mRefreshHandler.removeCallbacks(mRefreshRunnable);
	}

	/**
	 * Moves back and forth instead of wrapping: starting at 0 with l2r true the pages go 0, 1, 2,
	 * then 1 with l2r set false, 0, then 1 with l2r set true, 2, and so on.
	 */
	private void scrollToNextPage() {
		if (l2r) {
			if (currentPage == 0) {
				currentPage = 1;
			} else if (currentPage == 1) {
				currentPage = 2;
			} else if (currentPage == 2) {
				currentPage = 1;
				l2r = false;
			}

		} else {
			if (currentPage == 0) {
				currentPage = 1;
				l2r = true;
			} else if (currentPage == 1) {
				currentPage = 0;
			} else if (currentPage == 2) {
				currentPage = 1;
			}
		}

		// The scroll is posted as a separate message on the current thread's looper, so it runs
		// after this callback returns rather than inline.
		Handler handler = new Handler();
		handler.post(runnable);
		return;
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. The banner images open BigImageActivity with
		// IMAGEFLAG naming the large image file. The appointment, recommend, order and point tiles
		// first check login; when not logged in they open LoginActivity and show need_login
		// instead.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.image_1:
			intent = new Intent(this, BigImageActivity.class);
			intent.putExtra("IMAGEFLAG", "image1big.jpg");
			startActivity(intent);
			break;
		case R.id.image_2:
			intent = new Intent(this, BigImageActivity.class);
			intent.putExtra("IMAGEFLAG", "image2big.jpg");
			startActivity(intent);
			break;
		case R.id.image_3:
			intent = new Intent(this, BigImageActivity.class);
			intent.putExtra("IMAGEFLAG", "image3big.jpg");
			startActivity(intent);
			break;
		case R.id.btn_yuyueshijia: {
			if(UiUtils.isLogined(mContext))
			{
				AppointmentCache appointmentInfoListCache = new AppointmentCache();
				appointmentInfoListCache.appointmentData.setType(1);
				JumpManager.jump(this, AppointmentListActivity.class, appointmentInfoListCache);
			}else
			{
				Intent gotoLogin =new Intent(this,LoginActivity.class);
				startActivity(gotoLogin);
				showMessage(R.string.need_login);
			}
		}break;
		case R.id.btn_zixinzice:
		{
			// The stored credit result is read and the database closed before navigating; a
			// positive result opens CreditResultActivity, zero or less opens CreditActivity.
			DBManager db = new DBManager(mContext);
			int creditresult = db.getCreditResult();
			db.closeDB();
			if(creditresult > 0)
			{
				Intent creditResultIntent = new Intent(this,CreditResultActivity.class);
				startActivity(creditResultIntent);
			}else{
				Intent creditIntent = new Intent(this,CreditActivity.class);
				startActivity(creditIntent);
			}
			break;
		}
		case R.id.btn_jinrongjisuanqi: {
			JumpManager.jump(this, CalaActivity.class, new ProductDetailCache());
		}break;
		case R.id.btn_rongzifangan: {
			JumpManager.jump(this, ProductListActivity.class, new ProductListCache());
		}break;
		case R.id.btn_duanzuyewu: {
			JumpManager.jump(this, ShortRentListActivity.class, new ShortRentListCache());
		}break;
		case R.id.btn_tuijiankehu: {
			if(UiUtils.isLogined(mContext))
			{
				JumpManager.jump(this, RecommendListActivity.class, null);
			}else
			{
				Intent gotoLogin =new Intent(this,LoginActivity.class);
				startActivity(gotoLogin);
				showMessage(R.string.need_login);
			}
		}break;
		case R.id.btn_choujianghuodong: {
			JumpManager.jump(this, GroupOnListActivity.class, new GroupOnListCache());
		}break;
		case R.id.btn_zuixinzixun: {
			JumpManager.jump(this, InformationListActivity.class, new InfoListCache());
		}break;
		case R.id.btn_changjianwenti: {
			// The question list is given an InfoListCache, the same cache type as the information
			// list above.
			JumpManager.jump(this, QAListActivity.class, new InfoListCache());
		}break;
		case R.id.btn_wodedingdan: {
			if(UiUtils.isLogined(mContext))
			{
				JumpManager.jump(this, OrderListActivity.class, new OrderListCache());
			}else
			{
				Intent gotoLogin =new Intent(this,LoginActivity.class);
				startActivity(gotoLogin);
				showMessage(R.string.need_login);
			}
		}break;
		case R.id.btn_wodejifen: {
			if(UiUtils.isLogined(mContext))
			{
				JumpManager.jump(this, PointListActivity.class, new PointListCache());
			}else
			{
				Intent gotoLogin =new Intent(this,LoginActivity.class);
				startActivity(gotoLogin);
				showMessage(R.string.need_login);
			}
		}break;
		case R.id.btn_guanyu: {
			JumpManager.jump(this, AboutActivity.class, null);
		}break;
		// Unlike the order and point tiles, this one opens without a login check.
		case R.id.btn_wodekehu: {
			JumpManager.jump(this, CustomerListActivity.class, new CustomerListCache());
		}break;
		case R.id.btn_bangongxitong: {
			// This tile only shows the waiting_next message and opens nothing.
			showMessage(R.string.waiting_next);
		}break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		DemoApplication.getInstance().isHomeAlive = false;
		// Matches the registration in onCreate; without it the receiver would leak when the
		// activity is destroyed.
		unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so the activity is not finished by the default handling;
		// other keys go to the superclass.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			toastTwiceToExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void toastTwiceToExit() {
		// A first press, or one more than 2000 ms after the last hint, shows the hint and records
		// the time; a second press within 2000 ms quits. E.g. presses at 0 and 1500 ms quit,
		// presses at 0 and 2500 ms show the hint twice.
		if (System.currentTimeMillis() - EXIT_TIME > 2000) {
			showMessage(R.string.twice_to_exit);
			EXIT_TIME = System.currentTimeMillis();
		} else {
			quit();
		}
	}
	
	/**
	 * An inner, non-static class, so onReceive can call the enclosing activity's setMsgCount.
	 */
	public class MessageReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent != null && MESSAGE_ACTION.equals(intent.getAction())){
				boolean refersh = intent.getBooleanExtra(REFERSH, false);
				if(refersh){
					Log.d("refersh", "setMsgCount");
					setMsgCount();
				}
			}
		}
	}
	
	private MessageReceiver mMessageReceiver;
	
	/**
	 * Proceeds only once the badge views are bound; only the first is checked, since onCreate
	 * assigns them all together. Each badge calls setModels with one or more ids and then query
	 * for its count, so every setModels must come directly before its own query, as mNotice keeps
	 * the last selection.
	 */
	private void setMsgCount(){
		if(mMsgZuixinzixun != null){
			mNotice.setModels(1);
			int count = mNotice.query();
			setNoticeText(mMsgZuixinzixun,count);
			mNotice.setModels(2);
			count = mNotice.query();
			setNoticeText(mMsgChangjianwenti,count);
			mNotice.setModels(3);
			count = mNotice.query();
			setNoticeText(mMsgRongzifangan,count);
			mNotice.setModels(93);
			count = mNotice.query();
			setNoticeText(mMsgDuanzuyewu,count);
			mNotice.setModels(5,7);
			count = mNotice.query();
			setNoticeText(mMsgYuyueshijia,count);
			mNotice.setModels(10,19,40,51);
			count = mNotice.query();
			setNoticeText(mMsgWodedingdan,count);
			mNotice.setModels(12,13);
			count = mNotice.query();
			setNoticeText(mMsgWodejifen,count);
			mNotice.setModels(15,16,17,18);
			count = mNotice.query();
			setNoticeText(mMsgTuijiankehu,count);
			mNotice.setModels(52);
			count = mNotice.query();
			setNoticeText(mMsgChoujianghuodong,count);
			mNotice.setModels(33);
			count = mNotice.query();
			setNoticeText(mMsgGuanyu,count);
			mNotice.setModels(4,6,8,9,11,14);
			count = mNotice.query();
			setNoticeText(mMsgWodekehu,count);
			mNotice.setModels(20);
			count = mNotice.query();
			setNoticeText(mMsgBangongxitong,count);
		}
	}
	
	/**
	 * A count of zero hides the badge; any other count is shown as its number, e.g. 3 shows "3".
	 */
	private void setNoticeText(TextView view,int count){
		if(count == 0){
			view.setVisibility(View.GONE);
		}else{
			view.setVisibility(View.VISIBLE);
			view.setText(String.valueOf(count));
		}
	}
	
	/**
	 * Installed version code. It starts at Integer.MAX_VALUE, so if it is never set, no server
	 * version can be greater and the update dialog never appears.
	 */
	private int mCode = Integer.MAX_VALUE;
	
	/**
	 * The message joins the display version and update notes. The negative button starts the
	 * download; the positive button has an empty handler, so it only closes the dialog.
	 */
	public void showDialog(VersionData versionData) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("发现新版本："+versionData.getVersiondisplay()+"\n"+versionData.getUpdateinfo());
		builder.setNegativeButton(
				R.string.about_download,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						downLoadApk();
					}
				});
		builder.setPositiveButton(R.string.about_download_later,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.create().show();
	}
	
	/**
	 * The progress dialog is shown on the UI thread while the download runs on a new thread. The
	 * finally block dismisses it whether the download succeeded, threw, or returned null. A null
	 * file means external storage was not mounted, and nothing is installed.
	 */
	protected void downLoadApk() {
        final ProgressDialog pd;    //进度条对话框  
        pd = new  ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);  
        pd.setMessage("正在下载更新");
        pd.show();  
        new Thread(){  
            @Override  
            public void run() {  
                try {  
                    // The APK address is built from ConstValue.host() with the fixed path /1.apk.
                    File file = getFileFromServer("http://" + ConstValue.host() + "/1.apk", pd);  
                    if(file!=null)
                    {
                    	installApk(file);
                    }
                } catch (Exception e) {  
                    e.printStackTrace();  
                } finally {
                    pd.dismiss();  
                }  
            }}.start();
	}

	/**
	 * ACTION_VIEW with a file Uri and the APK MIME type passes the downloaded file to the system
	 * package installer.
	 */
	protected void installApk(File file) {
        Intent intent = new Intent();  
        //执行动作  
        intent.setAction(Intent.ACTION_VIEW);  
        //执行的数据类型  
        intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");  
        startActivity(intent);  
    }

	/**
	 * Fetches the version in doInBackground through ApiUtil.getVersion and compares it on the UI
	 * thread in onPostExecute; onPreExecute and onCancelled do nothing.
	 */
	private class GetVersionTask extends AsyncTask<String, Integer, RetVersion> {
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected RetVersion doInBackground(String... params) {
			return ApiUtil.getVersion();
		}

		@Override
		protected void onPostExecute(RetVersion ret) {
			// The dialog appears only when RetChecker.checkStat accepts the response and the
			// server version is strictly greater; an equal version shows nothing.
			if (RetChecker.checkStat(ret)) {
				if(ret.getData().getVersion()>mCode)
				{
					showDialog(ret.getData());
				}
			}
		}

		@Override
		protected void onCancelled(RetVersion result) {
			
		}
	}
	
	/**
	 * Returns null when external storage is not mounted. Otherwise it streams the response into
	 * tonghui.apk at the root of external storage, replacing any earlier file, and reports
	 * progress against the content length. Exceptions propagate to the caller's catch block.
	 */
	public static File getFileFromServer(String path, ProgressDialog pd) throws Exception{      
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的  
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){  
            URL url = new URL(path);  
            HttpURLConnection conn =  (HttpURLConnection) url.openConnection();  
            // The nested try/finally blocks close the file, stream and connection in reverse order
            // of opening, even when a read or write throws.
            try {
            conn.setConnectTimeout(5000);  
            //获取到文件的大小   
            pd.setMax(conn.getContentLength());  
            InputStream is = conn.getInputStream();  
            try {
            File file = new File(Environment.getExternalStorageDirectory(), "tonghui.apk");  
            FileOutputStream fos = new FileOutputStream(file);  
            BufferedInputStream bis = new BufferedInputStream(is);  
            try {
            byte[] buffer = new byte[1024];  
            int len ;  
            int total=0;  
            // total is the running byte count; e.g. after three full 1024-byte reads, the progress
            // is 3072.
            while((len =bis.read(buffer))!=-1){  
                fos.write(buffer, 0, len);  
                total+= len;  
                //获取当前下载量  
                pd.setProgress(total);  
            }  
            } finally {
            fos.close();  
            bis.close();  
            }
            // The file is returned only after the inner finally has closed the output stream, so
            // the installer gets the complete file.
            return file;  
            } finally {
            is.close();  
            }
            } finally {
            conn.disconnect();
            }
        }  
        else{  
            return null;  
        }
    }  
}
