/*
 * Checks whether a string is a valid date in a pattern by strict parsing and reformatting.
 */
package com.elvevex.tonghui.widget.wheelUtil;

import java.text.SimpleDateFormat;

public class JudgeDate {
	/**** 判断是否日期格式 ************/
	public static boolean isDate(String date, String inputFormat) {
		boolean convertSuccess = false;
		if (!isNull(date)) {
			SimpleDateFormat format = new SimpleDateFormat(inputFormat);
			format.setLenient(false);
			try {
				// The round trip must match exactly, so "2024-2-5" fails for yyyy-MM-dd.
				convertSuccess = format.format(format.parse(date)).equals(date);
			} catch (Exception e) {
				convertSuccess = false;
			}
		}
		return convertSuccess;
	}

	/*** 判断是否为null ****/
	public static boolean isNull(String str) {
		if (str == null)
			return true;
		else
			return false;
	}
}
