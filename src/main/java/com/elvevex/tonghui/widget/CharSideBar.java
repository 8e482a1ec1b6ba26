/*
 * Draws one letter per list entry in rows of equal height and turns touches into row indexes for a
 * listener. setCarCharInfoList copies the entries and asks for a new measure and draw. onMeasure
 * sizes the view to the row count, onDraw centres each letter in its row, and onTouchEvent maps
 * the finger's y to a row through positionAt. touchedPosition remembers the last reported row
 * between touch events, so that moving within one row reports nothing.
 */
package com.elvevex.tonghui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elvevex.tonghui.model.entity.CarCharInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical index of letters beside a brand list. The letter marked selected in the list is drawn
 * on a gold dot. Touching reports the letter under the finger: with {@code true} while the finger
 * is down or moving, and with {@code false} once it is lifted.
 */
public class CharSideBar extends View {
    private static final int TEXT_COLOR = 0xFF666666;
    private static final int SELECT_TEXT_COLOR = 0xFFFFFFFF;
    private static final int SELECT_BG_COLOR = 0xFFCCBA85;

    private final List<CarCharInfo> carCharInfoList = new ArrayList<>();
    private OnTouchCharBarListenter onTouchCharBarListenter;
    /**
     * -1 means no row is touched, so the first ACTION_DOWN always differs from it and is reported;
     * it is reset on every lift or cancel.
     */
    private int touchedPosition = -1;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height in pixels, e.g. 54 px at density 3; rows follow one another with no gap.
     */
    private final float itemHeight;

    public CharSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = 18 * density;
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        bgPaint.setColor(SELECT_BG_COLOR);
    }

    /**
     * Copies the letters and their selection; call again after changing a selection flag.
     */
    public void setCarCharInfoList(List<CarCharInfo> list) {
        // Passing the internal list itself skips the clear, which would otherwise empty the list
        // before addAll could copy it.
        if (list != carCharInfoList) {
            carCharInfoList.clear();
            if (list != null) {
                carCharInfoList.addAll(list);
            }
        }
        // The row count sets the measured height, so a new list needs a layout as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void setOnTouchCharBarListenter(OnTouchCharBarListenter listener) {
        this.onTouchCharBarListenter = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (20 * density) + getPaddingLeft() + getPaddingRight();
        // E.g. 26 letters at density 3 give 26 × 54 = 1404 px plus padding; resolveSize then keeps
        // the result within the parent's limit.
        int height = (int) (itemHeight * carCharInfoList.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < carCharInfoList.size(); i++) {
            CarCharInfo info = carCharInfoList.get(i);
            // Centre of row i, e.g. row 2 at density 3 with no padding: 54 × 2 + 27 = 135 px.
            float cy = getPaddingTop() + itemHeight * i + itemHeight / 2;
            if (info.isCarCharSelect()) {
                // The radius is one pixel short of half a row, so the dots of adjacent rows never
                // touch.
                canvas.drawCircle(cx, cy, itemHeight / 2 - 1, bgPaint);
                textPaint.setColor(SELECT_TEXT_COLOR);
            } else {
                textPaint.setColor(TEXT_COLOR);
            }
            String text = info.getCarChar() == null ? "" : info.getCarChar();
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down until the glyphs are centred on cy.
            canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    /**
     * Index of the letter at y, clamped to the first and last letter.
     */
    private int positionAt(float y) {
        // The cast truncates toward zero, so y up to one row above the top padding still gives 0;
        // e.g. y = 120 with rows of 54 gives row 2.
        int position = (int) ((y - getPaddingTop()) / itemHeight);
        if (position < 0) position = 0;
        if (position > carCharInfoList.size() - 1) position = carCharInfoList.size() - 1;
        return position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (carCharInfoList.isEmpty()) {
            // With no rows positionAt would return -1, so touches go to the default View handling
            // instead.
            return super.onTouchEvent(event);
        }
        int position = positionAt(event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Reported only when the finger reaches another letter.
                if (position != touchedPosition) {
                    touchedPosition = position;
                    if (onTouchCharBarListenter != null) {
                        onTouchCharBarListenter.onCharBarSelect(position, true);
                    }
                }
                // Returning true keeps the later events of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedPosition = -1;
                if (onTouchCharBarListenter != null) {
                    // The lift reports the row under the finger at that moment, even when it is
                    // the row just reported.
                    onTouchCharBarListenter.onCharBarSelect(position, false);
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnTouchCharBarListenter {
        void onCharBarSelect(int position, boolean isSelect);
    }
}
