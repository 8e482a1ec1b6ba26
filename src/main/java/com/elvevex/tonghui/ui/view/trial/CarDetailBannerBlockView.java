/*
 * Fills the car detail page's image banner. init runs from the base constructor and gives the
 * Banner a Glide image loader set to center-crop. Each bind then rebuilds the URL list from the
 * car info's material list and passes it to banner.update.
 */
package com.elvevex.tonghui.ui.view.trial;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.CarDetailsBeen;
import com.elvevex.tonghui.widget.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 详情页 banner 区块
 */
public class CarDetailBannerBlockView extends CarDetailBlockViewHolder {

    @BindView(R.id.banner_car_detail)
    Banner banner;

    public CarDetailBannerBlockView(Context context, View itemView) {
        super(context, itemView);
    }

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

        List<CarDetailsBeen.Data.Materiallist> materiallists = data.getCarInfo().getMateriallist();
        if (materiallists != null && !materiallists.isEmpty()) {
            // The capacity matches the material count, but entries with an empty link are skipped,
            // so the list can be shorter than the materials or even empty.
            List<String> imageUrls = new ArrayList<>(materiallists.size());

            for (CarDetailsBeen.Data.Materiallist materiallist : materiallists) {
                if (!TextUtils.isEmpty(materiallist.getLinkurl())) {
                    // Each link is appended to the image base URL, so a link "a.jpg" becomes
                    // Constant.URL_IMAGE followed by "a.jpg".
                    imageUrls.add(Constant.URL_IMAGE + materiallist.getLinkurl());
                }
            }

            banner.update(imageUrls);
        } else {
            // A null or empty material list still updates the banner with no images, so the
            // previous car's pictures are replaced rather than left showing.
            banner.update(Collections.<String>emptyList());
        }
    }
}
