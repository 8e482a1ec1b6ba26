package com.elvevex.tonghui.ui.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.HomePageGet2;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.GlideRoundTransform;
import com.elvevex.tonghui.widget.StarBar;

import java.util.Map;

/**
 * 首页推荐车型区块: horizontal list of recommended car models with image, name, price and star
 * rating. Tapping a car opens what it links to.
 */
public final class HomeRecommendItemView extends HomeListItemView {
    public HomeRecommendItemView(Context context, View view) {
        super(context, view);
    }

    @Override
    int getItemWidth(Context context) {
        // Two fifths of the screen, e.g. 432 px on a 1080 px screen.
        return CommonUtil.getScreenWidth(context) * 2 / 5;
    }

    @Override
    int getItemLayoutResource() {
        return R.layout.home_recommend_item;
    }

    @Override
    ItemHolder newItemHolder(Context context, View itemView) {
        return new ItemHolder(context, itemView);
    }

    static final class ItemHolder extends CardHolder {
        @BindView(R.id.image_recommend)
        ImageView imgRecommend;
        @BindView(R.id.text_recommend_title)
        TextView txtTitle;
        @BindView(R.id.text_recommend_price)
        TextView txtPrice;
        @BindView(R.id.star_recommend)
        StarBar starRecommend;
        @BindView(R.id.text_recommend_evaluate_grade)
        TextView txtGrade;

        ItemHolder(Context context, View itemView) {
            super(context, itemView);
            // The stars only show the rating.
            starRecommend.setClick(false);
        }

        @Override
        public void bindData(HomePageGet2.HomePageBlockItem data, int position) {
            super.bindData(data, position);
            if (!TextUtils.isEmpty(data.getLinkUrl())) {
                Glide.with(context)
                        .load(data.getLinkUrl())
                        .transform(new CenterCrop(), new GlideRoundTransform())
                        .into(imgRecommend);
            } else {
                Glide.with(context).clear(imgRecommend);
                imgRecommend.setImageDrawable(null);
            }
            txtTitle.setText(data.getTitle());
            Map<String, String> props = data.getObjectProps();
            String stars = props == null ? null : props.get("stars");
            // A car without price or stars shows empty texts and no stars, so a recycled row does
            // not keep another car's values.
            txtPrice.setText(props == null ? "" : StringUtil.nullToEmpty(props.get("pricedesc")));
            starRecommend.setStarMark(StringUtil.toFloat(stars));
            txtGrade.setText(StringUtil.nullToEmpty(stars));
        }
    }
}
