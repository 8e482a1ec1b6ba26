/*
 * A labelled single-line text input. It inflates layout_input_edittext_line into itself, keeps the
 * label and EditText, and exposes the EditText so callers can read and configure the typed value.
 * The XML constructor applies label text, hint and label width from the InputEditTextLine
 * styleable.
 */
package com.elvevex.tonghui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.common.UiUtils;

public class InputEditTextLine extends LinearLayout {
    Context mContext = null;
    
    TextView mLabelPrompt;
    
    EditText mTxtInput;
    
    
    public InputEditTextLine(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Styleable indexes are 0 label text, 1 hint and 2 label width. The width defaults to 80dp
     * converted to pixels when absent.
     */
    public InputEditTextLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
        
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InputEditTextLine);
        float textWidth = ta.getDimension(2, UiUtils.dip2px(mContext, 80f));
        String text = ta.getString(0);
        String hint = ta.getString(1);
        ta.recycle();
        // init must already have run so mLabelPrompt exists. The width is written into its
        // existing layout params.
        mLabelPrompt.getLayoutParams().width = (int) textWidth;
        mLabelPrompt.setText(text);
        mTxtInput.setHint(hint);
    }
    
    /**
     * Inflating with this as the root attaches the layout as children, so the returned view is
     * this and the lookups find the children.
     */
    public void init() {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        LinearLayout layout = null;
        
        this.setClickable(true);
        this.setFocusable(true);
        
        layout = (LinearLayout) mInflater.inflate(R.layout.layout_input_edittext_line, this);
        
        mLabelPrompt = (TextView) layout.findViewById(R.id.label_prompt);
        mTxtInput = (EditText) layout.findViewById(R.id.txt_input);
    }
    
    public EditText getEditText() {
        return mTxtInput;
    }
}
