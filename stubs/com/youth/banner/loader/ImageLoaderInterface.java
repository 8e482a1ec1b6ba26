/*
 * Stand-in for com.youth.banner.loader.ImageLoaderInterface (Banner 1.4.x, not served by any
 * registry here): makes the view of one Banner page and shows one image path in it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    /**
     * Shows the image that path names (a URL, a resource id, a file ...) in the view.
     */
    void displayImage(Context context, Object path, T imageView);

    /**
     * Makes the view of one page; null lets the Banner use a plain ImageView.
     */
    T createImageView(Context context);
}
