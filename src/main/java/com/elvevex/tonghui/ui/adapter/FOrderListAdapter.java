/*
 * Lists finance orders through BaseXRecyclerViewAdapter. This class supplies only the row layout
 * and a holder factory, and the holder's bindData does the per-order display work. Each row shows
 * the car (or a placeholder when no car link is set), the plan title and status, and the
 * down-payment ratio and amount. It also shows the monthly rent, the number of periods, the
 * margin, and an icon picked by the rule type. The holder's view fields are filled by the
 * companion binding class through the @BindView ids.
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
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.FinanceOrderInfo;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.StringUtil;

import java.text.DecimalFormat;

public class FOrderListAdapter extends BaseXRecyclerViewAdapter<FinanceOrderInfo.DataBean, FOrderListAdapter.ViewHolder> {

    /**
     * Shared by all holders. It groups digits in threes, keeps at most two decimals, and shows at
     * least one integer digit: 123456.789 becomes "123,456.79", 5 becomes "5" and 0.5 becomes
     * "0.5".
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("###,###,##0.##");

    @Override
    protected ViewHolder getViewHolder(Context context, View view, int viewType) {
        return new ViewHolder(context, view);
    }

    @Override
    protected int getItemLayoutResource(int viewType) {
        // Every view type uses the same row layout.
        return R.layout.item_order_f_2;
    }

    static class ViewHolder extends BaseRecyclerViewHolder<FinanceOrderInfo.DataBean> {
        @BindView(R.id.line_f_item)
        LinearLayout line_f_item;
        @BindView(R.id.im_fina_name)
        ImageView im_fina_name;
        @BindView(R.id.tv_other_title)
        TextView tv_other_title;
        @BindView(R.id.im_f_car_image)
        ImageView im_f_car_image;
        @BindView(R.id.tv_f_car_name)
        TextView tv_f_car_name;
        @BindView(R.id.tv_f_car_price)
        TextView tv_f_car_price;
        @BindView(R.id.tv_f_car_first)
        TextView tv_f_car_first;
        @BindView(R.id.tv_f_car_every)
        TextView tv_f_car_every;
        @BindView(R.id.tv_f_car_period)
        TextView tv_f_car_period;
        @BindView(R.id.tv_fina_status)
        TextView tv_f_status;
        @BindView(R.id.tv_f_car_margain)
        TextView tv_f_car_margain;
        @BindView(R.id.tv_fina_pao)
        TextView tv_fina_pao;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            // A click anywhere on the row goes through clickProxy, which the base holder supplies.
            itemView.setOnClickListener(clickProxy);
        }

        @Override
        public void bindData(FinanceOrderInfo.DataBean dataBean, int position) {
            // The base bindData runs before any field here is written.
            super.bindData(dataBean, position);
            String carlink = dataBean.getCarlink();
            // With no car link, the row shows a placeholder car image and "车型尚未确认", and the price
            // line becomes an estimated purchase cost taken from totalfull. With a link, the row
            // shows the car photo, the brand/series/type name and the manufacturer's guide price
            // from refprice.
            if (TextUtils.isEmpty(carlink)) {
                im_f_car_image.setImageDrawable(context.getResources().getDrawable(R.drawable.no_car_fina_icon));
                tv_f_car_name.setText("车型尚未确认");
                tv_f_car_price.setText("购车预计花费：" + DECIMAL_FORMAT.format(CommonUtil.stringToDouble(dataBean.getTotalfull(), 0)));
            } else {
                Glide.with(context).load(Constant.URL_IMAGE + carlink).into(im_f_car_image);
                tv_f_car_name.setText(dataBean.getBrandnm() + " " + dataBean.getSeriesnm() + " " + dataBean.getTypenm());
                tv_f_car_price.setText("厂商指导价：¥" +
                        DECIMAL_FORMAT.format(CommonUtil.stringToDouble(dataBean.getRefprice(), 0)));
            }
            tv_other_title.setText(dataBean.getRulenm());
            tv_f_status.setText(dataBean.getStatusnm());
            // The ratio is rounded to a whole percent, so a payratio of 30.0 shows "首付(30%)".
            tv_fina_pao.setText("首付(" + String.format("%.0f", Double.valueOf(dataBean.getPayratio())) + "%)");
            tv_f_car_first.setText("¥" + StringUtil.splitZero(dataBean.getPayamount()));
            tv_f_car_every.setText("¥" + StringUtil.splitZero(dataBean.getRent()));
            // The periods value is shown as-is with "期" after it, so 36 shows "36期".
            tv_f_car_period.setText(dataBean.getPeriods() + "期");
            tv_f_car_margain.setText("¥" + StringUtil.splitZero(dataBean.getMargin()));
            // Rule types 1 to 5 each pick their own icon. Any other value leaves im_fina_name
            // unchanged, which on a reused holder is the icon from the row bound before.
            switch (dataBean.getRuletype()) {
                case 1:
                    im_fina_name.setImageDrawable(context.getResources().getDrawable(R.drawable.finance_enjoy_icon));
                    break;
                case 2:
                    im_fina_name.setImageDrawable(context.getResources().getDrawable(R.drawable.finance_farsight_icon));
                    break;
                case 3:
                    im_fina_name.setImageDrawable(context.getResources().getDrawable(R.drawable.finance_zun_icon));
                    break;
                case 4:
                    im_fina_name.setImageDrawable(context.getResources().getDrawable(R.drawable.financing_icon));
                    break;
                case 5:
                    im_fina_name.setImageDrawable(context.getResources().getDrawable(R.drawable.finance_buy_icon));
                    break;
                default:
                    break;

            }
        }
    }

}
