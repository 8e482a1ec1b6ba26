/*
 * Converts between timestamps given as strings of Unix seconds and formatted date text using
 * SimpleDateFormat, in both directions. When formatting, missing or unparseable input yields an
 * empty string; when parsing, it yields the current time.
 */
package com.elvevex.tonghui.common;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateTimeUtil {
    public static final String BIRTHDAY_DATE_FORMAT = "yyyy-MM-dd";

    public static String getFormat(String value, String format) {
        if (value == null) {
            return "";
        } else if (value.equals("")) {
            return "";
        } else {
            String formatDateStr = "";
            // A non-numeric value or an invalid pattern throws here, and the result stays the
            // empty string.
            try {
                long ltime = Long.valueOf(value).longValue();
                // Seconds are scaled to milliseconds, so "1" becomes 1000 ms after the epoch.
                Date from = new Date(1000 * ltime);
                formatDateStr = getFormat(from, format);
            } catch (Exception e) {

            }
            return formatDateStr;
        }
    }

    public static String getFormat(Date date, String format) {
        SimpleDateFormat dtFormat = new SimpleDateFormat(format);
        return dtFormat.format(date);
    }

    public static String getFormat(String value) {


        return getFormat(value, "yyyy-MM-dd HH:mm:ss");
    }

    public static long getDate(String value, String format) {
        Date date = getDateByString(value, format);
        // Converts milliseconds back to seconds and drops any fraction, so 1500 ms becomes 1.
        return (date.getTime() / 1000);
    }

    public static long getDate(String value) {
        return getDate(value, "yyyy-MM-dd HH:mm:ss");
    }

    public static Date getDateByString(String value, String format) {
        Date date = null;
        // Null or empty text falls back to the current time instead of failing.
        if (TextUtils.isEmpty(value)) {
            date = new Date();
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);

            try {
                date = dateFormat.parse(value);
            } catch (ParseException e) {
                e.printStackTrace();
                // Unparseable text also becomes the current time, so callers cannot tell it apart
                // from valid input.
                date = new Date();
            }
        }
        return date;
    }
}
