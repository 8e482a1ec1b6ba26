package com.elvevex.tonghui.ui.view.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.model.been.IntentNavigable;
import com.elvevex.tonghui.model.entity.HomePageGet2;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.utils.IntentNavigateUtil;

/**
 * 首页区块 基类
 */
public abstract class HomeBlockViewHolder extends BaseRecyclerViewHolder<HomePageGet2.HomePageBlock> {
    /**
     * Shared pool for nested lists inside blocks. The adapter sets it after the constructor, so it
     * is still null while init runs.
     */
    protected RecyclerView.RecycledViewPool parentRecycledViewPool;

    protected OnHomeBlockViewClickListener onHomeBlockViewClickListener;

    /**
     * init runs inside this constructor, after the views are bound and before subclass field
     * initializers; a subclass field given an initializer would overwrite what init assigned.
     */
    protected HomeBlockViewHolder(Context context, View itemView) {
        super(context, itemView);
        init(context);
    }

    /**
     * Hook for one-time setup of the block's views; runs once per holder.
     */
    protected void init(Context context) {
    }

    @Override
    public void bindData(HomePageGet2.HomePageBlock data, int position) {
        // super stores the data first and updateViewByData reads it, so this order must stay.
        super.bindData(data, position);
        this.updateViewByData();
    }

    protected void updateViewByData() {
    }

    /**
     * Frees what the block holds beyond its views, e.g. a running banner. Called when the home
     * list is released.
     */
    public void release() {
    }

    /**
     * 设置父级RecyclerView的公用的childViewPool
     */
    public void setParentRecycledViewPool(RecyclerView.RecycledViewPool parentRecycledViewPool) {
        this.parentRecycledViewPool = parentRecycledViewPool;
    }

    public void setOnHomeBlockViewClickListener(OnHomeBlockViewClickListener onHomeBlockViewClickListener) {
        this.onHomeBlockViewClickListener = onHomeBlockViewClickListener;
    }

    /**
     * Opens what a tapped entry of the block links to: the entry's target is turned into an
     * intent and handed to the listener. Entries without a target, or taps while no listener is
     * set, do nothing.
     */
    protected void onHomeBlockSubItemClicked(IntentNavigable item) {
        if (item == null || onHomeBlockViewClickListener == null) {
            return;
        }
        Intent intent = IntentNavigateUtil.getGotoIntent(context, item);
        if (intent != null) {
            onHomeBlockViewClickListener.onHomeBlockViewClick(intent);
        }
    }

    /**
     * Plain class with empty methods, so a listener overrides only the callbacks it needs and the
     * rest do nothing.
     */
    public static class OnHomeBlockViewClickListener {

        /**
         * 打开区块内容所指向的页面
         */
        public void onHomeBlockViewClick(Intent intent) {
        }

        /**
         * 首页横幅 选择租车时间
         */
        public void onBannerBlockRentTimeClick(HomePageGet2.HomePageBlock block) {
        }

        /**
         * 首页横幅 进入租车
         */
        public void onBannerBlockRentButtonClick(HomePageGet2.HomePageBlock block) {
        }
    }
}
