package com.elvevex.tonghui.ui.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.HomePageGet2;
import com.elvevex.tonghui.ui.view.TrialCardHolder;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.StringUtil;

import java.util.Map;

/**
 * 首页车辆预约区块: horizontal list of cars that can be booked, each card with image, name, type,
 * rating, price and sales text, the same card as the trial recommendations. Tapping a car opens
 * what it links to.
 */
public final class HomeSubscribeItemView extends HomeListItemView {
    public HomeSubscribeItemView(Context context, View view) {
        super(context, view);
    }

    @Override
    int getItemWidth(Context context) {
        // 21/50 of the screen, the width of the trial recommendation cards.
        return CommonUtil.getScreenWidth(context) * 21 / 50;
    }

    @Override
    int getItemLayoutResource() {
        return R.layout.rec_content_block_trial;
    }

    @Override
    ItemHolder newItemHolder(Context context, View itemView) {
        return new ItemHolder(context, itemView);
    }

    static final class ItemHolder extends TrialCardHolder<HomePageGet2.HomePageBlockItem> {
        ItemHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bindData(HomePageGet2.HomePageBlockItem data, int position) {
            super.bindData(data, position);
            if (!TextUtils.isEmpty(data.getLinkUrl())) {
                Glide.with(context).load(data.getLinkUrl()).into(imgTop);
            } else {
                Glide.with(context).clear(imgTop);
                imgTop.setImageDrawable(null);
            }
            txtName.setText(data.getTitle());
            txtType.setText(data.getSubTitle());
            Map<String, String> props = data.getObjectProps();
            if (props != null) {
                // e.g. stars "4.5" shows as "4.5分".
                txtGrade.setText(StringUtil.join("", props.get("stars"), "分"));
                txtPrice.setText(StringUtil.nullToEmpty(props.get("pricedesc")));
                txtCount.setText(StringUtil.nullToEmpty(props.get("salesdesc")));
            } else {
                txtGrade.setText("");
                txtPrice.setText("");
                txtCount.setText("");
            }
        }
    }
}
