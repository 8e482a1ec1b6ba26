/*
 * Attaches the banner view to CarDetailBannerBlockView. The constructor finds the required Banner
 * by id and assigns it, and unbind sets it to null once, throwing if the bindings were already
 * cleared.
 */
package com.elvevex.tonghui.ui.view.trial;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.youth.banner.Banner;

public class CarDetailBannerBlockView_ViewBinding implements Unbinder {
    private CarDetailBannerBlockView target;

    public CarDetailBannerBlockView_ViewBinding(CarDetailBannerBlockView target, View source) {
        this.target = target;

        // If the layout lacks this id or the view is not a Banner, the lookup throws with the
        // field name in its message.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner_car_detail, "field 'banner'", Banner.class);
    }

    @Override
    public void unbind() {
        CarDetailBannerBlockView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
    }
}
