/*
 * Builds a car detail page as a RecyclerView of typed blocks, where each CarDetailBlockData item's
 * block type is used directly as its view type. getViewHolder and getItemLayoutResource are two
 * parallel lookups over the same type constants: one picks the holder class, the other the layout,
 * and a type must be added to both to work. Trial-car and finance-car blocks have separate holder
 * classes but reuse several of the same layouts. Every holder created receives the adapter's
 * single RecycledViewPool and whichever block click listener is set at that moment.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CarDetailBlockData;
import com.elvevex.tonghui.ui.view.finance.FinanceCarDetailAdvantageBlockView;
import com.elvevex.tonghui.ui.view.finance.FinanceCarDetailBannerBlockView;
import com.elvevex.tonghui.ui.view.finance.FinanceCarDetailCarParamsBlockView;
import com.elvevex.tonghui.ui.view.finance.FinanceCarDetailCarPlanBlockView;
import com.elvevex.tonghui.ui.view.finance.FinanceCarDetailCommentBlockView;
import com.elvevex.tonghui.ui.view.finance.FinanceCarDetailFlowBlockView;
import com.elvevex.tonghui.ui.view.finance.FinanceCarDetailNoticeBlockView;
import com.elvevex.tonghui.ui.view.finance.FinanceCarDetailRecommendBlockView;
import com.elvevex.tonghui.ui.view.finance.FinanceCarDetailSummaryBlockView;
import com.elvevex.tonghui.ui.view.finance.FinanceCarPickupNoticeBlockView;
import com.elvevex.tonghui.ui.view.finance.FinanceCarPickupStoreBlockView;
import com.elvevex.tonghui.ui.view.finance.FinanceCarPickupSummaryBlockView;
import com.elvevex.tonghui.ui.view.trial.CarDetailAdvantageBlockView;
import com.elvevex.tonghui.ui.view.trial.CarDetailBannerBlockView;
import com.elvevex.tonghui.ui.view.trial.CarDetailBlockViewHolder;
import com.elvevex.tonghui.ui.view.trial.CarDetailCarParamsBlockView2;
import com.elvevex.tonghui.ui.view.trial.CarDetailCommentBlockView;
import com.elvevex.tonghui.ui.view.trial.CarDetailFlowBlockView;
import com.elvevex.tonghui.ui.view.trial.CarDetailNoticeBlockView;
import com.elvevex.tonghui.ui.view.trial.CarDetailPricePlanBlockView;
import com.elvevex.tonghui.ui.view.trial.CarDetailRecommendBlockView;
import com.elvevex.tonghui.ui.view.trial.CarDetailSpaceBlockView;
import com.elvevex.tonghui.ui.view.trial.CarDetailStoreBlockView;
import com.elvevex.tonghui.ui.view.trial.CarDetailSummaryBlockView;

public class CarDetailAdapter extends BaseRecyclerViewAdapter<CarDetailBlockData, CarDetailBlockViewHolder> {

    /**
     * One pool instance per adapter, passed to every holder in getViewHolder, so all blocks of
     * this page receive the same pool rather than one each.
     */
    private final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();


    /**
     * Copied into each holder only at the moment that holder is created; holders created before a
     * later call to the setter are not given the new listener by this adapter.
     */
    private CarDetailBlockViewHolder.OnCarDetailBlockClickListener onCarDetailBlockClickListener;
    /**
     * Should be called before the list is first laid out so that the earliest holders, created in
     * getViewHolder, receive the listener.
     */
    public void setOnCarDetailBlockClickListener(CarDetailBlockViewHolder.OnCarDetailBlockClickListener onCarDetailBlockClickListener) {
        this.onCarDetailBlockClickListener = onCarDetailBlockClickListener;
    }

    /**
     * Wraps the given view in the holder class matched to viewType, then applies the settings
     * common to every block.
     */
    @Override
    protected CarDetailBlockViewHolder getViewHolder(Context context, View view, int viewType) {
        CarDetailBlockViewHolder holder;
        // Each branch pairs one block type with its holder class; this chain must list the same
        // types as getItemLayoutResource, since a type handled there but missing here ends in the
        // error below.
        if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_BANNER) {
            // banner
            holder = new CarDetailBannerBlockView(context, view);
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_SUMMARY) {
            // summary
            holder = new CarDetailSummaryBlockView(context, view);
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_PRICE_PLAN) {
            // price plan
            holder = new CarDetailPricePlanBlockView(context, view);
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_CAR_PARAMS) {
            // car params
            holder = new CarDetailCarParamsBlockView2(context, view);
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_STORE) {
            // store
            holder = new CarDetailStoreBlockView(context, view);
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_ADVANTAGE) {
            // advantage
            holder = new CarDetailAdvantageBlockView(context, view);
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_NOTICE) {
            // notice
            holder = new CarDetailNoticeBlockView(context, view);
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_FLOW) {
            // flow
            holder = new CarDetailFlowBlockView(context, view);
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_COMMENT) {
            // comment
            holder = new CarDetailCommentBlockView(context, view);
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_RECOMMEND) {
            // recommend car
            holder = new CarDetailRecommendBlockView(context, view);
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_BANNER_FINANCE) {
            // finance car banner
            holder = new FinanceCarDetailBannerBlockView(context, view);
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_SUMMARY_FINANCE) {
            // finance car summary
            holder = new FinanceCarDetailSummaryBlockView(context, view);
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_CAR_PARAMS_FINANCE) {
            // finance car params
            holder = new FinanceCarDetailCarParamsBlockView(context, view);
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_CAR_PLAN_FINANCE) {
            // finance car plan
            holder = new FinanceCarDetailCarPlanBlockView(context, view);
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_ADVANTAGE_FINANCE) {
            // finance advantage
            holder = new FinanceCarDetailAdvantageBlockView(context, view);
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_NOTICE_FINANCE) {
            // finance notice
            holder = new FinanceCarDetailNoticeBlockView(context, view);
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_FLOW_FINANCE) {
            // finance flow
            holder = new FinanceCarDetailFlowBlockView(context, view);
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_COMMENT_FINANCE) {
            // finance comment
            holder = new FinanceCarDetailCommentBlockView(context, view);
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_RECOMMEND_FINANCE) {
            // finance recommend car
            holder = new FinanceCarDetailRecommendBlockView(context, view);
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_FINANCE_PICK_UP_CAR) {
            // finance pick up summary
            holder = new FinanceCarPickupSummaryBlockView(context, view);
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_FINANCE_PICK_UP_STORE) {
            // finance pick up store
            holder = new FinanceCarPickupStoreBlockView(context, view);
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_FINANCE_PICK_UP_DATE) {
            // finance pick up notice
            holder = new FinanceCarPickupNoticeBlockView(context, view);
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_SPACE) {
            // space
            holder = new CarDetailSpaceBlockView(context, view);
        } else {
            // UnknownError is a java.lang.Error, not an Exception, so a catch of Exception around
            // the adapter will not trap it; an unmapped type stops the app instead of showing an
            // empty block.
            throw new UnknownError("unknown view type");
        }
        // Applied after the branch so every holder class gets the same shared pool, whichever type
        // it is.
        holder.setParentRecycledViewPool(viewPool);
        // Passes the listener as it is right now; if none has been set yet, null is passed.
        holder.setOnCarDetailBlockClickListener(onCarDetailBlockClickListener);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is simply the block type stored on the item in the inherited data list, so
        // the values reaching getViewHolder and getItemLayoutResource are the CarDetailBlockType
        // constants.
        return data.get(position).getBlockType();
    }

    /**
     * Maps the same block type constants to layout resources, separately from the holder lookup,
     * so the holder class and the layout for a type are chosen independently and must be kept
     * matching by hand.
     */
    @Override
    protected int getItemLayoutResource(int viewType) {
        // Starts at 0 and keeps it for any type not listed, so an unknown type yields 0 here while
        // getViewHolder throws for the same type.
        int layoutResId = 0;
        // Several finance types reuse trial layouts: the finance banner, car params, advantage,
        // notice, flow, comment and recommend types share the layouts of their trial counterparts,
        // and the pick-up store type shares the store layout, while each still gets its own holder
        // class. Changing one of those shared layouts changes every type that uses it.
        if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_BANNER) {
            // banner
            layoutResId = R.layout.view_order_detail_block_banner;
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_SUMMARY) {
            // summary
            layoutResId = R.layout.view_order_detail_block_summary;
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_PRICE_PLAN) {
            // price plan
            layoutResId = R.layout.view_order_detail_block_price_plan;
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_CAR_PARAMS) {
            // car params
            layoutResId = R.layout.view_order_detail_block_car_params_2;
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_STORE) {
            // store
            layoutResId = R.layout.view_order_detail_block_store;
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_ADVANTAGE) {
            // advantage
            layoutResId = R.layout.view_order_detail_block_advantage;
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_NOTICE) {
            // notice
            layoutResId = R.layout.view_order_detail_block_notice;
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_FLOW) {
            // flow
            layoutResId = R.layout.view_order_detail_block_flow;
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_COMMENT) {
            // comment
            layoutResId = R.layout.view_order_detail_block_comment;
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_RECOMMEND) {
            // recommend car
            layoutResId = R.layout.view_order_detail_block_recommend;
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_BANNER_FINANCE) {
            // finance car banner
            layoutResId = R.layout.view_order_detail_block_banner;
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_SUMMARY_FINANCE) {
            // finance car summary
            layoutResId = R.layout.view_finance_car_detail_block_summary;
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_CAR_PARAMS_FINANCE) {
            // finance car params
            layoutResId = R.layout.view_order_detail_block_car_params_2;
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_CAR_PLAN_FINANCE) {
            // finance car plan
            layoutResId = R.layout.view_finance_car_detail_block_plan;
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_ADVANTAGE_FINANCE) {
            // finance advantage
            layoutResId = R.layout.view_order_detail_block_advantage;
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_NOTICE_FINANCE) {
            // finance notice
            layoutResId = R.layout.view_order_detail_block_notice;
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_FLOW_FINANCE) {
            // finance flow
            layoutResId = R.layout.view_order_detail_block_flow;
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_COMMENT_FINANCE) {
            // finance comment
            layoutResId = R.layout.view_order_detail_block_comment;
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_RECOMMEND_FINANCE) {
            // finance recommend car
            layoutResId = R.layout.view_order_detail_block_recommend;
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_FINANCE_PICK_UP_CAR) {
            // finance pick up summary
            layoutResId = R.layout.view_finance_pickup_car_detail_block_summary;
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_FINANCE_PICK_UP_STORE) {
            // finance pick up car store
            layoutResId = R.layout.view_order_detail_block_store;
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_FINANCE_PICK_UP_DATE) {
            // finance pick up car notice
            layoutResId = R.layout.view_finance_pickup_car_detail_block_pickup_info;
        } else if (viewType == CarDetailBlockData.CarDetailBlockType.BLOCK_TYPE_SPACE) {
            // space
            layoutResId = R.layout.view_order_detail_block_space;
        }

        // The returned id fits the holder created for the same type only as far as the two chains
        // are kept in step.
        return layoutResId;
    }

}
