/*
 * Formats, parses and shifts dates for date pickers and schedule screens. Most methods build a
 * fresh SimpleDateFormat and Calendar on each call, using the default time zone, so calls share no
 * formatter state. Parse failures are mostly absorbed: depending on the method, the caller gets
 * null, the input string back, or a value based on the current time. Day shifts come in two kinds:
 * Calendar.add, which follows calendar dates across month and year ends, and adding a fixed
 * 86,400,000 ms per day. Month lengths come from getMonthDays or getMonthOfDay using the Gregorian
 * leap rule, and CustomDate values carry 1-based months.
 */
package com.elvevex.tonghui.widget.wheelUtil;

import com.elvevex.tonghui.utils.LogUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * All members are static and no method writes to the class's fields, so calls do not affect one
 * another.
 */
public final class DateUtils {
	/**
	 * Formats the current moment as yyyy-MM-dd HH:mm; the Calendar round trip yields the same
	 * instant as the Date.
	 */
	public static String currentTime() {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Calendar calendar = (Calendar.getInstance());
		calendar.setTime(currentTime);
		String dateString = formatter.format(calendar.getTime());
		return dateString;
	}

	/**
	 * Formats with the Chinese year/month/day pattern and no trailing day character, e.g.
	 * 2024年03月05.
	 */
	public static String getTime(Date date) {// yyyy年MM月dd时间日期转换格式
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd");
		return format.format(date);
	}

	public static String currentTimehalf() {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = (Calendar.getInstance());
		calendar.setTime(currentTime);
		String dateString = formatter.format(calendar.getTime());
		return dateString;
	}

	/*
	 * 当前月日
	 */
	public static String currentTimeMonth() {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
		Calendar calendar = (Calendar.getInstance());
		calendar.setTime(currentTime);
		String dateString = formatter.format(calendar.getTime());
		return dateString;
	}
	
	/**
	 * Re-expresses a date string from formatStyle into MM-dd, e.g. "2024-03-05 10:00:00" with a
	 * null style becomes "03-05"; if formatting throws, the exception is swallowed and the input
	 * string is returned unchanged.
	 */
	public static String formateStringH(String date, String formatStyle){
    	Date d = parseDate(date, formatStyle);
        String formateStringH = date;
        try {
        	formateStringH=dateToString(d, MMdd);
        } catch (Exception e) {
        }
        return formateStringH;
	}

	/**
	 * parse Date
	 * 
	 * @param date
	 * @param formatStyle
	 * @return
	 */
	public static Date parseDate(final String date, String formatStyle) {
		// A null or empty style falls back to patterns (yyyy-MM-dd HH:mm:ss); Locale.CHINA fixes
		// the locale so text fields parse the same whatever the default locale is.
		if (formatStyle == null || formatStyle.isEmpty())
			formatStyle = patterns;
		final SimpleDateFormat sdf = new SimpleDateFormat(formatStyle,
				Locale.CHINA);
		return parseDate(sdf, date);
	}

	/**
	 * parse Date
	 * 
	 * @param sdf
	 * @param StringDate
	 * @return
	 */
	public static Date parseDate(final DateFormat sdf, final String StringDate) {
		Date date = null;
		// Null or empty input and a ParseException all yield null, so callers must test for null
		// rather than catch.
		if (StringDate != null && !StringDate.isEmpty()) {
			try {
				date = sdf.parse(StringDate);
			} catch (ParseException e) {
				date = null;
			}
		}
		return date;
	}
	
	// 格式化common 时期
    public static final String patterns = "yyyy-MM-dd HH:mm:ss";
    /**
     * Month-day pattern used by formateStringH and dateFormathm.
     */
    public static final String MMdd = "MM-dd";
    /**
     * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK - 1 and the value getWeekDayFromDate
     * returns.
     */
    public static String[] weekName = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * Unlike parseDate, nothing is swallowed: an invalid pattern or a failed format propagates to
     * the caller.
     */
    public static String dateToString(Date date, String formatStyle) throws Exception {
        DateFormat sdf = new SimpleDateFormat(formatStyle);
        return sdf.format(date);
    }
    /***
     * string to Date
     * 
     * @param strDate
     * @param formatStyle
     * @return
     * @throws Exception
     */
    public static Date stringToDate(String strDate, String formatStyle)
            throws Exception {
        // Parse errors propagate as ParseException, and the pattern uses the default locale,
        // unlike parseDate.
        DateFormat formatter = new SimpleDateFormat(formatStyle);
        Date date = formatter.parse(strDate);
        return date;
    }

