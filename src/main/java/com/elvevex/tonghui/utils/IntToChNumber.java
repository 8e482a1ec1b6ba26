/*
 * Maps a whole number from 1 to 12 to its Chinese numeral string with one static switch lookup.
 */
package com.elvevex.tonghui.utils;

public class IntToChNumber {
    public static String GetCH(int Order) {
        // Starts empty, so any value outside 1 to 12, including 0 and negatives, returns an empty
        // string rather than null.
        String retCH = "";
        switch (Order) {
            case 1:
                retCH = "一";
                break;
            case 2:
                retCH = "二";
                break;
            case 3:
                retCH = "三";
                break;
            case 4:
                retCH = "四";
                break;
            case 5:
                retCH = "五";
                break;
            case 6:
                retCH = "六";
                break;
            case 7:
                retCH = "七";
                break;
            case 8:
                retCH = "八";
                break;
            case 9:
                retCH = "九";
                break;
            case 10:
                retCH = "十";
                break;
            // Values above ten are built from the numeral for ten plus a units numeral, so 11 maps
            // to the text for ten followed by one.
            case 11:
                retCH = "十一";
                break;
            case 12:
                retCH = "十二";
                break;
            default:
                break;
        }
        return retCH;
    }
}
