/*
 * Repayment schedule rows built on BaseRecyclerViewAdapter. The adapter supplies only the holder
 * factory and the xrc_repay_item layout. The holder's @BindView fields match the generated binding
 * class, and bindData fills a row from a RepayInfo.DataBean. The repay button forwards clicks
 * through the base holder's clickProxy.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.RepayInfo;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;

public class RepayAdapter extends BaseRecyclerViewAdapter<RepayInfo.DataBean, RepayAdapter.ViewHolder> {
    @Override
    protected ViewHolder getViewHolder(Context context, View view, int i) {
        return new ViewHolder(context, view);
    }

    @Override
    protected int getItemLayoutResource(int viewType) {
        return R.layout.xrc_repay_item;
    }

    static class ViewHolder extends BaseRecyclerViewHolder<RepayInfo.DataBean> {
        @BindView(R.id.tv_repay_period)
        TextView tv_repay_period;
        @BindView(R.id.tv_repay_time)
        TextView tv_repay_time;
        @BindView(R.id.tv_repay_price)
        TextView tv_repay_price;
        @BindView(R.id.tv_repay_status)
        TextView tv_repay_status;
        @BindView(R.id.tv_repay_price_inst)
        TextView tv_repay_price_inst;
        @BindView(R.id.btn_repay)
        Button btn_repay;
        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            // btn_repay is read here, so it must already be bound when the constructor body runs.
            btn_repay.setOnClickListener(clickProxy);
        }

        @Override
        public void bindData(RepayInfo.DataBean item, int position) {
            super.bindData(item, position);
            // Period 3 displays as "第 3 期".
            tv_repay_period.setText("第 "+item.getPeriod()+" 期");
            tv_repay_time.setText(item.getPaydate());
            tv_repay_price.setText("¥" +item.getRent());

            // Colors are reset to back_01 on every bind, so a recycled holder does not keep the
            // red or gray of a previous status.
            tv_repay_status.setTextColor(context.getResources().getColor(R.color.back_01));
            tv_repay_period.setTextColor(context.getResources().getColor(R.color.back_01));
            tv_repay_time.setTextColor(context.getResources().getColor(R.color.back_01));
            tv_repay_price.setTextColor(context.getResources().getColor(R.color.back_01));

            tv_repay_status.setText(item.getStatusnm());
            String status = item.getStatus();

            // The button appears only when payflag equals 1.
            if( item.getPayflag() == 1){
                btn_repay.setVisibility(View.VISIBLE);
            } else {
                btn_repay.setVisibility(View.GONE);
            }

            // Hidden by default and shown only for status "3", so recycled rows do not keep an old
            // interest line.
            tv_repay_price_inst.setVisibility(View.GONE);
            // TextUtils.equals accepts null, so a null status matches neither branch and the row
            // keeps default colors. An overdue row shows the exceed amount as interest and turns
            // its status red.
            if(TextUtils.equals(status,"3")){ //逾期
                tv_repay_price_inst.setVisibility(View.VISIBLE);
                tv_repay_price_inst.setText("逾期利息：¥" +item.getExceed() );
                tv_repay_status.setTextColor(context.getResources().getColor(R.color.red_e24731));
            } else if(TextUtils.equals(status,"2")) { //已还款
                tv_repay_status.setTextColor(context.getResources().getColor(R.color.gray_8c));
                tv_repay_period.setTextColor(context.getResources().getColor(R.color.gray_8c));
                tv_repay_time.setTextColor(context.getResources().getColor(R.color.gray_8c));
                tv_repay_price.setTextColor(context.getResources().getColor(R.color.gray_8c));
            }
        }
    }
}
