package com.elvevex.tonghui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a linear list: {@code inset} between neighbouring items, {@code edge} before the
 * first item and after the last one, and {@code edgeEnd} after the last one only. setEdge sets
 * both ends, so setEdgeEnd after it overrides the end. All values are pixels and default to 0.
 * The grid, staggered and XRecyclerView variants extend this class and keep its setters.
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * RecyclerView.HORIZONTAL (0) or RecyclerView.VERTICAL (1).
     */
    protected final int orientation;
    protected int inset;
    protected int edge;
    protected int edgeEnd;

    public CustomItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setInset(int inset) {
        this.inset = inset;
    }

    public void setEdge(int edge) {
        this.edge = edge;
        this.edgeEnd = edge;
    }

    public void setEdgeEnd(int edgeEnd) {
        this.edgeEnd = edgeEnd;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        setOffsets(outRect, parent.getChildAdapterPosition(view), count);
    }

    /**
     * Offsets of the item at position among count items; a position outside the range (an item
     * being removed) gets none. For example, with edge 10 and inset 8 in a vertical list of 3,
     * the tops are 10, 8, 8 and only the last item has a bottom of 10.
     */
    protected void setOffsets(Rect outRect, int position, int count) {
        if (position < 0 || position >= count) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int start = position == 0 ? edge : inset;
        int end = position == count - 1 ? edgeEnd : 0;
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(start, 0, end, 0);
        } else {
            outRect.set(0, start, 0, end);
        }
    }
}
