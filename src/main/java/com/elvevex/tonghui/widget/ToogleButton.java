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

    public ToogleButton(Context context) {
        this(context, null);
    }

    public ToogleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToogleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        float density = getResources().getDisplayMetrics().density;
        // 44 x 24 dp unless the layout fixes the size.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2;
        track.set(0, 0, w, h);
        paint.setColor(isOn ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The knob sits at the right end when on and at the left end when off.
        float knobRadius = radius - h / 12;
        float cx = isOn ? w - radius : radius;
        paint.setColor(KNOB_COLOR);
        canvas.drawCircle(cx, radius, knobRadius, paint);
    }

    public interface OnCheckListener {
        void onCheck(boolean on);
    }
}
