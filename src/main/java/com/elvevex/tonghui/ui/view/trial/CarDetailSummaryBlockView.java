/*
 * Fills the summary block of a car detail screen from the car-info part of the block's data. It
 * shows brand and series joined by a space, a star rating twice (as a non-clickable star bar and
 * as text), the type, the guide price and two descriptions. The views come from the companion
 * binding class. init turns off star taps once, and updateViewByData rewrites every field from the
 * current data.
 */
package com.elvevex.tonghui.ui.view.trial;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CarDetailsBeen;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.StarBar;

/**
 * 车辆详情图-汇总模块
 */

public class CarDetailSummaryBlockView extends CarDetailBlockViewHolder {
    @BindView(R.id.txt_car_brand_series)
    TextView txtCarBrandSeries;
    @BindView(R.id.star_bar_evaluate)
    StarBar starBarEvaluate;
    @BindView(R.id.txt_stars)
    TextView txtStars;
    @BindView(R.id.txt_car_type)
    TextView txtCarType;
    @BindView(R.id.txt_car_ref_price)
    TextView txtCarRefPrice;
    @BindView(R.id.txt_car_sales_desc)
    TextView txtCarSalesDesc;
    @BindView(R.id.txt_car_desc)
    TextView txtCarDesc;

    public CarDetailSummaryBlockView(Context context, View itemRoot) {
        super(context, itemRoot);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The rating is display-only, so taps on the star bar are turned off at setup.
        starBarEvaluate.setClick(false);
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();
        // Data and its car info must be non-null here, or the next lines throw.
        CarDetailsBeen.Data.Carinfo carInfo = data.getCarInfo();
        txtCarBrandSeries.setText(StringUtil.join(" ", carInfo.getBrandnm(), carInfo.getSeriesnm()));
        // The star string is parsed to a float for the bar; the same raw string is shown with a 分
        // suffix beside it.
        starBarEvaluate.setStarMark(StringUtil.toFloat(carInfo.getStars()));// 星星条
        txtStars.setText(carInfo.getStars() + "分");
        txtCarType.setText(carInfo.getTypenm());
        // The lease amount is shown as the guide price in 万, e.g. "25.8" becomes 厂商指导价：25.8万.
        txtCarRefPrice.setText("厂商指导价：" + carInfo.getLeaseamt() + "万");
        txtCarSalesDesc.setText(carInfo.getSalesDesc());
        txtCarDesc.setText(carInfo.getProfile());
    }
}
