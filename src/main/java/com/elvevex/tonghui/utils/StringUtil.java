package com.elvevex.tonghui.utils;

import android.text.Editable;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * String helpers for server values, which arrive as text: number conversion with 0 for text that
 * is not a number, trailing-zero trimming for display, joining and splitting.
 */
public class StringUtil {

    private static final long MILLIS_PER_HOUR = 60L * 60L * 1000L;

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * "0" for null or empty text, the text itself otherwise.
     */
    public static String nullToZero(String str) {
        return TextUtils.isEmpty(str) ? "0" : str;
    }

    /**
     * The integer value of the text. A decimal is truncated ("3.00" gives 3); null, empty or
     * non-numeric text gives 0.
     */
    public static int toInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        String value = str.trim();
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /**
     * The value of the text, or 0 for null, empty or non-numeric text.
     */
    public static double toDouble(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float toFloat(String str) {
        return (float) toDouble(str);
    }

    /**
     * Drops the zeros after the decimal point, and the point when nothing is left after it:
     * "12.50" gives "12.5", "3.00" gives "3". Text without a point is returned as it is, and null
     * gives "".
     */
    public static String splitZero(String str) {
        if (str == null) {
            return "";
        }
        if (!str.contains(".")) {
            return str;
        }
        String result = str.replaceAll("0+$", "");
        if (result.endsWith(".")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * The number without trailing zeros: 1.50 gives "1.5", 2.0 gives "2".
     */
    public static String omitTailingZero(double value) {
        BigDecimal decimal = new BigDecimal(String.valueOf(value)).stripTrailingZeros();
        return decimal.scale() < 0 ? decimal.setScale(0).toPlainString() : decimal.toPlainString();
    }

    /**
     * The parts joined with the separator; a null part counts as "".
     */
    public static String join(String separator, Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            if (parts[i] != null) {
                builder.append(parts[i]);
            }
        }
        return builder.toString();
    }

    /**
     * The non-empty pieces of the text between the separators, so "audi,bmw," gives [audi, bmw].
     */
    public static List<String> explode(String separator, String str) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return list;
        }
        for (String piece : str.split(Pattern.quote(separator))) {
            if (!TextUtils.isEmpty(piece)) {
                list.add(piece);
            }
        }
        return list;
    }

    /**
     * The text of an edit field, "" when there is none.
     */
    public static String getStringFromEditable(Editable editable) {
        return editable == null ? "" : editable.toString();
    }

    /**
     * A duration in ms as days and hours, the way rental lengths are shown: "2天3小时", "2天" or
     * "5小时". Minutes are dropped.
     */
    public static String getTimeDiff(long millis) {
        long hours = millis / MILLIS_PER_HOUR;
        long days = hours / 24;
        hours = hours % 24;
        if (days > 0 && hours > 0) {
            return days + "天" + hours + "小时";
        } else if (days > 0) {
            return days + "天";
        } else {
            return hours + "小时";
        }
    }
}
