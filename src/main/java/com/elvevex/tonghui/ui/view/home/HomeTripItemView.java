package com.elvevex.tonghui.ui.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.HomePageGet2;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.StringUtil;

import java.util.Map;

/**
 * 首页旅游区块: horizontal list of trips, each card with a picture, the trip name, its length
 * (the subtitle, e.g. "3天") and its price. Tapping a trip opens what it links to.
 */
public final class HomeTripItemView extends HomeListItemView {
    public HomeTripItemView(Context context, View view) {
        super(context, view);
    }

    @Override
    int getItemInset() {
        return R.dimen.dp_15;
    }

    @Override
    int getItemWidth(Context context) {
        // 28/75 of the screen, the width of the life cards, e.g. 403 px on 1080 px.
        return CommonUtil.getScreenWidth(context) * 28 / 75;
    }

    @Override
    int getItemLayoutResource() {
        return R.layout.item_home_life;
    }

    @Override
    ItemHolder newItemHolder(Context context, View itemView) {
        return new ItemHolder(context, itemView);
    }

    static final class ItemHolder extends CardHolder {
        @BindView(R.id.im_rec_content)
        ImageView imgTrip;
        @BindView(R.id.tv_rec_content_name)
        TextView txtName;
        @BindView(R.id.tv_rec_content_day_count)
        TextView txtDayCount;
        @BindView(R.id.tv_rec_content_rent_price)
        TextView txtPrice;

        ItemHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bindData(HomePageGet2.HomePageBlockItem data, int position) {
            super.bindData(data, position);
            showPicture(data.getLinkUrl(), imgTrip);
            txtName.setText(data.getTitle());
            txtDayCount.setText(data.getSubTitle());
            Map<String, String> props = data.getObjectProps();
            String price = props == null ? null : props.get("pricedesc");
            // e.g. pricedesc "1999" shows as "¥1999"; no price shows nothing.
            txtPrice.setText(TextUtils.isEmpty(price) ? "" : "¥" + price);
        }
    }
}
