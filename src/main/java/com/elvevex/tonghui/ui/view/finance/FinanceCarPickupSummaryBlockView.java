/*
 * Fills the car pickup summary block from the finance order info held in the inherited data: car
 * image, brand and series, type, reference price and color. The five views are bound by
 * annotation, and updateViewByData runs the parent update before writing them.
 */
package com.elvevex.tonghui.ui.view.finance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.FinanceOrderDetialInfo;
import com.elvevex.tonghui.ui.view.trial.CarDetailBlockViewHolder;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.StringUtil;

public class FinanceCarPickupSummaryBlockView extends CarDetailBlockViewHolder {
    @BindView(R.id.img_car)
    ImageView imgCar;
    @BindView(R.id.txt_car_brand_series)
    TextView txtCarBrandSeries;
    @BindView(R.id.txt_car_type)
    TextView txtCarType;
    @BindView(R.id.txt_car_ref_price)
    TextView txtCarRefPrice;
    @BindView(R.id.txt_car_color)
    TextView txtCarColor;

    public FinanceCarPickupSummaryBlockView(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();

        // The order info must be non-null here, because every later line dereferences it.
        FinanceOrderDetialInfo.DataBean summaryDatas = data.getFinanceOrderInfo();

        // With no car link, the image is cleared instead of loaded, so a picture from earlier data
        // is not left on screen. A link is appended to the image base URL and loaded without disk
        // caching.
        if (!TextUtils.isEmpty(summaryDatas.getCarlink())) {
            Glide.with(context).load(Constant.URL_IMAGE + summaryDatas.getCarlink())
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(imgCar);
        } else {
            imgCar.setImageDrawable(null);
        }

        // Brand and series are joined with one space between them.
        String brandSeries = StringUtil.join(" ", summaryDatas.getBrandnm(),
                summaryDatas.getSeriesnm());
        txtCarBrandSeries.setText(brandSeries);
        txtCarType.setText(summaryDatas.getTypenm());

        // The converted price sits between the label and the ten-thousand unit suffix, joined with
        // no separator.
        String refPrice = StringUtil.join("", "厂商指导价：",
                CommonUtil.convertToTenThousands(summaryDatas.getRefprice()), "万");
        txtCarRefPrice.setText(refPrice);
        txtCarColor.setText(StringUtil.join("", "颜色：", summaryDatas.getColor()));
    }
}
