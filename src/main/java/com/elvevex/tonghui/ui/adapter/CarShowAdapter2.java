/*
 * Supplies the car-show list rows for a BaseXRecyclerViewAdapter. The adapter names the row layout
 * and creates holders, and each CarShowHolder fills its bound views from one CarlistBean. The
 * generated ViewBinding attaches the views during the holder's base construction, so they can
 * already be used in the constructor. bindData then writes the title, type, price, store,
 * distance, cover image and star mark for the row.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.CarListInfo;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.GlideRoundTransform;
import com.elvevex.tonghui.widget.StarBar;

public class CarShowAdapter2 extends BaseXRecyclerViewAdapter<CarListInfo.DataBean.CarlistBean, CarShowAdapter2.CarShowHolder> {
    @Override
    protected CarShowHolder getViewHolder(Context context, View view, int viewType) {
        return new CarShowAdapter2.CarShowHolder(context, view);
    }

    @Override
    protected int getItemLayoutResource(int viewType) {
        return R.layout.car_show_item;
    }

    static class CarShowHolder extends BaseRecyclerViewHolder<CarListInfo.DataBean.CarlistBean> {
        @BindView(R.id.line_search_car_show_item)
        LinearLayout line_search_car_show_item;
        @BindView(R.id.text_car_show_item_title)
        TextView text_car_show_title;
        @BindView(R.id.text_car_show_name)
        TextView text_car_show_name;
        @BindView(R.id.star_evaluate)
        StarBar star_evaluate;
        @BindView(R.id.text_car_show_price)
        TextView text_car_show_price;
        @BindView(R.id.text_car_show_add)
        TextView text_car_show_add;
        @BindView(R.id.text_car_show_distance)
        TextView text_car_show_distance;
        @BindView(R.id.image_car_show)
        ImageView image_car_show;

        /**
         * Locks the star bar against taps so it only displays a score, and sends taps on the whole
         * row to the inherited clickProxy.
         */
        CarShowHolder(Context context, View itemView) {
            super(context, itemView);

//            评分
            star_evaluate.setClick(false);
            itemView.setOnClickListener(clickProxy);
        }

        @Override
        public void bindData(CarListInfo.DataBean.CarlistBean carListInfo, int position) {
            super.bindData(carListInfo, position);
//            评分
            star_evaluate.setVisibility(View.VISIBLE);

            // Brand and series are joined with no separator, e.g. brand "A" and series "B" give
            // "AB".
            text_car_show_title.setText(carListInfo.getBrandnm() + carListInfo.getSeriesnm());
            text_car_show_name.setText(carListInfo.getTypenm());
            // TextUtils.isEmpty is true for both null and "", so a missing price shows "0" rather
            // than a blank field.
            if (TextUtils.isEmpty(carListInfo.getPrice()))
                text_car_show_price.setText("0");
            else
                text_car_show_price.setText(carListInfo.getPrice());

            text_car_show_add.setText(carListInfo.getStorename());
            // A distance of 3.5 gives "距离3.5km".
            text_car_show_distance.setText("距离" + carListInfo.getDistance() + "km");
            // Only the first material entry is shown, with its link appended to the image base
            // URL. The load center-crops, applies the rounded-corner transform, caches everything
            // on disk and cross-fades in.
            if (carListInfo.getMateriallist() != null && !carListInfo.getMateriallist().isEmpty()) {
                String url_photo = Constant.URL_IMAGE + carListInfo.getMateriallist().get(0).getLinkurl();

                Glide.with(context).load(url_photo)
                        .transform(new CenterCrop(), new GlideRoundTransform()).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transition(DrawableTransitionOptions.withCrossFade()).into(image_car_show);
            } else {
                // Clearing cancels any load still running for this recycled view, so an earlier
                // row's picture cannot arrive later; the drawable is then emptied.
                Glide.with(context).clear(image_car_show);
                image_car_show.setImageDrawable(null);
            }

//            评分
            star_evaluate.setStarMark(StringUtil.toFloat(carListInfo.getStars()));
        }
    }
}
