/*
 * Lists car orders with one row layout and a holder filled by ButterKnife. bindData writes the
 * car's brand, series and type, the planned use period, the status and the store name. It then
 * either loads the car photo from the image base URL or clears the image view.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.OrderListBeen;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;

public class OrderListAdapter extends BaseXRecyclerViewAdapter<OrderListBeen.Orderlist, OrderListAdapter.ViewHolder> {

    @Override
    protected ViewHolder getViewHolder(Context context, View view, int viewType) {
        return new ViewHolder(context, view);
    }

    @Override
    protected int getItemLayoutResource(int viewType) {
        // Every row uses this layout whatever the view type.
        return R.layout.item_order_2;
    }

    static class ViewHolder extends BaseRecyclerViewHolder<OrderListBeen.Orderlist> {
        @BindView(R.id.tv_order_brandnm)
        TextView tvOrderBrandnm;
        @BindView(R.id.tv_order_plan_pickup_return_time)
        TextView tvOrderPlanPickupReturnTime;
        @BindView(R.id.tv_order_car_test_drive_state)
        TextView tvOrderCarTestDriveState;
        @BindView(R.id.iv_order_carimageurl)
        ImageView ivOrderCarimageurl;
        @BindView(R.id.tv_order_list_car_shop)
        TextView tvOrderListCarShop;

        public ViewHolder(Context context, View view) {
            super(context, view);
            // Row taps are routed to the base holder's clickProxy.
            view.setOnClickListener(clickProxy);
        }

        @Override
        public void bindData(OrderListBeen.Orderlist order, int position) {
            super.bindData(order, position);
            // Brand, series and type are joined with single spaces.
            tvOrderBrandnm.setText(order.getBrandnm() + " " + order.getSeriesnm() + " " + order.getTypenm());
            // Both planned times are parsed with the pattern yyyy-MM-dd HH:mm and rewritten as
            // MM.dd HH:mm, then joined with " - ". The year is dropped in the display.
            tvOrderPlanPickupReturnTime.setText("用车时间：" + DateUtils.getTransformString(DateUtils.parseDate(order.getPlanpickuptime(), "yyyy-MM-dd HH:mm"), "MM.dd HH:mm")
                    + " - " + DateUtils.getTransformString(DateUtils.parseDate(order.getPlanreturntime(), "yyyy-MM-dd HH:mm"), "MM.dd HH:mm"));
            tvOrderCarTestDriveState.setText(order.getStatusnm());
            tvOrderListCarShop.setText(order.getStorename());
            // The stored image path is relative and gets Constant.URL_IMAGE prepended. An empty or
            // null path clears the image so a recycled row does not keep the previous car's photo.
            if (!TextUtils.isEmpty(order.getCarimageurl())) {
                Glide.with(context)
                        .load(Constant.URL_IMAGE + order.getCarimageurl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivOrderCarimageurl);
            } else {
                ivOrderCarimageurl.setImageDrawable(null);
            }

        }
    }
}
