package com.elvevex.tonghui.widget.wheelUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: the adapter's labels scroll past a selection band in the middle, and the
 * label in the band is the current item. A drag or fling ends by snapping to the nearest label;
 * scrolling listeners hear when a drag starts and when the wheel has come to rest. A cyclic wheel
 * wraps from the last label to the first.
 */
public class WheelView extends View {
    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int SCROLLING_DURATION = 400;
    private static final int MIN_DELTA_FOR_SCROLLING = 1;
    // One animation step per display frame.
    private static final int FRAME_DELAY = 16;
    private static final int CURRENT_TEXT_COLOR = 0xFF333333;
    private static final int OTHER_TEXT_COLOR = 0xFFAAAAAA;
    private static final int LINE_COLOR = 0xFFE6E6E6;

    /**
     * Label text size in pixels; the pickers set it from the screen height before showing the
     * wheel. 0 uses 16sp.
     */
    public int TEXT_SIZE;

    private WheelAdapter adapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private int itemHeight = 0;
    private boolean isCyclic = false;

    // Pixels the labels are moved down from their resting place while scrolling.
    private int scrollingOffset;
    private boolean isScrollingPerformed;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    private int lastScrollY;
    private final Handler animationHandler = new Handler(Looper.getMainLooper());
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            int delta = lastScrollY - currY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // Near the end of a fling the last pixels are skipped and the wheel snaps instead.
            if (Math.abs(currY - scroller.getFinalY()) < MIN_DELTA_FOR_SCROLLING) {
                scroller.forceFinished(true);
            }
            if (!scroller.isFinished()) {
                animationHandler.postDelayed(this, FRAME_DELAY);
            } else {
                justify();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (isScrollingPerformed) {
                    scroller.forceFinished(true);
                    animationHandler.removeCallbacks(animationStep);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = currentItem * getItemHeight() + scrollingOffset;
                int maxY = isCyclic ? 0x7FFFFFFF : itemsCount() * getItemHeight();
                int minY = isCyclic ? -maxY : 0;
                scroller.fling(0, lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
                animationHandler.removeCallbacks(animationStep);
                animationHandler.post(animationStep);
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context, new DecelerateInterpolator());
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Replaces the labels; the current index is kept, so callers set it again afterwards.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects the label at index. On a cyclic wheel any index is wrapped into range; otherwise an
     * index outside the labels is ignored.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (isCyclic) {
                while (index < 0) {
                    index += count;
                }
                index %= count;
            } else {
                return;
            }
        }
        if (index != currentItem) {
            scrollingOffset = 0;
            currentItem = index;
            invalidate();
        }
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    /**
     * Height of one label row in pixels; by default it follows the text size.
     */
    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        this.visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private float textSize() {
        return TEXT_SIZE > 0 ? TEXT_SIZE : 16 * getResources().getDisplayMetrics().scaledDensity;
    }

    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        // Twice the text size leaves room between the rows.
        return Math.max(1, (int) (textSize() * 2));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        textPaint.setTextSize(textSize());
        int width = getPaddingLeft() + getPaddingRight();
        if (adapter != null) {
            float maxText = 0;
            for (int i = 0; i < itemsCount(); i++) {
                String item = adapter.getItem(i);
                if (item != null) {
                    maxText = Math.max(maxText, textPaint.measureText(item));
                }
            }
            width += (int) maxText;
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rowHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        textPaint.setTextSize(textSize());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2;

        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = getLabel(currentItem + i);
            if (text == null) {
                continue;
            }
            float rowCenter = centerY + i * rowHeight + scrollingOffset;
            boolean inBand = Math.abs(rowCenter - centerY) < rowHeight / 2f;
            textPaint.setColor(inBand ? CURRENT_TEXT_COLOR : OTHER_TEXT_COLOR);
            canvas.drawText(text, cx, rowCenter + baselineShift, textPaint);
        }

        // Lines above and below the selection band.
        float top = centerY - rowHeight / 2f;
        float bottom = centerY + rowHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }

    /**
     * Label at index, wrapping on a cyclic wheel; null outside the labels otherwise.
     */
    private String getLabel(int index) {
        int count = itemsCount();
        if (count == 0) {
            return null;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return null;
            }
            index = ((index % count) + count) % count;
        }
        return adapter.getItem(index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || itemsCount() == 0) {
            return true;
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    /**
     * Moves the labels by delta pixels (positive is down) and changes the current item whenever a
     * whole row has passed the band. A non-cyclic wheel stops at its first and last label.
     */
    void doScroll(int delta) {
        scrollingOffset += delta;
        int rowHeight = getItemHeight();
        int rows = scrollingOffset / rowHeight;
        int pos = currentItem - rows;
        int count = itemsCount();
        if (isCyclic && count > 0) {
            while (pos < 0) {
                pos += count;
            }
            pos %= count;
        } else if (isScrollingPerformed) {
            if (pos < 0) {
                rows = currentItem;
                pos = 0;
            } else if (pos >= count) {
                rows = currentItem - count + 1;
                pos = count - 1;
            }
        } else {
            pos = Math.max(pos, 0);
            pos = Math.min(pos, count - 1);
        }

        int offset = scrollingOffset;
        if (pos != currentItem) {
            currentItem = pos;
        }
        scrollingOffset = offset - rows * rowHeight;
        // Past the first or last label the wheel gives at most one row of play.
        if (!isCyclic) {
            if (currentItem == 0 && scrollingOffset > rowHeight) {
                scrollingOffset = rowHeight;
            } else if (currentItem == count - 1 && scrollingOffset < -rowHeight) {
                scrollingOffset = -rowHeight;
            }
        }
        invalidate();
    }

    /**
     * Starts the snap to the nearest row, or finishes the scrolling when already at rest.
     */
    private void justify() {
        if (adapter == null) {
            return;
        }
        lastScrollY = 0;
        int offset = scrollingOffset;
        int rowHeight = getItemHeight();
        boolean needToIncrease = offset > 0 ? currentItem > 0 : currentItem < itemsCount() - 1;
        if ((isCyclic || needToIncrease) && Math.abs((float) offset) > (float) rowHeight / 2) {
            if (offset < 0) {
                offset += rowHeight + MIN_DELTA_FOR_SCROLLING;
            } else {
                offset -= rowHeight + MIN_DELTA_FOR_SCROLLING;
            }
        }
        if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
            scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
            animationHandler.removeCallbacks(animationStep);
            animationHandler.post(animationStep);
            startScrolling();
        } else {
            finishScrolling();
        }
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        scrollingOffset = 0;
        invalidate();
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animationHandler.removeCallbacks(animationStep);
        super.onDetachedFromWindow();
    }
}
