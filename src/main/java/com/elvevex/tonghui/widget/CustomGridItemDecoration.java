package com.elvevex.tonghui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a GridLayoutManager: {@code inset} between neighbouring cells across and down, none
 * on the outer sides. Each cell of a row takes a share of the gaps so that all cells keep the same
 * width; with 3 columns and inset 30 the left/right offsets are 0/20, 10/10 and 20/0.
 */
public class CustomGridItemDecoration extends CustomItemDecoration {

    public CustomGridItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        if (!(lm instanceof GridLayoutManager) || position < 0) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        GridLayoutManager grid = (GridLayoutManager) lm;
        GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
        int spanCount = grid.getSpanCount();
        int column = lookup.getSpanIndex(position, spanCount);
        int row = lookup.getSpanGroupIndex(position, spanCount);
        outRect.left = column * inset / spanCount;
        outRect.right = inset - (column + 1) * inset / spanCount;
        outRect.top = row > 0 ? inset : 0;
        outRect.bottom = 0;
    }
}
