/*
 * Runs the about screen: it shows the installed version name, sends taps on its rows and buttons
 * to the login, registration, profile, company, install-app, feedback and article screens, and
 * checks for updates. The check runs GetVersionTask, which fetches the server version off the main
 * thread and compares it with mCode read in onCreate; a higher server number opens a dialog.
 * Accepting starts downLoadApk, whose worker thread streams the APK through getFileFromServer,
 * keeps it only if isSignedAsThisApp passes, then hands it to installApk. The two buttons change
 * meaning with login state: edit profile and logout when logged in, login and register otherwise.
 */
package com.elvevex.tonghui.about;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetVersion;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ConstValue;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.login.LoginActivity;
import com.elvevex.tonghui.login.RegisterActivity;
import com.elvevex.tonghui.login.UpdateUserActivity;
import com.elvevex.tonghui.model.VersionData;
import com.elvevex.tonghui.widgets.TopActionBar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class AboutActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Installed versionCode, read in onCreate; the MAX_VALUE default means that if the lookup
	 * fails no server version counts as newer, e.g. 12 > 2147483647 is false, so no update is
	 * offered.
	 */
	private int mCode = Integer.MAX_VALUE;

	private ImageView mLogo;
	private TextView mVersion;
	private TextView mCompany;
	private TextView mInstallapp;
	private TextView mAdviser;
	private TextView mCheckVersion;

	private TextView mArticle;

	private Button mEditUser;
	private Button mLogout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		findViewById(R.id.main_about_header).setVisibility(View.GONE); // the main version's part of the shared layout

		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(getString(R.string.about_title),
				mCallbackReturn, "", null);

		mLogo = (ImageView) findViewById(R.id.logo);
		mVersion = (TextView) findViewById(R.id.version);
		mCompany = (TextView) findViewById(R.id.about_company);
		mInstallapp = (TextView) findViewById(R.id.about_installapp);
		mAdviser = (TextView) findViewById(R.id.about_adviser);
		mCheckVersion = (TextView) findViewById(R.id.about_version);
		mArticle = (TextView) findViewById(R.id.about_article);

		mEditUser = (Button) findViewById(R.id.edit_user_info);
		mLogout = (Button) findViewById(R.id.logout);

		// Logged-out users see the two buttons relabeled login and register; onClick rechecks the
		// login state on each tap to pick the action.
		if (!UiUtils.isLogined(mContext)) {
			mEditUser.setText(R.string.login_title);
			mLogout.setText(R.string.login_register);
		}

		mEditUser.setOnClickListener(this);
		mLogout.setOnClickListener(this);
		mCompany.setOnClickListener(this);
		mInstallapp.setOnClickListener(this);
		mAdviser.setOnClickListener(this);
		mCheckVersion.setOnClickListener(this);
		mArticle.setOnClickListener(this);

		// Reads the version name for display and the versionCode for the update comparison; on
		// NameNotFoundException both keep their defaults.
		PackageManager pm = getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(getPackageName(), 0);
			String versionName = pi.versionName;
			mCode = pi.versionCode;
			mVersion.setText("示例用车无忧 " + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Each branch compares v by identity with the views wired in onCreate; any other view does
		// nothing.
		Intent gotoLogin = null;
		if (v == mEditUser) {
			if (UiUtils.isLogined(mContext)) {
				JumpManager.jump(this, UpdateUserActivity.class, null);
			} else {
				gotoLogin = new Intent(mContext, LoginActivity.class);
				startActivity(gotoLogin);
			}
		} else if (v == mLogout) {
			if (UiUtils.isLogined(mContext)) {
				// After logging out the login screen opens and the buttons take the logged-out
				// labels, so they match the state the next tap will find.
				logout();
				gotoLogin = new Intent(this, LoginActivity.class);
				startActivity(gotoLogin);
				mEditUser.setText("登录");
				mLogout.setText("注册");
			} else {
				gotoLogin = new Intent(mContext, RegisterActivity.class);
				startActivity(gotoLogin);
			}
		} else if (v == mCompany) {
			JumpManager.jump(this, AboutCompanyActivity.class, null);
		} else if (v == mInstallapp) {
			JumpManager.jump(this, InstallappActivity.class, null);
		} else if (v == mAdviser) {
			// Feedback needs a logged-in user; otherwise the login screen opens and a need-login
			// message is shown.
			if (UiUtils.isLogined(mContext)) {
				JumpManager.jump(this, AdviseActivity.class, null);
			} else {
				gotoLogin = new Intent(this, LoginActivity.class);
				startActivity(gotoLogin);
				showMessage(R.string.need_login);
			}
		} else if (v == mCheckVersion) {
			// A new task per tap, since an AsyncTask instance can be executed only once.
			GetVersionTask getVersionTask = new GetVersionTask();
			getVersionTask.execute();
		} else if (v == mArticle) {
			JumpManager.jump(this, ArticleActivity.class, null);
		}
	}

	/**
	 * Fetches version info in the background while a progress dialog is up; success, failure and
	 * cancellation each dismiss it and show a result.
	 */
	private class GetVersionTask extends AsyncTask<String, Integer, RetVersion> {
		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected RetVersion doInBackground(String... ps) {
			return ApiUtil.getVersion();
		}

		@Override
		protected void onPostExecute(RetVersion r) {
			dismissProgressDialog();
			if (RetChecker.checkStat(r)) {
				// Only a strictly larger server versionCode counts as new, e.g. server 12 against
				// installed 11 opens the dialog, 11 against 11 does not.
				boolean hasNew = r.getData().getVersion() > mCode ? true : false;
				if (hasNew) {
					showDialog(r.getData());
				} else {
					showMessage(R.string.about_no_new_version);
				}
			} else {
				// A failed or null response shows the same no-new-version message as an up-to-date
				// app.
				showMessage(R.string.about_no_new_version);
			}
		}

		@Override
		protected void onCancelled(RetVersion r) {
			dismissProgressDialog();
			showMessage(R.string.about_no_new_version);
		}
	}

	/* 显示Dialog的method */
	public void showDialog(VersionData data) {
		// The message shows the display version, then the update notes on the next line.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("发现新版本：" + data.getVersiondisplay() + "\n"
				+ data.getUpdateinfo());
		// The negative button starts the download; the positive one does nothing beyond the
		// dialog's default dismissal.
		builder.setNegativeButton(R.string.about_download,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						downLoadApk();
					}
				});
		builder.setPositiveButton(R.string.about_download_later,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		AlertDialog ad = builder.create();
		ad.show();
	}

	protected void downLoadApk() {
		final ProgressDialog pd;
		pd = new ProgressDialog(this);
		// Horizontal style so getFileFromServer can show bytes read against the content length.
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.show();
		// Network and file work run on a plain thread, not the UI thread; exceptions are only
		// printed, and the finally block dismisses the dialog on every path.
		new Thread() {
			@Override
			public void run() {
				try {
					File file = getFileFromServer(
							"http://" + ConstValue.host() + "/1.apk", pd);
					// Null means external storage was not mounted, so nothing was downloaded.
					if (file != null) {
						// The downloaded file is installed only when it matches this app's package
						// and signatures; otherwise it is deleted.
						if (isSignedAsThisApp(file)) {
							installApk(file);
						} else {
							file.delete();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					pd.dismiss();
				}
			}
		}.start();
	}

	/**
	 * Returns true only when the archive parses, carries at least one signature, has this app's
	 * package name and has a signature set equal to the installed app's, e.g. installed {A}
	 * against archive {A} is true, against {A, B} false.
	 */
	private boolean isSignedAsThisApp(File file) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo own = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Sets make the comparison ignore order and repeated entries.
			return own.signatures != null
					&& new HashSet<>(Arrays.asList(own.signatures))
							.equals(new HashSet<>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			// If this app's own package info cannot be read, the file is rejected.
			return false;
		}
	}

	/**
	 * Hands the file to the system installer through a VIEW intent with the APK MIME type.
	 */
	protected void installApk(File file) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * Streams path into example.apk at the external storage root, overwriting any earlier copy,
	 * and returns that file, or null when external storage is not mounted; network and I/O
	 * exceptions go to the caller.
	 */
	public static File getFileFromServer(String path, ProgressDialog pd)
			throws Exception {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			try {
			// Connect timeout of 5000 ms, that is 5 seconds.
			conn.setConnectTimeout(5000);
			// Progress max is the byte count the server reports, so progress reaches max once the
			// whole body is read.
			pd.setMax(conn.getContentLength());

			InputStream is = conn.getInputStream();
			try {
			File file = new File(
					Environment.getExternalStorageDirectory(), "example.apk");
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			try {
			byte[] buffer = new byte[1024];
			int len;
			// Running byte count: after three full 1024-byte reads progress is 3072; the last read
			// may be shorter.
			int total = 0;
			while ((len = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				pd.setProgress(total);
			}
			} finally {
			// The nested finally blocks close the file and buffered streams, then the raw stream,
			// then the connection, even when an earlier step throws.
			fos.close();
			bis.close();
			}
			return file;
			} finally {
			is.close();
			}
			} finally {
			conn.disconnect();
			}
		} else {
			return null;
		}
	}

}
