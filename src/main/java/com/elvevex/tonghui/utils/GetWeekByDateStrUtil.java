package com.elvevex.tonghui.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day of the week of a date.
 */
public class GetWeekByDateStrUtil {
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * The Chinese day-of-week numeral ("一" for Monday ... "日" for Sunday) of a date that starts
     * with yyyy-MM-dd, such as "2020-05-01" or "2020-05-01 10:00". The screens put "周" in front.
     * "" when the text is not such a date.
     */
    public static String getWeekByDateStr(String date) {
        if (date == null) {
            return "";
        }
        Date parsed;
        try {
            parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date.trim());
        } catch (ParseException e) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
