package com.elvevex.tonghui.ui.view.trial;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CarDetailsBeen;

/**
 * 详情页流程: one picture that shows the steps of the service. The finance detail page uses the
 * same block through FinanceCarDetailFlowBlockView, which only changes the title and the data it
 * reads.
 */
public class CarDetailFlowBlockView extends CarDetailBlockViewHolder {

    @BindView(R.id.txt_block_title)
    TextView txtBlockTitle;
    @BindView(R.id.img_flow)
    ImageView imgFlow;

    public CarDetailFlowBlockView(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        txtBlockTitle.setText(getBlockTitle());
    }

    protected String getBlockTitle() {
        return "用车流程";
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();
        CarDetailsBeen.Data.NoticelistBean notice = data.getCarInfo().getNoticelist();
        showFlow(notice == null ? null : notice.getFlowurl());
    }

    /**
     * Loads the picture as given, like the advantage picture, or clears it without one so a
     * reused block does not keep the previous car's picture.
     */
    protected void showFlow(String flowUrl) {
        if (!TextUtils.isEmpty(flowUrl)) {
            Glide.with(context).load(flowUrl).into(imgFlow);
        } else {
            imgFlow.setImageDrawable(null);
        }
    }
}
