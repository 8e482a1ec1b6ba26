/*
 * Builds the rows of a financing-order list on top of BaseXRecyclerViewAdapter, which asks this
 * adapter for the row layout and for a ViewHolder per row. Each ViewHolder gets its views through
 * the @BindView fields, filled by the binding class, and bindData then copies one
 * FinanceOrderInfo.DataBean into them: car image, name, guide price, colour, down payment and fee
 * rates, period, rent, total fee, status and plan icon. The status text colour and the plan icon
 * are picked by switches on numeric codes in the bean.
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

/**
 * 新版本融资订单列表 适配器
 */

public class FOrderListAdapter2 extends BaseXRecyclerViewAdapter<FinanceOrderInfo.DataBean, FOrderListAdapter2.ViewHolder> {

    /**
     * Groups thousands and keeps at most two fraction digits, so 1234567.891 formats as
     * "1,234,567.89" and 200000 as "200,000".
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("###,###,##0.##");

    /**
     * Called by the base adapter for each new row; the context is handed on so the holder can load
     * images and read resources.
     */
    @Override
    protected ViewHolder getViewHolder(Context context, View v, int viewType) {
        return new ViewHolder(context, v);
    }

    @Override
    protected int getItemLayoutResource(int viewType) {
        // Every row uses the same layout, whatever viewType is passed.
        return R.layout.item_order_f_3;
    }

    /**
     * Holder for one order row; its annotated fields are assigned by
     * FOrderListAdapter2$ViewHolder_ViewBinding, whose constructor fails if an id is missing from
     * item_order_f_3.
     */
    static class ViewHolder extends BaseRecyclerViewHolder<FinanceOrderInfo.DataBean> {
        @BindView(R.id.im_fina_name)
        ImageView im_fina_name;
        @BindView(R.id.im_f_car_image)
        ImageView im_f_car_image;
        @BindView(R.id.line_f_item)
        LinearLayout line_f_item;
        @BindView(R.id.tv_f_car_color)
        TextView tv_f_car_color;
        @BindView(R.id.tv_f_car_name)
        TextView tv_f_car_name;
        @BindView(R.id.tv_f_car_price)
        TextView tv_f_car_price;
        @BindView(R.id.tv_fee_ro)
        TextView tv_fee_ro;
        @BindView(R.id.txt_car_down_payment)
        TextView txt_car_down_payment;
        @BindView(R.id.txt_car_fee)
        TextView txt_car_fee;
        @BindView(R.id.txt_car_loans_period)
        TextView txt_car_loans_period;
        @BindView(R.id.tv_fina_status)
        TextView tv_f_status;
        @BindView(R.id.txt_car_rent)
        TextView txt_car_rent;
        @BindView(R.id.tv_other_title)
        TextView tv_other_title;
        @BindView(R.id.txt_car_down_payment_title)
        TextView txt_car_down_payment_title;

        /**
         * The whole row is made clickable through clickProxy, which comes from
         * BaseRecyclerViewHolder.
         */
        public ViewHolder(Context context, View root) {
            super(context, root);
            root.setOnClickListener(clickProxy);
        }

        @Override
        public void bindData(FinanceOrderInfo.DataBean dataBean, int position) {
            super.bindData(dataBean, position);

            String carlink = dataBean.getCarlink();
            // Only a non-empty carlink is loaded, appended to Constant.URL_IMAGE. An empty link
            // clears the image view.
            if (!TextUtils.isEmpty(carlink)) {
                Glide.with(context).load(Constant.URL_IMAGE + carlink).into(im_f_car_image);
            } else {
                Glide.with(context).load((String) null).into(im_f_car_image);
            }
            // Brand, series and model names are joined with single spaces into one line.
            tv_f_car_name.setText(dataBean.getBrandnm() + " " + dataBean.getSeriesnm() + " " + dataBean.getTypenm());
            // The guide price is converted by CommonUtil.convertToTenThousands and placed into a
            // string resource format after the literal prefix.
            tv_f_car_price.setText("厂商指导价:" + context.getResources().getString(R.string.format_price_ten_thousands_unit_no_yuan, CommonUtil.convertToTenThousands(dataBean.getRefprice())));
            tv_f_car_color.setText("颜色：" + dataBean.getColor());
            // 首付（首付比例）payratio
            txt_car_down_payment_title.setText("首付(" + String.format("%.0f", Double.valueOf(dataBean.getPayratio())) + "%)");
            txt_car_down_payment.setText(StringUtil.splitZero(dataBean.getPayamount()));
            // 手续费 （手续费比例）feerate
            tv_fee_ro.setText("手续费(" + String.format("%.0f", Double.valueOf(dataBean.getFeerate())) + "%)");
            tv_other_title.setText(dataBean.getRulenm());

            tv_f_status.setText(dataBean.getStatusnm());
            txt_car_loans_period.setText(dataBean.getPeriods());

            txt_car_rent.setText(StringUtil.splitZero(dataBean.getRent()));
            txt_car_fee.setText(dataBean.getTotalfee());

            // Every branch sets a colour, so a recycled row never keeps the colour of the order it
            // showed before; codes 2 and 21 give gold, 4 gives red and any other value, including
            // whatever StringUtil.toInt returns for unparsable text, gives gray.
            int status_code = StringUtil.toInt(dataBean.getStatus());
            switch (status_code) {
                default:
                    tv_f_status.setTextColor(context.getResources().getColor(R.color.gray_9ca2));
                    break;
                case 2:
                case 21:
                    tv_f_status.setTextColor(context.getResources().getColor(R.color.gold_ccba));
                    break;
                case 4:
                    tv_f_status.setTextColor(context.getResources().getColor(R.color.red_e24731));
                    break;
            }

            // Rule types 1 to 5 each select their own plan icon; any other value sets no drawable,
            // so the view keeps whatever it showed before.
            int type_code = dataBean.getRuletype();
            switch (type_code) {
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

            }
        }
    }
}
