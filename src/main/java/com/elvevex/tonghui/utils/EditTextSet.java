/*
 * Attaches listeners to an EditText so that the Done action hides its cursor and the soft
 * keyboard, and a touch shows the cursor again.
 */
package com.elvevex.tonghui.utils;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class EditTextSet {
    private EditText editText;
    private Activity context;

    public EditTextSet(EditText editText, Activity context) {
        this.editText = editText;
        this.context = context;
        init();
    }

    private void init(){
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    editText.setCursorVisible(false);
                    InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus() must not be null here, because its window token is read.
                    manager.hideSoftInputFromWindow(context.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returns true for every action id, so the EditText's default handling of any
                // editor action is skipped.
                return true;
            }
        });
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editText.setCursorVisible(true);
                // Returning false lets normal touch handling, such as focusing and opening the
                // keyboard, continue.
                return false;
            }
        });
    }

}
