package com.elvevex.tonghui.ui.view.finance;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.RuleCarTypeGet;
import com.elvevex.tonghui.ui.view.trial.CarDetailBlockViewHolder;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.StarBar;

import java.text.DecimalFormat;

/**
 * 金融计划-车辆详情-汇总block: brand and series, rating, car type with a link to change it, the
 * guide price in 万, the sales and down-payment texts and the monthly rent.
 */
public class FinanceCarDetailSummaryBlockView extends CarDetailBlockViewHolder {

    /**
     * At most two decimals without trailing zeros, e.g. 2310.50 gives "2310.5".
     */
    private static final DecimalFormat DF = new DecimalFormat("0.##");

    @BindView(R.id.txt_car_brand_series)
    TextView txtCarBrandSeries;
    @BindView(R.id.star_bar_evaluate)
    StarBar starBarEvaluate;
    @BindView(R.id.txt_stars)
    TextView txtStars;
    @BindView(R.id.txt_car_type)
    TextView txtCarType;
    @BindView(R.id.txt_change_car_type)
    TextView txtChangeCarType;
    @BindView(R.id.txt_car_ref_price)
    TextView txtCarRefPrice;
    @BindView(R.id.txt_car_sales_desc)
    TextView txtCarSalesDesc;
    @BindView(R.id.txt_car_pay_first)
    TextView txtCarPayFirst;
    @BindView(R.id.txt_car_rent)
    TextView txtCarRent;

    public FinanceCarDetailSummaryBlockView(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The bar only shows the car's score.
        starBarEvaluate.setClick(false);
        txtChangeCarType.setOnClickListener(clickProxy);
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();
        RuleCarTypeGet.Data info = data.getRuleCarInfo();
        txtCarBrandSeries.setText(StringUtil.join(" ", info.getBrandName(), info.getSeriesName()));
        starBarEvaluate.setStarMark(StringUtil.toFloat(info.getStars()));
        txtStars.setText(StringUtil.join("", StringUtil.nullToZero(info.getStars()), "分"));
        txtCarType.setText(info.getTypeName());
        // The guide price is sent in 元 and shown in 万, e.g. "258000" reads "厂商指导价：25.8万".
        txtCarRefPrice.setText(StringUtil.join("", "厂商指导价：", CommonUtil.convertToTenThousands(info.getRefPrice()), "万"));
        txtCarSalesDesc.setText(info.getSalesDesc());
        txtCarPayFirst.setText(info.getPayFirstDesc());
        txtCarRent.setText(StringUtil.join("", "月供", DF.format(info.getRent()), "元"));
    }

    @Override
    public void onClick(View v) {
        if (onCarDetailBlockClickListener != null) {
            onCarDetailBlockClickListener.onChangeFinanceCarType(data);
        }
    }
}
