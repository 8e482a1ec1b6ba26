package com.elvevex.tonghui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing for a StaggeredGridLayoutManager: {@code inset} between columns, shared so that all
 * columns keep the same width, and {@code inset} above every cell except those of the first row.
 */
public class CustomStaggeredGridItemDecoration extends CustomItemDecoration {

    public CustomStaggeredGridItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        if (!(lm instanceof StaggeredGridLayoutManager) || position < 0) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        int spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) {
            outRect.set(0, position > 0 ? inset : 0, 0, 0);
            return;
        }
        int column = lp.getSpanIndex();
        outRect.left = column * inset / spanCount;
        outRect.right = inset - (column + 1) * inset / spanCount;
        // A cell whose position equals its column opens the first row; every other cell sits below another item.
        outRect.top = position > column ? inset : 0;
        outRect.bottom = 0;
    }
}
