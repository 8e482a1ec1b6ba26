/*
 * Shows a bar whose filled part ends at a guideline placed at a fraction of the bar. Optional XML
 * attributes set the track background, the fill background and an initial fraction. setPercent
 * moves the guideline, taking either a fraction directly or the ratio of two values, and truncates
 * the result to one decimal place first.
 */
package com.elvevex.tonghui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elvevex.tonghui.R;

/**
 * 进度条
 */
public class PercentBar extends ConstraintLayout {
    private ConstraintLayout clPercentBar;//总背景
    private Guideline guidePercent;
    private View viewPercentBar;//进度条

    public PercentBar(Context context) {
        this(context, null);
    }

    public PercentBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentBar(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            throw new RuntimeException("inflater == null");
        }

        View rootView = inflater.inflate(R.layout.view_percent_bar, this);
        clPercentBar = rootView.findViewById(R.id.cl_percent_bar);
        guidePercent = rootView.findViewById(R.id.guide_percent);
        viewPercentBar = rootView.findViewById(R.id.v_percent_bar);

        Drawable totalDrawable = null, barDrawable = null;
        float percent = 0;
        // Tracks whether the fraction attribute was given, so an absent attribute leaves the
        // layout's guideline untouched instead of forcing 0.
        boolean hasPercent = false;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PercentBar, defStyleAttr, 0);
        try {
            // Only attributes that are actually set are visited, so the switch sees each supplied
            // attribute once and unset ones keep their null or 0 defaults.
            final int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                final int attr = a.getIndex(i);
                switch (attr) {
                    case 0:
                        totalDrawable = a.getDrawable(attr);
                        break;
                    case 1:
                        barDrawable = a.getDrawable(attr);
                        break;
                    case 2:
                        hasPercent = true;
                        percent = a.getFloat(attr, 0);
                        break;
                }
            }
        } finally {
            a.recycle();
        }

        if (null != totalDrawable) {
            clPercentBar.setBackground(totalDrawable);
        }

        if (null != barDrawable) {
            viewPercentBar.setBackground(barDrawable);
        }

        if (hasPercent) {
            setPercent(percent);
        }
    }

    public void setPercent(float percent) {
        //精确成一位小数
        percent = (int) (10 * percent) * 1.0f / 10;
        // The cast truncates toward zero: 0.37 becomes 3.7, then 3, then 0.3, and -0.37 becomes
        // -0.3.
        guidePercent.setGuidelinePercent(percent);
        // Requests layout so the new guideline position is measured and the fill is redrawn.
        requestLayout();
    }

    public void setPercent(float min, float max) {
        // The ratio goes through the same truncation: 3 of 4 gives 0.75, which is stored as 0.7.
        float percent = min / max;
        setPercent(percent);
    }
}
