package com.elvevex.tonghui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * CustomItemDecoration for an XRecyclerView: the refresh header, added headers and the loading
 * footer get no spacing, and the first and last adapter items get the edges.
 */
public class CustomXItemDecoration extends CustomItemDecoration {

    public CustomXItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        int position = parent.getChildAdapterPosition(view);
        // XRecyclerView positions count its header rows first; getAdapter() is the inner adapter.
        if (parent instanceof XRecyclerView) {
            position -= ((XRecyclerView) parent).getHeaders_includingRefreshCount();
        }
        setOffsets(outRect, position, count);
    }
}
