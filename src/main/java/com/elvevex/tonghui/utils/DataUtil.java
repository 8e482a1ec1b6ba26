/*
 * Static helpers that format Dates as strings, list the seven days of a Date's week, and strip
 * leading zeros from the month and day of a year-month-day string.
 */
package com.elvevex.tonghui.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataUtil {
    /**
     * 将时间格式转换为空格分开的长格式
     */
    public static String dateToStrLong(java.util.Date dateDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(dateDate);
        return dateString;
    }
    /**
     * 将时间格式转换为英文杠断开的短格式
     */
    public static String dateToStr(java.util.Date dateDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(dateDate);
        return dateString;
    }
    /**
     *传入时间获取这周时间
     */
    public static List<Date> dateToWeek(Date now) {
        // getDay() gives 0 for Sunday, which is mapped to 7 so that weeks run Monday to Sunday.
        // fTime is the Sunday before, and adding 1 to 7 days gives Monday to Sunday at now's time
        // of day. For example, a Wednesday (b=3) steps back three days and then forward. The
        // largest product, 7*24*3600000, fits in an int.
        int b = now.getDay() == 0 ? 7 : now.getDay();
        List<Date> mlistdate = new ArrayList<>();
        Long fTime = now.getTime() - b * 24 * 3600000;
        for (int a = 1; a <= 7; a++) {
            Date fdate = new Date();
            fdate.setTime(fTime + (a * 24 * 3600000));
            mlistdate.add(a - 1, fdate);
        }
        return mlistdate;
    }
    /**
     * 清洗时间，去掉月和日的前导零
     * @param date 传入时间
     * @return 返回年-月-日
     */
    public static String simplify(String date){
        // Expects two digits after each dash. For example, with "2021-03-05": i=4 and j=7, month
        // "03" gives 3 and day "05" gives 5, so the result is "2021-3-5". Any characters after the
        // two day digits are ignored.
        int i=date.indexOf("-");
        int j=date.lastIndexOf("-");
        int year=Integer.parseInt(date.substring(0,i));
        int mon;
        if("0".equals(date.substring(i+1,i+2))){
            mon=Integer.parseInt(date.substring(i+2,i+3));
        }else {
            mon=Integer.parseInt(date.substring(i+1,i+3));
        }
        int day;
        if("0".equals(date.substring(j+1,j+2))){
            day=Integer.parseInt(date.substring(j+2,j+3));
        }else {
            day=Integer.parseInt(date.substring(j+1,j+3));
        }
        return year + "-"+mon+"-"+day;
    }
}
