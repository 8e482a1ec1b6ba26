package com.elvevex.tonghui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * XRecyclerView for the message list, whose rows are SlidingButtonViews that slide open to show a
 * delete button. The rows handle the sliding themselves, so the list adds nothing of its own.
 */
public class ItemRemoveXRecyclerView extends XRecyclerView {

    public ItemRemoveXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
