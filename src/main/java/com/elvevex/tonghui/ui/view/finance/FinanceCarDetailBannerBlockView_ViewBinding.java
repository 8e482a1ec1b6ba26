/*
 * Finds the car detail banner by resource id and stores it on the block, and unbind clears the
 * block reference and that field. A second unbind throws because the block reference is already
 * null.
 */
package com.elvevex.tonghui.ui.view.finance;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.youth.banner.Banner;

public class FinanceCarDetailBannerBlockView_ViewBinding implements Unbinder {

    private FinanceCarDetailBannerBlockView target;

    public FinanceCarDetailBannerBlockView_ViewBinding(FinanceCarDetailBannerBlockView target, View source) {
        this.target = target;

        // This is a required lookup, so a layout without this id fails with an exception naming
        // the field.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner_car_detail, "field 'banner'", Banner.class);
    }

    @Override
    public void unbind() {
        FinanceCarDetailBannerBlockView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Once this runs, the block must not touch its banner field.
        target.banner = null;
    }
}
