/*
 * One block of the car detail page shows the car's images in a Banner carousel. init gives the
 * banner a Glide-based loader that center-crops each picture. Each data update builds the list of
 * image URLs and passes it to the banner, replacing what was shown before.
 */
package com.elvevex.tonghui.ui.view.finance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.RuleCarTypeGet;
import com.elvevex.tonghui.ui.view.trial.CarDetailBlockViewHolder;
import com.elvevex.tonghui.widget.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description: 金融计划-车辆详情页面-图片展示
 */
public class FinanceCarDetailBannerBlockView extends CarDetailBlockViewHolder {
    @BindView(R.id.banner_car_detail)
    Banner banner;

    public FinanceCarDetailBannerBlockView(Context context, View itemView) {
        super(context, itemView);
    }

    /**
     * Calls the base init first, then installs a loader that center-crops, so pictures fill the
     * banner and are trimmed instead of letterboxed.
     */
    @Override
    protected void init(Context context) {
        super.init(context);

        GlideImageLoader imageLoader = new GlideImageLoader();
        imageLoader.setContentScaleType(ImageView.ScaleType.CENTER_CROP);
        banner.setImageLoader(imageLoader);
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();

        List<RuleCarTypeGet.Image> datas = data.getRuleCarInfo().getImageList();
        // A null or empty image list pushes an empty list, so the banner is cleared rather than
        // keeping the previous car's pictures.
        if (datas == null || datas.isEmpty()) {
            banner.update(Collections.emptyList());
        } else {
            // Entries with an empty link are skipped, so the list can be shorter than the source.
            // For example, three images with one blank link give two URLs.
            List<String> images = new ArrayList<>(datas.size());
            for (RuleCarTypeGet.Image item : datas) {
                if (!TextUtils.isEmpty(item.getLinkUrl())) {
                    // Stored links are relative, so each one is appended to the image base URL
                    // before loading.
                    images.add(Constant.URL_IMAGE + item.getLinkUrl());
                }
            }
            banner.update(images);
        }
    }
}
