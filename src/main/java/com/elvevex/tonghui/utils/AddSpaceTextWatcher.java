package com.elvevex.tonghui.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups the digits of an edit field with spaces while the user types. The watcher attaches itself
 * to the field and limits its length (spaces included). With the mobile phone type a number reads
 * "138 1234 5678".
 */
public class AddSpaceTextWatcher implements TextWatcher {

    public enum SpaceType {
        /**
         * No grouping.
         */
        defaultType,
        /**
         * Groups of 3, 4 and 4 digits.
         */
        mobilePhoneNumberType
    }

    private final EditText editText;
    private SpaceType spaceType = SpaceType.defaultType;
    private boolean formatting;

    public AddSpaceTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(this);
    }

    public void setSpaceType(SpaceType spaceType) {
        this.spaceType = spaceType;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting || spaceType != SpaceType.mobilePhoneNumberType) {
            return;
        }
        String text = s.toString();
        // The cursor keeps its place among the characters that are not spaces.
        int cursor = editText.getSelectionEnd();
        int charsBeforeCursor = 0;
        for (int i = 0; i < cursor && i < text.length(); i++) {
            if (text.charAt(i) != ' ') {
                charsBeforeCursor++;
            }
        }
        String plain = text.replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(plain.charAt(i));
        }
        String result = formatted.toString();
        if (result.equals(text)) {
            return;
        }
        int newCursor = 0;
        int counted = 0;
        while (newCursor < result.length() && counted < charsBeforeCursor) {
            if (result.charAt(newCursor) != ' ') {
                counted++;
            }
            newCursor++;
        }
        formatting = true;
        s.replace(0, s.length(), result);
        formatting = false;
        editText.setSelection(Math.min(newCursor, s.length()));
    }
}
