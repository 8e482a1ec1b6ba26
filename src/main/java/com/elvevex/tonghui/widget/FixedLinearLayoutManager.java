package com.elvevex.tonghui.widget;

import android.content.Context;

/**
 * The same layout manager as LinearLayoutManagerWrapperManager, under the name the brand list
 * uses.
 */
public class FixedLinearLayoutManager extends LinearLayoutManagerWrapperManager {

    public FixedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
