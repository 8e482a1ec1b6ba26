package com.elvevex.tonghui.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.elvevex.tonghui.ApiRet.RetChe;
import com.elvevex.tonghui.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class UiUtils {

	/**
	 * Logged in while a login id is stored; logout clears it.
	 */
	public static boolean isLogined(Context context) {
		return !TextUtils.isEmpty(PreferenceUtils.getValue(context, PreferenceUtils.KEY_LOGIN_ID));
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * App-private files directory where the downloaded images and cars.json live.
	 */
	public static String getDataDir(Context context) {
		return context.getFilesDir().getAbsolutePath();
	}

	/**
	 * Money amount with two decimals, e.g. 1234.5f gives "1234.50".
	 */
	public static String getFormatStringOfFloat(float value) {
		return String.format(Locale.US, "%.2f", value);
	}

	/**
	 * Text of a raw resource read as UTF-8; "" when it cannot be read.
	 */
	public static String getRawString(Context context, int rawId) {
		InputStream in = null;
		try {
			in = context.getResources().openRawResource(rawId);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return new String(out.toByteArray(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Reads the brand / series / model tree saved from cars.get. A missing or unreadable file
	 * gives an empty tree.
	 */
	public static RetChe readCheList(String path) {
		RetChe che = null;
		File file = new File(path);
		if (file.isFile()) {
			InputStream in = null;
			try {
				in = new FileInputStream(file);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				che = JSONUtils.fromJson(new String(out.toByteArray(), "UTF-8"), RetChe.class);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return che != null ? che : new RetChe();
	}

	/**
	 * Icon of an appointment revision status: 1 and 2 wait for a confirmation, 3 is confirmed.
	 */
	public static int getImgRes(int status) {
		switch (status) {
		case 1:
		case 2:
			return R.drawable.order_status_1;
		case 3:
			return R.drawable.order_status_2;
		default:
			return R.drawable.order_status;
		}
	}

	public static String getStatusText(int status) {
		switch (status) {
		case 1:
			return "待员工确认";
		case 2:
			return "待客户确认";
		case 3:
			return "已确认";
		default:
			return "";
		}
	}

	public static int getStatusTextColor(int status) {
		switch (status) {
		case 1:
		case 2:
			return R.color.orange;
		case 3:
			return R.color.green;
		default:
			return R.color.edittext_hint_font_color;
		}
	}

	/**
	 * Confirmation dialog with a message and two buttons, not yet shown.
	 */
	public static AlertDialog createAlertDialog(Activity activity, int messageId, int positiveId,
			int negativeId, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener) {
		return new AlertDialog.Builder(activity)
				.setMessage(messageId)
				.setPositiveButton(positiveId, positiveListener)
				.setNegativeButton(negativeId, negativeListener)
				.create();
	}
}
