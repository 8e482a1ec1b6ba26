/*
 * Base holder for the blocks of the car detail list. The constructor calls init once so that
 * subclasses can set up their views. Each bindData call lets the base holder take the block data
 * first, then calls updateViewByData so the subclass redraws from that data. Holders also carry a
 * shared child view pool and a click listener, and both are set from outside after construction.
 */
package com.elvevex.tonghui.ui.view.trial;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.model.RuleList;
import com.elvevex.tonghui.model.entity.CarDetailBlockData;
import com.elvevex.tonghui.model.entity.CarDetailsBeen;
import com.elvevex.tonghui.model.entity.RuleCarTypeGet;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;

/**
 * 详情页区块 抽象类
 */
public abstract class CarDetailBlockViewHolder extends BaseRecyclerViewHolder<CarDetailBlockData> {
    /**
     * This pool is shared with the parent list. It is null until setParentRecycledViewPool is
     * called.
     */
    protected RecyclerView.RecycledViewPool parentRecycledViewPool;

    /**
     * Receives the block's user actions. It is null until setOnCarDetailBlockClickListener is
     * called, so any code that uses it must allow for null.
     */
    protected OnCarDetailBlockClickListener onCarDetailBlockClickListener;

    protected CarDetailBlockViewHolder(Context context, View itemView) {
        super(context, itemView);
        // init runs inside this constructor, before a subclass's own constructor body and before
        // either setter can be called. It therefore sees only what the base constructor has
        // prepared.
        init(context);
    }

    protected void init(Context context) {
    }

    @Override
    public void bindData(CarDetailBlockData data, int position) {
        super.bindData(data, position);
        // super.bindData runs first so that the data read by updateViewByData is already in place.
        this.updateViewByData();
    }

    protected void updateViewByData() {
    }

    /**
     * 设置父级RecyclerView的公用的childViewPool
     */
    public void setParentRecycledViewPool(RecyclerView.RecycledViewPool parentRecycledViewPool) {
        this.parentRecycledViewPool = parentRecycledViewPool;
    }

    public void setOnCarDetailBlockClickListener(OnCarDetailBlockClickListener onCarDetailBlockClickListener) {
        this.onCarDetailBlockClickListener = onCarDetailBlockClickListener;
    }

    /**
     * This is a class with empty methods rather than an interface, so a caller overrides only the
     * callbacks it handles and the others do nothing.
     */
    public static class OnCarDetailBlockClickListener {

        /**
         * 预估费用
         */
        public void onEditCarExpense(CarDetailBlockData data) {
        }

        /**
         * 更换金融方案车型
         */
        public void onChangeFinanceCarType(CarDetailBlockData data) {
        }

        /**
         * 查看所有门店公告
         */
        public void onShowAllNotice(CarDetailBlockData data) {
        }

        /**
         * 查看所有评论
         */
        public void onShowAllComments(CarDetailBlockData data) {
        }

        /**
         * 查看推荐车型
         */
        public void onShowRecommendCar(CarDetailBlockData data, CarDetailsBeen.Data.Carinfo.RecommendlistBean recommend) {
        }

        /**
         * 所有金融方案公告
         */
        public void onShowAllFinanceNotice(CarDetailBlockData data) {
        }

        /**
         * 所有金融方案评论
         */
        public void onShowAllFinanceComments(CarDetailBlockData data) {
        }

        /**
         * 金融方案推荐车型
         */
        public void onShowFinanceRecommendCar(CarDetailBlockData data, RuleCarTypeGet.Recommend recommend) {
        }

        public void onShowPickupStoreNavigatingMap(CarDetailBlockData data) {
        }

        public void onShowStoreNavigatingMap(CarDetailBlockData data) {
        }

        /**
         * 查看全部金融方案
         */
        public void onShowAllFinancePlan(CarDetailBlockData data) {
        }

        /**
         * 查看金融方案
         */
        public void onShowFinancePlan(CarDetailBlockData data, RuleList.Rule financePlan) {
        }
    }
}