	/*
	 * 将时间戳转为字符串
	 */
	public static String currentTimeDeatil(Date timestap) {

		// Same yyyy-MM-dd HH:mm output as currentTime, but for a caller-supplied instant.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Calendar calendar = (Calendar.getInstance());
		calendar.setTime(timestap);
		String dateString = formatter.format(calendar.getTime());
		return dateString;
	}

	public static String currentMonth() {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
		Calendar calendar = (Calendar.getInstance());
		calendar.setTime(currentTime);
		String dateString = formatter.format(calendar.getTime());
		return dateString;
	}

	/**
	 * Parses a yyyy-MM string and steps back one calendar month; Calendar carries the year, so
	 * "2024-01" becomes "2023-12". A ParseException returns the input unchanged.
	 */
	public static String lastMonth(String strDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
		Date date = null;
		try {
			date = formatter.parse(strDate);
			Calendar calendar = (Calendar.getInstance());
			calendar.setTime(date);
			calendar.add(Calendar.MONTH, -1);
			String dateString = formatter.format(calendar.getTime());
			return dateString;
		} catch (ParseException e) {
			return strDate;
		}
	}

	/**
	 * Forward counterpart of lastMonth: "2023-12" becomes "2024-01"; unparseable input is returned
	 * as-is.
	 */
	public static String nextMonth(String strDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
		Date date = null;
		try {
			date = formatter.parse(strDate);
			Calendar calendar = (Calendar.getInstance());
			calendar.setTime(date);
			calendar.add(Calendar.MONTH, 1);
			String dateString = formatter.format(calendar.getTime());
			return dateString;
		} catch (ParseException e) {
			return strDate;
		}
	}

/**
 * 昨日
 * @return
 */
		public static String lastDay() {
		// Dotted yyyy.MM.dd output, unlike the dashed helpers; Calendar.add handles month and year
		// boundaries, so on 2024.03.01 this gives 2024.02.29.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
		Date date = new Date(System.currentTimeMillis());
		Calendar calendar = (Calendar.getInstance());
		calendar.setTime(date);
		calendar.add(Calendar.DATE, -1);
		date = calendar.getTime();
		String dateString = formatter.format(date);

		return dateString;

	}

	/*
	 * 过去七天
	 * 
	 * @return
	 */
	public static String lastSevenDay() {
		// Seven calendar days back in dotted form, e.g. 2024.03.05 gives 2024.02.27.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
		Date date = new Date(System.currentTimeMillis());
		Calendar calendar = (Calendar.getInstance());
		calendar.setTime(date);
		calendar.add(Calendar.DATE, -7);
		date = calendar.getTime();
		String dateString = formatter.format(date);

		return dateString;

	}

	/*
	 * 将当前时间的XX天后的时间换为字符串
	 */
	public static String afterSevenDay(Date timestap, int days) {

		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
		Calendar calendar = (Calendar.getInstance());
		calendar.setTime(timestap);
		// Shifts by days - 1 so the start date counts as the first day: days = 7 from 03-01 gives
		// 03-07, and days = 1 returns the start date itself.
		calendar.add(Calendar.DATE, days - 1);
		String dateString = formatter.format(calendar.getTime());
		return dateString;
	}

	/*
	 * 将当前时间的XX天前的时间换为字符串
	 */
	public static String beforeSevenDay(Date timestap, int days) {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Calendar calendar = (Calendar.getInstance());
		calendar.setTime(timestap);
		// Subtracts the full count, unlike the days - 1 of the after helpers; days = 7 from
		// 2024-03-08 12:00 gives 2024-03-01 12:00.
		calendar.add(Calendar.DATE, -days);
		String dateString = formatter.format(calendar.getTime());
		return dateString;
	}

	/*
	 * 将当前时间的XX天后的时间换为字符串
	 */
	public static String afterALLSevenDay(Date timestap, int days) {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = (Calendar.getInstance());
		calendar.setTime(timestap);
		// Same inclusive days - 1 shift as afterSevenDay but with the year: days = 7 from
		// 2024-12-28 gives 2025-01-03.
		calendar.add(Calendar.DATE, days - 1);
		String dateString = formatter.format(calendar.getTime());
		return dateString;
	}

