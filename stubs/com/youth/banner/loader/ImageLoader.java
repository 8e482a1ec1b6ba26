/*
 * Stand-in for com.youth.banner.loader.ImageLoader (Banner 1.4.x, not served by any registry
 * here): the usual base of a Banner image loader; each page is a plain ImageView and a subclass
 * only has to show the image in it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
