/*
 * Stand-in for com.xw.repo.BubbleSeekBar (xw.repo BubbleSeekBar 3.20, not served by any registry
 * here): a seek bar from min to max split into sectionCount sections, with a text under each
 * section mark (which a CustomSectionTextArray may rewrite). Dragging the thumb shows the value in
 * a bubble above it; on release the value moves to the nearest section mark. The listener hears
 * every change, the release, and the final value (fromUser false when set by setProgress).
 */
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public class BubbleSeekBar extends View {

    private static final int TRACK_COLOR = 0xFFD7D7D7;
    private static final int SECOND_TRACK_COLOR = 0xFFFF4081;
    private static final int TEXT_COLOR = 0xFF999999;

    private float min = 0f;
    private float max = 100f;
    private int sectionCount = 10;
    private float progress = 0f;
    private boolean isDragging = false;
    private OnProgressChangedListener progressListener;
    private CustomSectionTextArray customSectionTextArray;
    private SparseArray<String> sectionTexts = new SparseArray<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The attrs are only passed on to View here, so bsb attributes such as min, max, section
     * count, colours or whether section texts show have no effect; the library reads them from the
     * layout.
     */
    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        buildSectionTexts();
    }

    public interface OnProgressChangedListener {

        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    /**
     * Rewrites the texts under the section marks.
     */
    public interface CustomSectionTextArray {

        /**
         * @param sectionCount the number of sections (marks are 0 to sectionCount)
         * @param array        mark index to its text, filled with the mark's value
         * @return the texts to show
         */
        SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array);
    }

    /**
     * Sets min, max and section count together; build() applies them.
     */
    public class ConfigBuilder {

        private float min = BubbleSeekBar.this.min;
        private float max = BubbleSeekBar.this.max;
        private int sectionCount = BubbleSeekBar.this.sectionCount;

        public ConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public ConfigBuilder sectionCount(int sectionCount) {
            this.sectionCount = sectionCount;
            return this;
        }

        public void build() {
            BubbleSeekBar.this.min = min;
            BubbleSeekBar.this.max = max;
            BubbleSeekBar.this.sectionCount = sectionCount;
            progress = clamp(progress);
            buildSectionTexts();
            invalidate();
        }
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressListener = listener;
    }

    public void setCustomSectionTextArray(CustomSectionTextArray customSectionTextArray) {
        this.customSectionTextArray = customSectionTextArray;
        buildSectionTexts();
        invalidate();
    }

    /**
     * The value rounded to a whole number.
     */
    public int getProgress() {
        return Math.round(progress);
    }

    public void setProgress(float progress) {
        this.progress = clamp(progress);
        if (progressListener != null) {
            progressListener.onProgressChanged(this, getProgress(), this.progress, false);
            progressListener.getProgressOnFinally(this, getProgress(), this.progress, false);
        }
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private void buildSectionTexts() {
        SparseArray<String> texts = new SparseArray<>();
        for (int i = 0; i <= sectionCount; i++) {
            float value = sectionCount > 0 ? min + (max - min) * i / sectionCount : min;
            texts.put(i, value == Math.round(value) ? String.valueOf(Math.round(value)) : String.valueOf(value));
        }
        if (customSectionTextArray != null) {
            texts = customSectionTextArray.onCustomize(sectionCount, texts);
        }
        sectionTexts = texts;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = resolveSize(dp(72) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    private float trackLeft() {
        return getPaddingLeft() + dp(20);
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - dp(20);
    }

    /** The track runs below the room kept for the bubble. */
    private float trackY() {
        return getPaddingTop() + dp(36);
    }

    private float xOf(float value) {
        float fraction = max > min ? (value - min) / (max - min) : 0f;
        return trackLeft() + (trackRight() - trackLeft()) * fraction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = trackY();
        float thumbX = xOf(progress);

        paint.setStrokeWidth(dp(2));
        paint.setColor(TRACK_COLOR);
        canvas.drawLine(thumbX, y, trackRight(), y, paint);
        paint.setColor(SECOND_TRACK_COLOR);
        canvas.drawLine(trackLeft(), y, thumbX, y, paint);

        paint.setTextSize(sp(12));
        // Here the section texts are drawn whenever sectionCount is above zero; the library shows
        // them only when section text is turned on in its config, and it is off by default.
        for (int i = 0; i <= sectionCount && sectionCount > 0; i++) {
            float markX = trackLeft() + (trackRight() - trackLeft()) * i / sectionCount;
            paint.setColor(markX <= thumbX ? SECOND_TRACK_COLOR : TRACK_COLOR);
            canvas.drawCircle(markX, y, dp(3), paint);
            String text = sectionTexts.get(i);
            if (text != null && !text.isEmpty()) {
                paint.setColor(TEXT_COLOR);
                canvas.drawText(text, markX, y + dp(24), paint);
            }
        }

        paint.setColor(SECOND_TRACK_COLOR);
        canvas.drawCircle(thumbX, y, isDragging ? dp(12) : dp(8), paint);

        // Here the bubble is drawn inside this view's own bounds, in the room kept above the
        // track; the library shows its bubble in a separate floating window above the view.
        if (isDragging) {
            String value = String.valueOf(getProgress());
            paint.setTextSize(sp(14));
            float halfWidth = Math.max(paint.measureText(value) / 2 + dp(8), dp(16));
            RectF bubble = new RectF(thumbX - halfWidth, y - dp(36), thumbX + halfWidth, y - dp(14));
            canvas.drawRoundRect(bubble, dp(11), dp(11), paint);
            paint.setColor(0xFFFFFFFF);
            canvas.drawText(value, thumbX, bubble.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            // Here any touch on the track starts a drag and jumps the thumb there; the library
            // starts a drag only on the thumb unless touch-to-seek is turned on.
            case MotionEvent.ACTION_DOWN:
                isDragging = true;
                disallowParentIntercept(true);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    moveTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    disallowParentIntercept(false);
                    // Here the value snaps to the nearest section mark on every release; the
                    // library snaps only when auto-adjust to section marks is turned on.
                    if (sectionCount > 0 && max > min) {
                        float step = (max - min) / sectionCount;
                        float snapped = clamp(min + Math.round((progress - min) / step) * step);
                        if (snapped != progress) {
                            progress = snapped;
                            notifyChanged();
                        }
                    }
                    if (progressListener != null) {
                        progressListener.getProgressOnActionUp(this, getProgress(), progress);
                        progressListener.getProgressOnFinally(this, getProgress(), progress, true);
                    }
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float width = trackRight() - trackLeft();
        float fraction = width > 0 ? (x - trackLeft()) / width : 0f;
        float value = clamp(min + (max - min) * fraction);
        if (value != progress) {
            progress = value;
            notifyChanged();
        }
        invalidate();
    }

    private void notifyChanged() {
        if (progressListener != null) {
            progressListener.onProgressChanged(this, getProgress(), progress, true);
        }
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
