/*
 * Lists finance rules as cards from item_finance_plan_2 through BaseXRecyclerViewAdapter, which
 * creates a PlanHolder per row and calls its bindData. Each holder shows the name, description and
 * rent, a discount badge for rule type 1, up to five tags and a logo loaded with Glide. Row clicks
 * are reported through the inherited clickProxy. Unlike FinanceCarPlanAdapter, the card background
 * here cannot be changed.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.RuleList;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;

import java.util.List;

/**
 * Function 汽车金融规则显示数据
 */

public class FinancePlanAdapter2 extends BaseXRecyclerViewAdapter<RuleList.Rule, FinancePlanAdapter2.PlanHolder> {

    @Override
    protected PlanHolder getViewHolder(Context context, View itemView, int viewType) {
        // The white rounded background is set once for each created view, so recycled rows keep
        // it.
        itemView.setBackgroundResource(R.drawable.shape_white_corn_4);
        return new PlanHolder(context, itemView);
    }

    @Override
    protected int getItemLayoutResource(int viewType) {
        return R.layout.item_finance_plan_2;
    }

    static class PlanHolder extends BaseRecyclerViewHolder<RuleList.Rule> {
        @BindView(R.id.img_logo)
        ImageView imgLogo;
        @BindView(R.id.txt_rule_name)
        TextView txtRuleName;
        @BindView(R.id.txt_rule_desc)
        TextView txtRuleDesc;
        @BindView(R.id.txt_rent_short)
        TextView txtRentShort;
        @BindView(R.id.img_discount)
        ImageView imgDiscount;

        PlanHolder(Context context, View itemView) {
            super(context, itemView);
            itemView.setOnClickListener(clickProxy);
        }

        @Override
        public void bindData(RuleList.Rule entity, int position) {
            super.bindData(entity, position);
            txtRuleName.setText(entity.getRuleName());
            txtRuleDesc.setText(entity.getRuleDesc());
            txtRentShort.setText(entity.getRent());

            // Any rule type other than 1 removes the badge from the layout.
            imgDiscount.setVisibility(entity.getRuleType() == 1 ? View.VISIBLE : View.GONE);

            List<String> tags = entity.getTags();
            int tagSize = tags != null ? tags.size() : 0;
            // Tags fill the views tagged txt_rule_tag1 through txt_rule_tag5 in order. With two
            // tags, views 1 and 2 show them and views 3 to 5 are hidden, so a recycled row does
            // not keep old tags. A missing tag view ends the loop early.
            for (int i = 0; i < 5; ++i) {
                TextView txt = itemView.findViewWithTag("txt_rule_tag" + (i + 1));
                if (txt == null) break;
                if (i < tagSize) {
                    txt.setVisibility(View.VISIBLE);
                    txt.setText(tags.get(i));
                } else {
                    txt.setVisibility(View.GONE);
                }
            }

            String imageUrl = Constant.URL_IMAGE + entity.getRuleLink();
            // The logo address is URL_IMAGE followed by getRuleLink, and the same icon stands in
            // while loading and after a failure.
            Glide.with(context).load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_launcher_ycwy_2)
                    .error(R.drawable.ic_launcher_ycwy_2)
                    .into(imgLogo);
        }
    }
}
