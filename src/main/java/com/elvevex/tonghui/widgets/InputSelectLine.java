/*
 * A labelled selector row showing a label and the selected text. Clicks go to an inner back
 * layout, so callers identify the tapped row by comparing the clicked view with getBackLayout. It
 * reads the same InputEditTextLine styleable as the text line, so both share XML attributes.
 * setItemDisable greys out the row and hides its marker and expander.
 */
package com.elvevex.tonghui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.common.UiUtils;

public class InputSelectLine extends LinearLayout {
    Context mContext = null;
    
    TextView mLabelPrompt;
    TextView mTxtSelect;
    ImageView mExpander;
    LinearLayout mBackLayout;
    View mBackGreen;
    
    public InputSelectLine(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Styleable indexes are 0 label text, 1 hint (shown until a value is set) and 2 label width,
     * which defaults to 80dp in pixels.
     */
    public InputSelectLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
        
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InputEditTextLine);
        float textWidth = ta.getDimension(2, UiUtils.dip2px(mContext, 80f));
        String text = ta.getString(0);
        String hint = ta.getString(1);
        ta.recycle();
        mLabelPrompt.setWidth((int) textWidth);
        mLabelPrompt.setText(text);
        mTxtSelect.setHint(hint);
    }
    
    public void init() {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        LinearLayout layout = null;
        
        this.setClickable(true);
        this.setFocusable(true);
        
        layout = (LinearLayout) mInflater.inflate(R.layout.layout_input_select_line, this);
        
        this.setBackgroundColor(getResources().getColor(R.color.white));
        mBackLayout = (LinearLayout) layout.findViewById(R.id.back_input_line);
        mLabelPrompt = (TextView) layout.findViewById(R.id.label_prompt);
        mTxtSelect = (TextView) layout.findViewById(R.id.txt_select);
        mBackGreen = layout.findViewById(R.id.back_green);
        mExpander = (ImageView) layout.findViewById(R.id.expander_open);
    }
    
    public TextView getTextView() {
        return mTxtSelect;
    }

    public LinearLayout getBackLayout() {
        return mBackLayout;
    }

    /**
     * Same effect as getTextView().setText(val).
     */
    public void setValue(String val) {
        mTxtSelect.setText(val);
    }

    /**
     * Attaches the listener to mBackLayout instead of this row, so the View passed to onClick is
     * the back layout. It relies on init having set mBackLayout, which both constructors do first.
     */
    @Override
    public void setOnClickListener(View.OnClickListener clicklistener) {
        mBackLayout.setOnClickListener(clicklistener);
    }
    
    /**
     * Only the back layout stops taking clicks. The row's text stays shown.
     */
    public void setItemDisable() {
        mBackLayout.setEnabled(false);
        mBackLayout.setBackgroundColor(getResources().getColor(R.color.btn_disabled_back_color));
        mBackGreen.setVisibility(View.GONE);
        mExpander.setVisibility(View.GONE);
    }
}
