/*
 * A NestedScrollView that reports a simple scroll state on top of the usual scroll changes. Touch
 * down or move dispatches state 1. On up or cancel it polls getScrollY every 100 ms and dispatches
 * state 0 once two readings match, which also covers any fling after release. A state reaches the
 * listener only when it differs from the last one dispatched.
 */
package com.elvevex.tonghui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 *
 * scroll view滑动事件监听
 *
 */
public class NestedScrollingView extends NestedScrollView implements View.OnTouchListener, NestedScrollView.OnScrollChangeListener {

    public interface OnScrollListener extends NestedScrollView.OnScrollChangeListener{

        void onScrollStateChanged(NestedScrollView view, int newState);
    }

    protected static final long SCROLL_CHECK_DELAY = 100;

    protected int state = 0;
    protected int oldScrollY = 0;


    protected Runnable checkingRunnable;
    protected OnScrollListener onScrollListener;

    public NestedScrollingView(Context context) {
        this(context, (AttributeSet)null);
    }

    public NestedScrollingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.initCheckingRunnable();
        // The view listens to its own touches. A later setOnTouchListener call replaces this
        // listener and stops the state reports.
        this.setOnTouchListener(this);
    }

    protected void initCheckingRunnable() {
        if(this.checkingRunnable == null) {
            this.checkingRunnable = new Runnable() {
                @Override
                public void run() {
                    int currentScrollY = NestedScrollingView.this.getScrollY();
                    // Example: scrollY is 300 at release and 420 after 100 ms, so the check is
                    // posted again; a second reading of 420 dispatches 0.
                    if(NestedScrollingView.this.oldScrollY - currentScrollY == 0) {
                        NestedScrollingView.this.dispatchScrollState(0);
                    } else {
                        NestedScrollingView.this.oldScrollY = currentScrollY;
                        NestedScrollingView.this.postDelayed(NestedScrollingView.this.checkingRunnable, 100L);
                    }
                }
            };
        }

    }

    public void setOnScrollListener(OnScrollListener onScollListener) {
        this.onScrollListener = onScollListener;
        // Scroll changes reach the listener only after this call registers the view itself for
        // them.
        super.setOnScrollChangeListener(this);
    }

    public void startScrollingCheck() {
        this.oldScrollY = this.getScrollY();
        this.postDelayed(this.checkingRunnable, 100L);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action codes 0 and 2 are ACTION_DOWN and ACTION_MOVE; 1 and 3 are ACTION_UP and
        // ACTION_CANCEL.
        switch(event.getActionMasked()) {
            case 0:
            case 2:
                this.dispatchScrollState(1);
                break;
            case 1:
            case 3:
                this.startScrollingCheck();
                break;
        }

        // Returning false leaves the event to NestedScrollView, so scrolling works as usual.
        return false;
    }

    private void dispatchScrollState(int newState) {
        if(this.state != newState) {
            this.state = newState;
            if(this.onScrollListener != null) {
                this.onScrollListener.onScrollStateChanged(this, newState);
            }
        }

    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 子类向外分发事件
        if(this.onScrollListener != null) {
            // Passes this view as the source, whatever v was.
            this.onScrollListener.onScrollChange(this, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }
}
