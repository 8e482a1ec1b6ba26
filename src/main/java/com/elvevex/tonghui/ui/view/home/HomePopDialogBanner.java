/*
 * Pop-up content view that turns a pop's item list into an image carousel, loaded through Glide
 * with center crop and no page indicator. updateViewByData keeps only items with a non-empty link
 * URL, adding each kept item to the URL list and to shownItems at the same index, so a banner
 * click position maps straight back to its item.
 */
package com.elvevex.tonghui.ui.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.HomePopGet;
import com.elvevex.tonghui.widget.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomePopDialogBanner extends HomePopDialogView implements OnBannerListener {

    @BindView(R.id.banner)
    Banner banner;

    private List<HomePopGet.HomePopItem> shownItems;

    public HomePopDialogBanner(Context context) {
        super(context);
    }

    public HomePopDialogBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePopDialogBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        super.init(context, attrs, defStyleAttr);

        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);

        GlideImageLoader glideImageLoader = new GlideImageLoader();
        glideImageLoader.setContentScaleType(ImageView.ScaleType.CENTER_CROP);
        banner.setImageLoader(glideImageLoader);
    }

    @Override
    protected void updateViewByData() {
        final List<String> imageList = new ArrayList<>();
        // Rebuilt on every update in step with imageList; for items A with a URL, B without and C
        // with, images are A and C and click position 1 gives C.
        shownItems = new ArrayList<>();
        if (data != null && data.getItemList() != null) {
            for (HomePopGet.HomePopItem temp : data.getItemList()) {
                if (!TextUtils.isEmpty(temp.getLinkUrl())) {
                    imageList.add(temp.getLinkUrl());
                    shownItems.add(temp);
                }
            }

            banner.update(imageList);
            banner.setOnBannerListener(this);
        } else {
            // No data yields an empty banner, and the listener is removed so clicks report
            // nothing.
            banner.update(imageList);
            banner.setOnBannerListener(null);
        }
    }

    @Override
    public void OnBannerClick(int position) {
        if (listener != null) {
            // The position indexes shownItems, not the full item list, because items without a URL
            // were skipped.
            listener.onHomePopDialogViewClick(this, banner, data, shownItems.get(position));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_pop_dialog_banner;
    }
}
