package com.elvevex.tonghui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll position to a listener, together with whether the content
 * has been scrolled to its end.
 */
public class ObservableScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            View child = getChildAt(0);
            // At the end when the visible bottom reaches the bottom of the content.
            boolean isBottom = child != null && t + getHeight() >= child.getMeasuredHeight();
            scrollViewListener.onScroll(l, t, isBottom);
        }
    }

    public interface ScrollViewListener {
        void onScroll(int scrollX, int scrollY, boolean isBottom);
    }
}
