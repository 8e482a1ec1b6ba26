/*
 * Lists the sort keys for the car filter, one row per key. The selected key gets a yellow title
 * and a visible check image, and the other keys get a gray title with no image. Holder creation
 * and click handling come from the base adapter and holder classes, and the whole row view is the
 * click target.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CarOrderByKey;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;

/**
 * 车型筛选 -> 排序
 */

public class CarOrderByAdapter extends BaseRecyclerViewAdapter<CarOrderByKey, CarOrderByAdapter.Holder> {

    @Override
    protected Holder getViewHolder(Context context, View itemView, int viewType) {
        return new Holder(context, itemView);
    }

    @Override
    protected int getItemLayoutResource(int viewType) {
        // Every row uses the same layout, whatever the view type.
        return R.layout.item_car_order_by_key;
    }

    static class Holder extends BaseRecyclerViewHolder<CarOrderByKey> {

        @BindView(R.id.txt_key_name)
        TextView txtKeyName;

        @BindView(R.id.img_key_selected)
        ImageView imgKeySelected;

        private Holder(Context context, View itemView) {
            super(context, itemView);
            // Taps anywhere on the row go through the base holder's click proxy.
            itemView.setOnClickListener(clickProxy);
        }

        @Override
        public void bindData(CarOrderByKey dataObject, int position) {
            super.bindData(dataObject, position);
            txtKeyName.setText(dataObject.getTitle());
            // Both branches set the color and the visibility, so a recycled row never keeps the
            // previous key's selected look.
            if (dataObject.isSelected()) {
                txtKeyName.setTextColor(context.getResources().getColor(R.color.yellow_ccba85));
                imgKeySelected.setVisibility(View.VISIBLE);
            } else {
                txtKeyName.setTextColor(context.getResources().getColor(R.color.gray_393d3f));
                imgKeySelected.setVisibility(View.GONE);
            }
        }

    }

}
