package com.elvevex.tonghui.utils.pay;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Alipay's pay result, parsed from the string PayTask.pay returns:
 * "resultStatus={9000};memo={...};result={...}". Each value is the text between the braces of its
 * field; result may itself contain braces and is taken up to the brace that closes the field.
 */
public class PayResult {
    /**
     * The start of a field: "name={" at the beginning or right after the ';' that ends the field
     * before it.
     */
    private static final Pattern FIELD_START = Pattern.compile("(?:^|;)(resultStatus|memo|result)=\\{");

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        Matcher matcher = FIELD_START.matcher(rawResult);
        String name = null;
        int valueStart = 0;
        while (matcher.find()) {
            if (name != null) {
                // The previous field ends with "}" just before the ';' where this one starts.
                setField(name, rawResult.substring(valueStart, closingBrace(rawResult, valueStart, matcher.start())));
            }
            name = matcher.group(1);
            valueStart = matcher.end();
        }
        if (name != null) {
            setField(name, rawResult.substring(valueStart, closingBrace(rawResult, valueStart, rawResult.length())));
        }
    }

    /**
     * Index of the last '}' before end, or end when the field has none.
     */
    private static int closingBrace(String raw, int valueStart, int end) {
        int brace = raw.lastIndexOf('}', end - 1);
        return brace >= valueStart ? brace : end;
    }

    private void setField(String name, String value) {
        if ("resultStatus".equals(name)) {
            resultStatus = value;
        } else if ("result".equals(name)) {
            result = value;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
