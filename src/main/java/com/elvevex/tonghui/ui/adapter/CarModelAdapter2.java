/*
 * Lists car models, each with its name and an optional special logo loaded from a URL. Holder
 * creation, layout choice and click wiring come from the base adapter and holder classes, while
 * this adapter supplies the holder type and the row layout. ButterKnife binds the holder's views,
 * and clicks on the whole row go through the base holder's click proxy.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CarTypeList;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;

/**
 * 车型列表适配器
 */

public class CarModelAdapter2 extends BaseRecyclerViewAdapter<CarTypeList.CarType, CarModelAdapter2.CarSeriesItemView> {

    @Override
    protected CarSeriesItemView getViewHolder(Context context, View itemView, int viewType) {
        // Every view type gets the same holder, since only one row layout is used.
        return new CarSeriesItemView(context, itemView);
    }

    @Override
    protected int getItemLayoutResource(int viewType) {
        // viewType is ignored, so every row uses the same layout.
        return R.layout.item_car_model_2;
    }

    static class CarSeriesItemView extends BaseRecyclerViewHolder<CarTypeList.CarType> {

        @BindView(R.id.txt_car_model)
        TextView txtCarModel;

        @BindView(R.id.img_special_logo)
        ImageView imgSpecialLogo;

        public CarSeriesItemView(Context context, View itemView) {
            super(context, itemView);
            // The whole row view is the click target, and it uses the base class's click proxy.
            itemView.setOnClickListener(clickProxy);
        }

        @Override
        public void bindData(CarTypeList.CarType dataObject, int position) {
            // The base holder handles the item and position first, before this class fills its own
            // views.
            super.bindData(dataObject, position);
            txtCarModel.setText(dataObject.getTypeName());

            // A non-empty logo URL is loaded into the image view with Glide.
            if (!TextUtils.isEmpty(dataObject.getRuleTagLogo())) {
                Glide.with(context)
                        .load(dataObject.getRuleTagLogo())
                        .into(imgSpecialLogo);
            } else {
                // Clearing stops any Glide load still pending for a recycled row, so an earlier
                // item's logo cannot arrive after this item is bound. The image is then set to
                // nothing.
                Glide.with(context).clear(imgSpecialLogo);
                Drawable drawable = null;
                imgSpecialLogo.setImageDrawable(drawable);
            }
        }
    }

}
