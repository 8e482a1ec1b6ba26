/*
 * A navigation row that inflates view_navi_item and shows a left label, optional left and right
 * icons and a bottom line. Its look comes from NaviItemView XML attributes, which initView reads
 * once by their position in the styleable array. The label and icons can be changed later through
 * the setters. Each icon is hidden when no drawable or resource is given.
 */
package com.elvevex.tonghui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elvevex.tonghui.R;

public class NaviItemView extends ConstraintLayout {

    private TextView txtLeft;

    private ImageView imgLeft;

    private ImageView imgRight;
    private View lineBottom;

    public NaviItemView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public NaviItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public NaviItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // layout init
        View view = inflater.inflate(R.layout.view_navi_item, this, true);

        txtLeft = view.findViewById(R.id.txt_left);
        imgLeft = view.findViewById(R.id.img_left);
        imgRight = view.findViewById(R.id.img_right);
        lineBottom = view.findViewById(R.id.line_bottom);


        // The indices below are positions in R.styleable.NaviItemView. The array is recycled in
        // finally even if a read throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NaviItemView, defStyleAttr, 0);
        try {
            String txtValue = typedArray.getString(2);
            if(!TextUtils.isEmpty(txtValue)) {
                txtLeft.setText(txtValue);
            }

            // A colour of 0 counts as unset and keeps the layout's own colour, so fully
            // transparent black cannot be set this way.
            int txtColor = typedArray.getColor(3, 0);
            if( txtColor != 0) {
                txtLeft.setTextColor(txtColor);
            }

            // The dimension is already in pixels, hence COMPLEX_UNIT_PX; 0 keeps the layout's text
            // size.
            float txtSize = typedArray.getDimensionPixelSize(4, 0);
            if( txtSize != 0) {
                txtLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
            }

            Drawable drawable = typedArray.getDrawable(1);
            if( drawable != null) {
                imgLeft.setVisibility(View.VISIBLE);
                imgLeft.setImageDrawable(drawable);
            }else {
                imgLeft.setVisibility(View.GONE);
            }


            Drawable rightDrawable = typedArray.getDrawable(5);
            if( rightDrawable != null) {
                imgRight.setVisibility(View.VISIBLE);
                imgRight.setImageDrawable(rightDrawable);
            }else {
                imgRight.setVisibility(View.GONE);
            }

            // The line is changed only when the attribute is present. False makes it INVISIBLE, so
            // it still takes up its space.
            boolean visible = typedArray.hasValue(0);
            if (visible) {
                if(typedArray.getBoolean(0, true)) {
                    lineBottom.setVisibility(View.VISIBLE);
                }else {
                    lineBottom.setVisibility(View.INVISIBLE);
                }
            }

        } finally {
            typedArray.recycle();
        }
    }

    public void setLeftText(String text) {
        // Null or empty text is ignored, so this method cannot clear the label.
        if (text != null && ! text.isEmpty()) {
            txtLeft.setText(text);
        }
    }

    public void setLeftImageResource(int resId) {
        // A zero or negative id hides the icon rather than clearing it; the right icon follows the
        // same rule.
        if( resId <= 0) {
            imgLeft.setVisibility(View.GONE);
        }else {
            imgLeft.setVisibility(View.VISIBLE);
            imgLeft.setImageResource(resId);
        }
    }

    public void setRightImageResource(int resId) {
        if( resId <= 0) {
            imgRight.setVisibility(View.GONE);
        }else {
            imgRight.setVisibility(View.VISIBLE);
            imgRight.setImageResource(resId);
        }
    }
}
