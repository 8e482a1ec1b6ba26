package com.elvevex.tonghui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elvevex.tonghui.R;

/**
 * A row of stars showing a mark between 0 and the star count, drawn partly filled for fractions.
 * While clickable (the default) a touch sets the mark from the touch position and reports it to
 * the listener; setStarMark changes the mark without reporting it.
 */
public class StarBar extends View {
    private static final int FILL_COLOR = 0xFFF5A623;
    private static final int EMPTY_COLOR = 0xFFE0E0E0;

    private int starCount;
    private int starSize;
    private int starDistance;
    private float starMark = 0.0F;
    private boolean integerMark = false;
    private boolean isClick = true;
    private OnStarChangeListener onStarChangeListener;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarBar, defStyleAttr, 0);
        starSize = a.getDimensionPixelSize(R.styleable.StarBar_starSize, (int) (14 * density));
        starDistance = a.getDimensionPixelSize(R.styleable.StarBar_starDistance, (int) (4 * density));
        starCount = a.getInteger(R.styleable.StarBar_starCount, 5);
        a.recycle();
        fillPaint.setColor(FILL_COLOR);
        emptyPaint.setColor(EMPTY_COLOR);
    }

    /**
     * With integer marks every mark is rounded up to a whole star, e.g. 3.2 becomes 4.
     */
    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    /**
     * false makes the bar display-only: touches no longer change the mark.
     */
    public void setClick(boolean isClick) {
        this.isClick = isClick;
    }

    /**
     * Shows the mark, clamped to 0..starCount and rounded up to a whole star with integer marks,
     * or to one decimal otherwise. The listener is not called.
     */
    public void setStarMark(float mark) {
        starMark = normalize(mark);
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    private float normalize(float mark) {
        if (mark < 0) mark = 0;
        if (mark > starCount) mark = starCount;
        if (integerMark) {
            return (float) Math.ceil(mark);
        }
        return Math.round(mark * 10) / 10.0F;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + starSize * starCount + starDistance * (starCount - 1);
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        for (int i = 0; i < starCount; i++) {
            int left = getPaddingLeft() + i * (starSize + starDistance);
            buildStar(left, top, starSize);
            canvas.drawPath(starPath, emptyPaint);
            // The part of this star covered by the mark, e.g. mark 3.5 fills stars 0-2 and half
            // of star 3.
            float fraction = Math.max(0, Math.min(1, starMark - i));
            if (fraction > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fraction, top + starSize);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    /**
     * Five-pointed star inside the square at (left, top) with side size, point upwards.
     */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.382F;
        for (int k = 0; k < 10; k++) {
            double angle = Math.toRadians(-90 + k * 36);
            float r = (k % 2 == 0) ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) starPath.moveTo(x, y);
            else starPath.lineTo(x, y);
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClick) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float x = event.getX() - getPaddingLeft();
            float contentWidth = starSize * starCount + starDistance * (starCount - 1);
            // The mark grows evenly along the row: the left edge gives 0 and the right edge of the
            // last star gives starCount.
            float mark = contentWidth > 0 ? x * starCount / contentWidth : 0;
            float old = starMark;
            starMark = normalize(mark);
            invalidate();
            if (starMark != old && onStarChangeListener != null) {
                onStarChangeListener.onStarChange(starMark);
            }
            if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || super.onTouchEvent(event);
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
