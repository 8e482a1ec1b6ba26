package com.elvevex.tonghui.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

/**
 * Display formats (amounts with thousands separators, masked phone numbers, dates) and checks
 * (phone numbers, letter-only labels), plus the MD5 used for passwords.
 */
public class StringFormat {

    /**
     * The amount with thousands separators, keeping as many decimals as the text has, up to two:
     * "1234567" gives "1,234,567", "1234.5" gives "1,234.5". Text that is not a number is shown as
     * 0 in the same pattern. Null text throws NullPointerException.
     */
    public static String fmtMicrometer(String text) {
        DecimalFormat df;
        int point = text.indexOf(".");
        if (point > 0) {
            int decimals = text.length() - point - 1;
            if (decimals == 0) {
                df = new DecimalFormat("###,##0.");
            } else if (decimals == 1) {
                df = new DecimalFormat("###,##0.0");
            } else {
                df = new DecimalFormat("###,##0.00");
            }
        } else {
            df = new DecimalFormat("###,##0");
        }
        double number;
        try {
            number = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            number = 0.0;
        }
        return df.format(number);
    }

    /**
     * The amount with thousands separators and always two decimals: "1234567" gives
     * "1,234,567.00". Null or non-numeric text counts as 0.
     */
    public static String fmtMicrometers(String text) {
        DecimalFormat df = new DecimalFormat("###,##0.00");
        double number;
        try {
            number = Double.parseDouble(text);
        } catch (NullPointerException | NumberFormatException e) {
            number = 0.0;
        }
        return df.format(number);
    }

    /**
     * An 11-digit phone number with the middle four digits hidden: "13812345678" gives
     * "138****5678". Other text is returned as it is, null as "".
     */
    public static String getPhoneFormat(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * A date written as yyyyMMdd shown as yyyy-MM-dd: "19900102" gives "1990-01-02". Other text is
     * returned as it is.
     */
    public static String getStingFormat(String date) {
        if (date == null || !date.matches("\\d{8}")) {
            return date;
        }
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
    }

    /**
     * True for a mainland mobile number: 11 digits starting with 1 and then 3 to 9.
     */
    public static boolean validatePhoneNumber(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * True when the text is made of Latin letters only, as the index labels ("A", "B", ...) of the
     * brand lists are.
     */
    public static boolean setL(String text) {
        return text != null && text.matches("^[A-Za-z]+$");
    }

    /**
     * The MD5 of the UTF-8 text as 32 lower-case hex digits.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
