/*
 * Builds a labelled row: a left label, a right value shown either as read-only text or as an
 * editable field, an optional right icon and an optional bottom divider. XML attributes set the
 * initial label, colours, sizes, margin, icon, divider and input type once, at construction.
 * setEditMode swaps which right view is visible. Leaving edit mode, either by calling it or
 * through an editor action in the field, clears the field's focus, and any loss of focus fires the
 * OnLostFocusListener. setRightText writes to both right views, and getRightText prefers the
 * edited field.
 */
package com.elvevex.tonghui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.elvevex.tonghui.R;

/**
 * 通用项目样式
 */
public class PairView extends ConstraintLayout {
    private TextView txtLeft;
    private View lineBottom;
    private TextView txtRight;
    private EditText editRight;
    private ImageView imgRight;
    private OnLostFocusListener onLostFocusListener;
    private InputMethodManager imm;

    public PairView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public PairView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public PairView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        View rootView = LayoutInflater.from(context).inflate(R.layout.view_pair_view, this, true);
        txtLeft = (TextView) rootView.findViewById(R.id.txt_left);
        txtRight = (TextView) rootView.findViewById(R.id.txt_right);
        editRight = (EditText) rootView.findViewById(R.id.edit_right);
        imgRight = (ImageView) rootView.findViewById(R.id.img_right);
        lineBottom = rootView.findViewById(R.id.line_bottom);

        // Both right views start empty, so getRightText returns an empty string until text is set.
        txtRight.setText("");
        editRight.setText("");
        editRight.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Fires for any focus loss, including the clearFocus done by setEditMode(false).
                if (!hasFocus) {
                    if (null != onLostFocusListener) {
                        onLostFocusListener.onPairViewLostFocus(PairView.this);
                    }
                }
            }
        });
        editRight.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the field's default action handling still run after edit
                // mode is left.
                setEditMode(false);
                return false;
            }
        });

        //Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.PairView, defStyle, 0);

        final Resources res = context.getResources();

        try {
            String leftText = a.getString(1);
            if (!TextUtils.isEmpty(leftText)) {
                txtLeft.setText(leftText);
            }

            // For colours and sizes, a value of 0 means the attribute was absent, so the layout's
            // own value is kept.
            int leftTextColor = a.getColor(2, 0);
            if (0 != leftTextColor) {
                txtLeft.setTextColor(leftTextColor);
            }

            // Read in pixels and applied with COMPLEX_UNIT_PX, so no second density scaling
            // happens.
            float pairLeftTextSize = a.getDimensionPixelSize(4, 0);
            if (0 != pairLeftTextSize) {
                txtLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, pairLeftTextSize);
            }

            // The margin is applied by cloning the current constraints, reconnecting the left
            // label's left edge to the root with that margin, and writing the set back; the clone
            // keeps every other constraint.
            int rightMarginLeft = a.getDimensionPixelSize(3, 0);
            if (0 != rightMarginLeft) {
                ConstraintLayout clRoot = (ConstraintLayout) rootView.findViewById(R.id.cl_root);
                ConstraintSet cs = new ConstraintSet();
                cs.clone(clRoot);
                cs.connect(R.id.txt_left, ConstraintSet.LEFT, R.id.cl_root, ConstraintSet.LEFT, rightMarginLeft);
                cs.applyTo(clRoot);
            }

            String rightText = a.getString(6);
            if (!TextUtils.isEmpty(rightText)) {
                txtRight.setText(rightText);
            }

            int rightTextColor = a.getColor(7, 0);
            if (0 != rightTextColor) {
                txtRight.setTextColor(rightTextColor);
            }

            float pairRightTextSize = a.getDimensionPixelSize(9, 0);
            if (0 != pairRightTextSize) {
                txtRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, pairRightTextSize);
            }

            Drawable rightImg = a.getDrawable(5);
            if (null != rightImg) {
                imgRight.setVisibility(VISIBLE);
                imgRight.setImageDrawable(rightImg);
            } else {
                imgRight.setVisibility(GONE);
            }

            // The divider defaults to visible when the attribute is absent.
            boolean isBottomLineVisible = a.getBoolean(0, true);
            if (isBottomLineVisible) {
                lineBottom.setVisibility(VISIBLE);
            } else {
                lineBottom.setVisibility(GONE);
            }

            // An absent input type defaults to 1, which is plain text; 2 gives decimal numbers, 3
            // gives masked text, and any other value gives plain text.
            int rightInputType = a.getInteger(8, 1);
            if (2 == rightInputType) {
                editRight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else if (3 == rightInputType) {
                editRight.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                editRight.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle();
        }
    }

    public void setOnLostFocusListener(OnLostFocusListener l) {
        onLostFocusListener = l;
    }

    public void setEditMode(boolean isEditMode) {
        if (!isEditMode) {
            // Focus is cleared first, so the lost-focus callback runs for a field that is about to
            // be hidden.
            editRight.clearFocus();
            txtRight.setVisibility(View.VISIBLE);
            editRight.setVisibility(View.GONE);
        } else {
            txtRight.setVisibility(View.GONE);
            editRight.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftText(String leftText) {
        // Null or empty input is ignored, leaving the current label.
        if (null != leftText && !leftText.isEmpty()) {
            txtLeft.setText(leftText);
        }
    }

    public void setRightText(String rightText) {
        // Written to both views so the value matches in either mode; null or empty input leaves
        // both unchanged.
        if (null != rightText && !rightText.isEmpty()) {
            txtRight.setText(rightText);
            editRight.setText(rightText);
        }
    }

    public String getRightText() {
        // The field wins when it is non-empty; otherwise the read-only text is returned. For
        // example, an empty field and display text "abc" give "abc".
        String rightText = editRight.getText().toString();
        if (!TextUtils.isEmpty(rightText)) {
            return rightText;
        } else {
            return txtRight.getText().toString();
        }
    }

    public void focusRightText() {
        // Selects the whole value so typing replaces it, then asks for focus and the soft
        // keyboard. It does not switch to edit mode, so call setEditMode(true) first if the field
        // is hidden.
        editRight.selectAll();
        editRight.requestFocus();
        if (null != imm) {
            imm.showSoftInput(editRight, 0);
        }
    }

    public void setRightImageResource(@DrawableRes int resId) {
        // Zero or negative ids hide the icon instead of loading a resource.
        if (resId <= 0) {
            imgRight.setVisibility(GONE);
        } else {
            imgRight.setVisibility(VISIBLE);
            imgRight.setImageResource(resId);
        }
    }

    public interface OnLostFocusListener {
        void onPairViewLostFocus(PairView pairView);
    }
}
