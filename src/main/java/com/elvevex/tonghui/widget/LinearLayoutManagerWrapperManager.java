package com.elvevex.tonghui.widget;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives RecyclerView's "Inconsistency detected" crash, which happens
 * when a list's data changes without the matching notify call before the next layout. The broken
 * layout pass is dropped and the next one lays the list out again.
 */
public class LinearLayoutManagerWrapperManager extends LinearLayoutManager {
    private static final String TAG = "LinearLayoutManager";

    public LinearLayoutManagerWrapperManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "inconsistent adapter data during layout", e);
        }
    }
}
