/*
 * Keeps the RecyclerView's absolute horizontal and vertical scroll offsets, updated on every
 * scroll callback, so callers can read the current position through the getters.
 */
package com.elvevex.tonghui.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView滑动监听器，支持获取横竖两个维度的位移
 */
public class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {

    protected int scrollX = 0;
    protected int scrollY = 0;

    // 获取位移方法
    public int getScrollX() {
        return scrollX;
    }

    public int getScrollY() {
        return scrollY;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The offsets are read from the view itself on each callback, not built up by adding dx
        // and dy.
        scrollX = recyclerView.computeHorizontalScrollOffset();
        scrollY = recyclerView.computeVerticalScrollOffset();
    }
}