	/*
	 * 将当前时间的XX天后的时间换为字符串
	 */
	public static String afterALLDay(Date timestap, int days) {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Calendar calendar = (Calendar.getInstance());
		calendar.setTime(timestap);
		// Adds the full count of days and keeps hours and minutes.
		calendar.add(Calendar.DATE, days);
		String dateString = formatter.format(calendar.getTime());
		return dateString;
	}

	/*
	 * 将当前时间的XX天后的时间换为字符串
	 */
	public static String getFourDay(Date timestap, int days) {

		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
		Calendar calendar = (Calendar.getInstance());
		String dateString = null;
		calendar.setTime(timestap);
		calendar.add(Calendar.DATE, days);
		Date date = calendar.getTime();
		// Only offsets -1 through 2 get a relative-day label; any other value leaves dateString
		// null. The MM-dd text is turned into month/day characters: days = 1 from 03-15 gives
		// "03-16", plus the day character with the dash replaced, so "03月16日" follows the label.
		switch (days) {
		case -1:
			dateString = "昨天  "
					+ (formatter.format(date) + "日").replace("-", "月");
			break;
		case 0:
			dateString = "今天  "
					+ (formatter.format(date) + "日").replace("-", "月");
			break;
		case 1:
			dateString = "明天  "
					+ (formatter.format(date) + "日").replace("-", "月");
			break;
		case 2:
			dateString = "后天  "
					+ (formatter.format(date) + "日").replace("-", "月");
			break;
		}
		return dateString;
	}

	/*
	 * 将当前时间的XX天后的时间换为字符串
	 */
	public static String getFouraALLDay(Date timestap, int days) {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = (Calendar.getInstance());
		calendar.setTime(timestap);
		// Full-count shift in yyyy-MM-dd, with no days - 1 adjustment unlike afterALLSevenDay.
		calendar.add(Calendar.DATE, days);
		Date date = calendar.getTime();
		return formatter.format(date);
	}

	/*
	 * 将当前时间的XX天后的时间换为字符串
	 */
	public static String getFoursomeDay(Date timestap, int days) {

		// Same full-count shift, formatted with Chinese month and day characters, e.g. 03月16日.
		SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
		Calendar calendar = (Calendar.getInstance());
		calendar.setTime(timestap);
		calendar.add(Calendar.DATE, days);
		Date date = calendar.getTime();
		return formatter.format(date);
	}

	/*
	 * 场馆七天后
	 * 
	 * @return
	 */
	public static String afterStadioSevenDay() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date(System.currentTimeMillis());
		Calendar calendar = (Calendar.getInstance());
		calendar.setTime(date);
		// Seven calendar days ahead of now, keeping hours and minutes.
		calendar.add(Calendar.DATE, 7);
		date = calendar.getTime();
		String dateString = formatter.format(date);

