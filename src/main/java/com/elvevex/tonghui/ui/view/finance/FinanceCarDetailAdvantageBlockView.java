/*
 * One block of the car detail page shows a fixed title and a single advantage image. The
 * constructor sets the title, and on every data update the image is reloaded from the better-image
 * URL in the rule car info. When that URL is missing, the image is cleared instead.
 */
package com.elvevex.tonghui.ui.view.finance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.RuleCarTypeGet;
import com.elvevex.tonghui.ui.view.trial.CarDetailBlockViewHolder;

/**
 * @description: 金融计划-车辆详情-优势block
 */
public class FinanceCarDetailAdvantageBlockView extends CarDetailBlockViewHolder {
    @BindView(R.id.txt_block_title)
    TextView txtBlockTitle;
    @BindView(R.id.img_advantage)
    ImageView imgAdvantage;

    public FinanceCarDetailAdvantageBlockView(Context context, View itemView) {
        super(context, itemView);

        // This runs after the base constructor, so the field must already be bound by then.
        txtBlockTitle.setText("购车优势");
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();

        RuleCarTypeGet.Data ruleCarInfo = data.getRuleCarInfo();
        // A missing notice list or an empty URL clears the drawable, so an image left from earlier
        // data does not stay visible.
        if (ruleCarInfo.getNoticeList() == null || TextUtils.isEmpty(ruleCarInfo.getNoticeList().getBetterUrl())) {
            imgAdvantage.setImageDrawable(null);
        } else {
            // The URL is passed to Glide exactly as stored, with no base prefix added.
            Glide.with(context).load(ruleCarInfo.getNoticeList().getBetterUrl()).into(imgAdvantage);
        }
    }
}
