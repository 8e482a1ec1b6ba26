package com.elvevex.tonghui.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader that loads each page's image with Glide. The scale type, when set, replaces
 * the one the banner gives its pages.
 */
public class GlideImageLoader extends ImageLoader {
    private ImageView.ScaleType contentScaleType;

    public void setContentScaleType(ImageView.ScaleType contentScaleType) {
        this.contentScaleType = contentScaleType;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (contentScaleType != null) {
            imageView.setScaleType(contentScaleType);
        }
        Glide.with(context).load(path).into(imageView);
    }
}