		return dateString;

	}

	/*
	 * 报表14天前
	 * 
	 * @return
	 */
	public static String lastFourteenDay() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
		Date date = new Date(System.currentTimeMillis());
		Calendar calendar = (Calendar.getInstance());
		calendar.setTime(date);
		// Fourteen calendar days back, in the dotted format shared with lastDay and lastSevenDay.
		calendar.add(Calendar.DATE, -14);
		date = calendar.getTime();
		String dateString = formatter.format(date);

		return dateString;

	}

	/*
	 * 当前月的第一天
	 */
	public static String currentFDay() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
		Calendar c = Calendar.getInstance();
		// The actual minimum of DAY_OF_MONTH is 1, so this moves to the first of the current month
		// while keeping today's time of day.
		c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));
		formatter.format(c.getTime());
		String dateString = formatter.format(c.getTime());
		return dateString;
	}

	/*
	 * 当前月的最后一天
	 */
	public static String currentLDay() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
		Calendar ca = Calendar.getInstance();
		// getActualMaximum reads the length of the current month, so in February 2024 this lands
		// on 2024.02.29.
		ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
		formatter.format(ca.getTime());
		String dateString = formatter.format(ca.getTime());
		return dateString;
	}

	/**
	 * Same last-day lookup as currentLDay, in dashed yyyy-MM-dd form.
	 */
	public static String currentLDaySchedule() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Calendar ca = Calendar.getInstance();
		ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
		formatter.format(ca.getTime());
		String dateString = formatter.format(ca.getTime());
		return dateString;
	}
	

	/*
	 * 上个月的第一天
	 */
	public static String currentFFday() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
		GregorianCalendar currentDate = (GregorianCalendar) Calendar.getInstance();
		Calendar cal = Calendar.getInstance();//使用日历类
		cal.setTime(new Date());
		// The month is stepped back before day 1 is forced: on 2024-03-31 the subtraction clamps
		// to 2024-02-29, and day 1 then gives 2024.02.01.
		cal.add(Calendar.MONTH, -1);
		currentDate.setTime(cal.getTime());
		currentDate.set(Calendar.DAY_OF_MONTH, 1);
		String dateString = formatter.format(currentDate.getTime());
		return dateString;
	}

	public static String currentLLday() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.WEEK_OF_MONTH));
		String dateString = formatter.format(c.getTime());
		return dateString;
	}

	public static String currentLLdaySchedule(String strMonth) {
		String currentDay = strMonth;
		try {
			// Expects a yyyy-MM month string; appending -01 makes a parseable first day, e.g.
			// "2024-02" becomes "2024-02-01".
			String strDate = strMonth.toString() + "-01";
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Calendar c = Calendar.getInstance();
			c.setTime(formatter.parse(strDate));
			// Jumps to the month's actual last day, so "2024-02" yields "2024-02-29"; any
			// exception, including unparseable input, leaves the original strMonth as the result.
			c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
			currentDay = formatter.format(c.getTime());
		} catch (Exception e) {
			//
		}
		return currentDay;
	}
	
	
	/**
	 * Runs the same steps as currentLLdaySchedule and returns the last day of the given month,
	 * e.g. "2023-11" gives "2023-11-30".
	 */
	public static String lastLLdaySchedule(String strMonth) {
		String currentDay = strMonth;
		try {
			String strDate = strMonth.toString() + "-01";
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Calendar c = Calendar.getInstance();
			c.setTime(formatter.parse(strDate));
			c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
			currentDay = formatter.format(c.getTime());
		} catch (Exception e) {
			//
		}
		return currentDay;
	}

	/**
	 * 根据年 月 获取对应的月份 天数
	 */
	public static int getMonthDays(int year, int month) {
		// Any month above 12 maps to January of the next year and any below 1 to December of the
		// previous year, e.g. (2023, 13) counts January 2024 and returns 31.
		if (month > 12) {
			month = 1;
			year += 1;
		} else if (month < 1) {
			month = 12;
			year -= 1;
		}
		int[] arr = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		int days = 0;

		// Gregorian leap rule: 2024 and 2000 get a 29-day February, 1900 does not.
		if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
			arr[1] = 29; // 闰年2月29天
		}

		try {
			// month is 1-based, so subtracting 1 indexes arr.
			days = arr[month - 1];
		} catch (Exception e) {
			e.getStackTrace();
		}

		return days;
	}

	/**
	 * @return 获取今天的日期（年）
	 */
	public static int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/**
	 * @return 获取今天ri期（月）
	 */
	public static int getMonth() {
		// Calendar.MONTH is 0-based; adding 1 makes January 1, matching CustomDate and isToday.
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/**
	 * @return 获取今天日期（日）
	 */
	public static int getCurrentMonthDay() {
		return Calendar.getInstance().get(Calendar.DATE);
	}

	/**
	 * @return 获取今天在本周的第几天
	 */
	public static int getWeekDay() {
		// 1 is Sunday through 7 Saturday, per Calendar.DAY_OF_WEEK.
		return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * @return 获取当前时间(时)
	 */
	public static int getHour() {
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	/**
	 * @return 获取当前时间(分)
	 */
	public static int getMinute() {
		return Calendar.getInstance().get(Calendar.MINUTE);
	}

	/**
	 * @return 获取下周日的日期
	 */
	public static CustomDate getNextSunday() {
		Calendar calendar = Calendar.getInstance();
		// SATURDAY is 7, so the offset is 8 - weekday: Wednesday (4) adds 4 to reach Sunday, and
		// on a Sunday (1) it adds 7, giving the following Sunday rather than today.
		calendar.add(Calendar.DATE, Calendar.SATURDAY - getWeekDay() + 1);
		return new CustomDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
	}

	/**
	 * 获取几天后的日期
	 * 
	 * @param year
	 * @param month
	 * @param currentMonthDay
	 * @param i
	 * @return
	 */
	public static int[] getWeekSunday(int year, int month, int currentMonthDay, int i) {
		int[] res = new int[3];
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		// The month argument goes in as Calendar's 0-based month but res[1] comes back 1-based:
		// (2024, 2, 28, 3) sets 28 March and returns {2024, 3, 31}.
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DATE, currentMonthDay);
		calendar.add(Calendar.DATE, i);

		res[0] = calendar.get(Calendar.YEAR);
		res[1] = calendar.get(Calendar.MONTH) + 1;
		res[2] = calendar.get(Calendar.DATE);
		return res;
	}

	/**
	 * @return 获取某月第一天是星期几（周日为0）
	 */
	public static int getWeekDayFromDate(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(getDateFromString(year, month));
		// Subtracting 1 maps Sunday to 0 and Saturday to 6, matching the weekName indexes.
		int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (week_index < 0) {
			week_index = 0;
		}
		return week_index;
	}

	public static Date getDateFromString(int year, int month) {
		// Zero-pads single-digit months so (2024, 3) becomes "2024-03-01"; on ParseException the
		// message is printed and null returned.
		String dateString = year
				+ "-"
				+ ((month > 9) ? month : ("0" + month))
				+ "-" + "01";
		Date date = null;
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
		try {
			date = formater.parse(dateString);
		} catch (ParseException e) {
			System.out.println(e.getMessage());
		}
		return date;
	}

	public static boolean isToday(CustomDate date) {
		// CustomDate months must be 1-based, since getMonth adds 1 to Calendar's month.
		return (date.year == getYear() && date.month == getMonth() && date.day == getCurrentMonthDay());
	}

	public static boolean isCurrentMonth(CustomDate date) {
		return (date.year == getYear() && date.month == getMonth());

	}

	/**
	 * 指定月的最后一天
	 * 
	 * @return
	 */
	public static String getMonthend(int year, int month) {
		Calendar ca = Calendar.getInstance();
		// 设置月
		ca.set(Calendar.MONTH, month - 1);
		// 设置年
		ca.set(Calendar.YEAR, year);
		// Day 1 is set before the maximum is read so a large current day such as 31 cannot roll a
		// short month like April into May; (2024, 2) then yields 2024-02-29, which is also printed
		// to standard output.
		ca.set(Calendar.DAY_OF_MONTH, 1);
		ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		System.out.println(formatter.format(ca.getTime()));
		String dateString = formatter.format(ca.getTime());
		return dateString;
	}

	/**
	 * 指定月的第一天
	 * 
	 * @return
	 */
	public static String getMonthStart(int year, int month) {
		Calendar ca = Calendar.getInstance();
		// 设置月
		ca.set(Calendar.MONTH, month - 1);
		// 设置年
		ca.set(Calendar.YEAR, year);
		// month is 1-based here, unlike getWeekSunday; (2024, 2) gives 2024-02-01, printed and
		// returned.
		ca.set(Calendar.DAY_OF_MONTH, 1);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		System.out.println(formatter.format(ca.getTime()));
		String dateString = formatter.format(ca.getTime());
		return dateString;
	}

	/*
	 * 昨天
	 */
	public static String currentYesterday() {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = (Calendar.getInstance());
		calendar.setTime(currentTime);
		// Calendar.add crosses month ends, so on 2024-03-01 this gives 2024-02-29.
		calendar.add(Calendar.DATE, -1);
		String dateString = formatter.format(calendar.getTime());
		return dateString;
	}

	public static String currentYesterdayOrAfter(int days) {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = (Calendar.getInstance());
		calendar.setTime(currentTime);
		// Negative days go back and positive days forward; -1 gives the same result as
		// currentYesterday.
		calendar.add(Calendar.DATE, days);
		String dateString = formatter.format(calendar.getTime());
		return dateString;
	}

	/*
	 * 日期增加天数 ,传负数则减
	 * @params date String 
	 * @params days int 天数
	 */
	
	public static Date addDays(Date date, int days) {
		// A null date returns null instead of throwing; days may be negative.
		if(date == null) return null;
		Calendar calendar = (Calendar.getInstance());
		calendar.setTime(date);
		calendar.add(Calendar.DATE, days);
		return calendar.getTime();
	}
	
	
	
	/*
	 * 今天
	 */
	public static String currentToday() {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
		Calendar calendar = (Calendar.getInstance());
		calendar.setTime(currentTime);
		String dateString = formatter.format(calendar.getTime());
		return dateString;
	}

	public static boolean IscurrentToday(String today) {

		LogUtil.e("11111423", today);

		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = (Calendar.getInstance());
		calendar.setTime(currentTime);
		String dateString = formatter.format(calendar.getTime());
		LogUtil.e("111114233", dateString);
		// True only when the argument equals today's zero-padded yyyy-MM-dd text, so "2024-3-5"
		// does not match "2024-03-05"; both values are logged first.
		if (formatter.format(calendar.getTime()).equals(today)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取周一
	 * 
	 * @return
	 */
	public static String currentWeekone() {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = (Calendar.getInstance());
		calendar.setTime(currentTime);
		// Weeks start on Monday here: Sunday goes back 6 days, other days add 2 - DAY_OF_WEEK, so
		// Wednesday (4) moves back 2 to Monday and Monday (2) stays put.
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {

			calendar.add(Calendar.DAY_OF_MONTH, -6);
		} else {
			calendar.add(Calendar.DAY_OF_MONTH, 2-calendar.get(Calendar.DAY_OF_WEEK));
		}
		String dateString = formatter.format(calendar.getTime());
		return dateString;
	}

	/*
	 * 当前时间2
	 */
	public static String currentHourMinute() {
		Date currentTime = new Date();// 获取当前时间
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		String dateString = sdf.format(currentTime);
		return dateString;
	}

	/**
	 * Normalizes an HH:mm string, e.g. "9:5" to "09:05"; if parsing fails the Calendar still holds
	 * now, so the current hour and minute are returned.
	 */
	public static String hourMinute(String date) {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		Calendar calendar = (Calendar.getInstance());
		try {
			Date d = formatter.parse(date);
			calendar.setTime(d);
		} catch (ParseException e) {
			//
		}
		String dateString = formatter.format(calendar.getTime());
		return dateString;
	}

	public static String getDateDelay(long time, long days) {
		// Days are added as fixed 86,400,000 ms each, computed in long since days is long: days =
		// 2 adds 172,800,000 ms before formatting as month and day.
		Date date = new Date(time + days * 86400000);
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		return sdf.format(date);
	}

	/**
	 * Unlike getMonthDays, months outside 1..12 are not wrapped and return 0.
	 */
	public static int getMonthOfDay(int year, int month) {
		int day = 30;
		boolean runyear = false;
		if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
			runyear = true;
		} else {
			runyear = false;
		}
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			if (runyear) {
				day = 29;
			} else {
				day = 28;
			}
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			day = 30;
			break;
		default:
			day = 0;
			break;
		}
		return day;
	}

	/**
	 * Formatting counterpart of parseDate with the same fallback to patterns and Locale.CHINA; a
	 * null time gives null.
	 */
	public static String getTransformString(Date time, String formatStyle) {
		if (formatStyle == null || formatStyle.isEmpty())
			formatStyle = patterns;
		final SimpleDateFormat sdf = new SimpleDateFormat(formatStyle,
				Locale.CHINA);
		return getTransformString(sdf, time);
	}

	public static String getTransformString(DateFormat sdf, Date time) {
		if (time == null)
			return null;
		return sdf.format(time);
	}

	public static String getAllTimeDelay(long alltime, long days) {
		// Same fixed-millisecond shift as getDateDelay, formatted as yyyy-MM-dd.
		Date date = new Date(alltime + days * 86400000);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}
	
	public static Date getTimeDelay(long alltime,long days){
		// Returns the shifted instant itself, e.g. days = -1 is exactly 24 hours earlier.
		Date date = new Date(alltime + days * 86400000);
		return date;
	}

	public static String getAll_hh_mmDelay(long time, long days) {
		// Keeps hours and minutes after the fixed-length shift.
		Date date = new Date(time + days * 86400000);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sdf.format(date);
	}

	public static String getHDelay(long time, long days) {
		Date date = new Date(time + days * 86400000);
		// Lowercase hh is the 12-hour clock, so 13:00 formats as 01.
		SimpleDateFormat sdf = new SimpleDateFormat("hh");
		return sdf.format(date);
	}

	public static String getSDelay(long time, long days) {
		Date date = new Date(time + days * 86400000);
		// Only the seconds field, which a whole-day shift leaves unchanged.
		SimpleDateFormat sdf = new SimpleDateFormat("ss");
		return sdf.format(date);
	}

	public static String getWeek(String date) {
		String string = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = (Calendar.getInstance());
		calendar = Calendar.getInstance();
		// An unparseable date leaves the Calendar at now, so today's weekday name is returned;
		// DAY_OF_WEEK 1 is Sunday.
		try {
			Date d = formatter.parse(date);
			calendar.setTime(d);
		} catch (ParseException e) {
			//
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
			string = string + "周日";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
			string = string + "周一";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
			string = string + "周二";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
			string = string + "周三";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
			string = string + "周四";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
			string = string + "周五";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
			string = string + "周六";
		}
		return string;
	}

	// 判断两个时间的相隔天数
	public static int daysBetween(Date smdate, Date bdate) {
		Calendar d1 = Calendar.getInstance();
		Calendar d2 = Calendar.getInstance();
		d1.setTime(smdate);
		long time1 = d1.getTimeInMillis();
		d2.setTime(bdate);
		long time2 = d2.getTimeInMillis();
		// First minus second, truncated toward zero: a first date 36 hours later gives 1, and one
		// 36 hours earlier gives -1.
		long between_days = (time1 - time2) / (1000 * 3600 * 24);
		if (between_days < 1 && between_days > 0) {
			return 1;
		}
		return Integer.parseInt(String.valueOf(between_days));
	}
	
	//判断两个时间的相隔小时数
		public static int timeBetween(Date smdate, Date bdate) {
			Calendar d1 = Calendar.getInstance();
			Calendar d2 = Calendar.getInstance();
			d1.setTime(smdate);
			long time1 = d1.getTimeInMillis();
			d2.setTime(bdate);
			long time2 = d2.getTimeInMillis();
			// Whole hours, truncated toward zero: 90 minutes apart gives 1.
			long between_times = (time1 - time2) / (1000 * 3600 );
			return Integer.parseInt(String.valueOf(between_times));
		}
	//判断两个时间的相隔毫秒数
			public static long timeDifference(Date smdate, Date bdate) {
				// Returns -1 when either date is null; otherwise first minus second in
				// milliseconds, which can itself be negative.
				if(smdate != null && bdate!=null){
					Calendar d1 = Calendar.getInstance();
					Calendar d2 = Calendar.getInstance();
					d1.setTime(smdate);
					long time1 = d1.getTimeInMillis();
					d2.setTime(bdate);
					long time2 = d2.getTimeInMillis();
					long between_times = (time1 - time2);
					return between_times;
				}else{
					return -1;
				}
			}

	// 判断当前时间，是否在两个时间之内
	public static boolean between(Date nowdata, Date first_time, Date end_time) {
		if(nowdata != null && end_time!=null && first_time!=null){
			Calendar begin = Calendar.getInstance();
			begin.setTime(nowdata);
			Calendar now = Calendar.getInstance();
			now.setTime(end_time);
			Calendar end = Calendar.getInstance();
			end.setTime(first_time);
			if (end.compareTo(now) == 1 && end.compareTo(begin) == -1) {
				return true;
			} else {
				return false;
			}
		}else{
			return false;
		}
		
	}

	public static String delectWeek(String string) {
		// Removes the week prefix and the day characters used in weekName wherever they appear,
		// then turns each pair of spaces into one; every weekName entry becomes empty.
		return string.replace("星期", "").replace("一", "").replace("二", "")
				.replace("三", "").replace("四", "").replace("五", "")
				.replace("六", "").replace("日", "").replace("  ", " ");
	}

	// 格式化common 时期
	public static Date strToDateLong(String strDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		ParsePosition pos = new ParsePosition(0);
		// The ParsePosition overload returns null on failure instead of throwing, and stops after
		// yyyy-MM-dd HH:mm, so any seconds in the input are dropped.
		Date strtodate = formatter.parse(strDate, pos);
		return strtodate;
	}

	public static String getArrive(Date date, int hors, int minu) {
		// 获取Calendar对象，并设置为起始时间
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Adds the hour and minute offsets in milliseconds: hors = 1 and minu = 30 add 5,400,000
		// ms.
		long n = c.getTimeInMillis() + 1000 * 60 * 60 * hors + 1000 * 60
				* minu;
		Date date1 = new Date(n);
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String strDate = format1.format(date1);
		return strDate;
	}

	/**
	 * string to long
	 * 
	 * @param date
	 * @param pattern
	 * @return
	 * @throws ParseException
	 */
	public static long stringToLong(String date, String pattern)
			throws ParseException {
		// ParseException propagates; 0 is returned only if parsing yields null.
		Date d = stringToDate2(date, pattern);
		if (d == null)
			return 0;
		return dateToLong(d);
	}

	/***
	 * string to Date
	 * 
	 * @param strDate
	 * @param formatStyle
	 * @return
	 * @throws ParseException
	 */
	public static Date stringToDate2(String strDate, String formatStyle)
			throws ParseException {
		DateFormat formatter = new SimpleDateFormat(formatStyle);
		Date date = formatter.parse(strDate);
		return date;
	}

	/**
	 * date to long
	 * 
	 * @param d
	 * @return
	 */
	public static long dateToLong(Date d) {
		// Milliseconds since the epoch.
		return d.getTime();
	}

	public static String dateFormathm(final String date) {
		SimpleDateFormat dataFormatYMDHM = new SimpleDateFormat(MMdd);
		String mDate = "";
		try {
			// Round-trips through MM-dd to zero-pad, then the dash becomes the month character and
			// the day character is appended: "3-5" becomes "03月05日". If parsing fails mDate stays
			// empty and only the day character is returned.
			mDate = dataFormatYMDHM.format(dataFormatYMDHM.parse(date));
		} catch (ParseException e) {
			//
		}
		mDate = mDate.replace("-", "月") + "日";
		return mDate;
	}

	/*
	 * 当前月
	 */
	public static String Month(String strDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
		Date date = null;
		try {
			date = formatter.parse(strDate);
			Calendar calendar = (Calendar.getInstance());
			calendar.setTime(date);
			// Adding zero months only normalizes the text: "2024-3" becomes "2024-03", and lenient
			// parsing turns "2024-13" into "2025-01".
			calendar.add(Calendar.MONTH, 0);
			String dateString = formatter.format(calendar.getTime());
			return dateString;
		} catch (ParseException e) {
			return strDate;
		}
	}
	
	/*
	 * 返回星期几
	 */
	public static int getWeekInt(String strDate) {
		return getWeekInt(strDate, new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA));
	}

		/*
	 * 按指定格式解析日期，返回星期几
	 */
	public static int getWeekInt(String strDate, DateFormat style) {
		// Returns Calendar.DAY_OF_WEEK (1 = Sunday); if parsing fails the Calendar keeps now, so
		// today's weekday comes back.
		Calendar calendar = (Calendar.getInstance());
		try {
			Date d = style.parse(strDate);
			calendar.setTime(d);
		} catch (ParseException e) {
			//
		}
		return calendar.get(Calendar.DAY_OF_WEEK);
	}
	
	/**
	 * 
	 * @param style
	 *            时间格式
	 * @param data
	 *            当前时间
	 * @param beginTime
	 *            开始时间
	 * @param endTime
	 *            结束时间
	 * @return true 时间段内，false 不在时间段内
	 */
	public static boolean dateBetween(DateFormat style,Date data, String beginTime,
			String endTime) {
		Date beginDate = null;
		Date endDate = null;
		try {
			beginDate = style.parse(beginTime);
			endDate = style.parse(endTime);
		} catch (ParseException e) {
			//
		}

		if (beginDate != null && endDate!= null) {
			Calendar date = Calendar.getInstance();
			date.setTime(endDate);
			// End is pushed one day forward so the whole end date counts: with yyyy-MM-dd, begin
			// 2024-03-01 and end 2024-03-10 accept instants strictly after 03-01 00:00 and before
			// 03-11 00:00. If either string fails to parse the result is false.
			date.add(Calendar.DAY_OF_MONTH, 1);
			Date enddateValues = date.getTime();
			if (data.before(enddateValues) && data.after(beginDate)) {
				return true;
			}

		}
		return false;
	}
}
