package com.elvevex.tonghui.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns \\uXXXX escapes into the characters they stand for, as the push messages arrive escaped.
 */
public class UnicodeToCN {
    private static final Pattern UNICODE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    public static String unicodeToString(String str) {
        if (str == null) {
            return null;
        }
        Matcher matcher = UNICODE.matcher(str);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            char ch = (char) Integer.parseInt(matcher.group(1), 16);
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(String.valueOf(ch)));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }
}
