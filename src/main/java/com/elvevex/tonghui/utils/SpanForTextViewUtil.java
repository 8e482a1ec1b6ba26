package com.elvevex.tonghui.utils;

import android.app.Activity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Sets a text on a TextView with one part in another colour.
 */
public class SpanForTextViewUtil {
    private final TextView textView;

    /**
     * The activity is the screen that owns the text view.
     */
    public SpanForTextViewUtil(Activity activity, TextView textView) {
        this.textView = textView;
    }

    /**
     * Shows text with the characters from start (inclusive) to end (exclusive) in the colour;
     * flags are the Spanned span flags.
     */
    public void setSpanForTextView(String text, int start, int end, int color, int flags) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, flags);
        textView.setText(spannable);
    }
}
