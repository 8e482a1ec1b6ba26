package com.elvevex.tonghui.common;

import android.content.Context;
import android.text.TextUtils;

import com.elvevex.tonghui.R;

import java.util.regex.Pattern;

/**
 * Input checks of the old screens. The length limits match the *_overmax_error texts.
 */
public class StringUtil {

	/** Names, addresses, zip codes. */
	public static final int MAX_LENGTH = 20;
	/** E-mail, remarks and the other one-line texts. */
	public static final int MAX_LENGTH_2 = 50;
	/** Feedback text. */
	public static final int MAX_LENGTH_3 = 500;
	/** Dealer name. */
	public static final int MAX_LENGTH_4 = 30;

	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/**
	 * Sex code 1 is R.array.sex[0] (male), 2 is [1] (female); any other code gives "".
	 */
	public static String getSexString(Context context, int sex) {
		String[] sexes = context.getResources().getStringArray(R.array.sex);
		if (sex >= 1 && sex <= sexes.length) {
			return sexes[sex - 1];
		}
		return "";
	}

	/**
	 * An 11-digit mobile number starting with 1.
	 */
	public static boolean isPhoneValid(String phone) {
		return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
	}

	public static boolean isEmailValid(String email) {
		return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
	}

	public static boolean overMaxLength(String value) {
		return value != null && value.length() > MAX_LENGTH;
	}

	public static boolean overMaxLength2(String value) {
		return value != null && value.length() > MAX_LENGTH_2;
	}

	public static boolean overMaxLength3(String value) {
		return value != null && value.length() > MAX_LENGTH_3;
	}

	public static boolean overMaxLength4(String value) {
		return value != null && value.length() > MAX_LENGTH_4;
	}
}
