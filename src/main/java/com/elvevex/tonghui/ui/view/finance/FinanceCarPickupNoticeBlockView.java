package com.elvevex.tonghui.ui.view.finance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.FinanceOrderDetialInfo;
import com.elvevex.tonghui.ui.view.trial.CarDetailBlockViewHolder;
import com.elvevex.tonghui.utils.StringUtil;

/**
 * 金融提车-提车信息block: when the car can be picked up and what to bring, from the finance order.
 */
public class FinanceCarPickupNoticeBlockView extends CarDetailBlockViewHolder {
    @BindView(R.id.txt_block_title)
    TextView txtBlockTitle;
    @BindView(R.id.txt_pickup_time)
    TextView txtPickupTime;
    @BindView(R.id.txt_pickup_notice)
    TextView txtPickupNotice;

    public FinanceCarPickupNoticeBlockView(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        txtBlockTitle.setText("提车信息");
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();
        FinanceOrderDetialInfo.DataBean order = data.getFinanceOrderInfo();
        // Without a pickup time yet the store still has to set one.
        String pickupTime = TextUtils.isEmpty(order.getPickuptime()) ? "待门店确认" : order.getPickuptime();
        txtPickupTime.setText(StringUtil.join("", "提车时间：", pickupTime));
        txtPickupNotice.setText(StringUtil.nullToEmpty(order.getPickupnotice()));
    }
}
