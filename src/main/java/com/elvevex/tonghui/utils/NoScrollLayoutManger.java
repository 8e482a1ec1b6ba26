/*
 * A LinearLayoutManager for RecyclerView whose vertical scrolling can be switched off at run time
 * through a flag; horizontal scrolling is left to the base class.
 */
package com.elvevex.tonghui.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

public class NoScrollLayoutManger extends LinearLayoutManager {

    public NoScrollLayoutManger(Context context) {
        super(context);
    }

    public NoScrollLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NoScrollLayoutManger(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //是否可以滑动
    private boolean isScrollEnabled = true;

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    /**
     * 重写该方法，不让系统获取滚动数据，从而达到不滚动的目的
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return isScrollEnabled && super.canScrollVertically();
    }

}
