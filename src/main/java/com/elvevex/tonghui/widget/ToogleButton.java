package com.elvevex.tonghui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Switch drawn as a rounded track with a round knob. It starts off; each tap flips it and reports
 * the new state to the listener.
 */
public class ToogleButton extends View implements View.OnClickListener {
    private static final int ON_COLOR = 0xFFCCBA85;
    private static final int OFF_COLOR = 0xFFDDDDDD;
    private static final int KNOB_COLOR = 0xFFFFFFFF;

    private boolean isOn = false;
    private OnCheckListener onCheckListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public ToogleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    @Override
    public void onClick(View v) {
        isOn = !isOn;
        invalidate();
        if (onCheckListener != null) {
            onCheckListener.onCheck(isOn);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 44 x 24 dp unless the layout gives another size.
        setMeasuredDimension(resolveSize(trackWidth(), widthMeasureSpec), resolveSize(trackHeight(), heightMeasureSpec));
    }

    private int trackWidth() {
        return (int) (44 * getResources().getDisplayMetrics().density);
    }

    private int trackHeight() {
        return (int) (24 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The switch keeps its own size; in a wider view it sits at the right end, centred
        // vertically.
        float w = Math.min(trackWidth(), getWidth() - getPaddingLeft() - getPaddingRight());
        float h = Math.min(trackHeight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getWidth() - getPaddingRight() - w;
        float top = (getHeight() - h) / 2;
        float radius = h / 2;
        track.set(left, top, left + w, top + h);
        paint.setColor(isOn ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The knob sits at the right end when on and at the left end when off.
        float knobRadius = radius - h / 12;
        float cx = isOn ? left + w - radius : left + radius;
        paint.setColor(KNOB_COLOR);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
    }

    public interface OnCheckListener {
        void onCheck(boolean on);
    }
}
