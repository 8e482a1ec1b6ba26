/*
 * ButterKnife binding for CouponPopView. It finds the two row layouts by id in the source view,
 * stores them in the target's fields, and clears them on unbind.
 */
package com.elvevex.tonghui.ui.view.coupon;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CouponPopView_ViewBinding implements Unbinder {

    private CouponPopView target;

    public CouponPopView_ViewBinding(CouponPopView target) {
        this(target, target);
    }

    public CouponPopView_ViewBinding(CouponPopView target, View source) {
        this.target = target;

        // The lookup throws if the id is missing or the view is not a LinearLayout.
        target.relaCouponAdd = Utils.findRequiredViewAsType(source,
                R.id.rela_coupon_add, "field 'relaCouponAdd'", LinearLayout.class);
        target.relaLookNoUse = Utils.findRequiredViewAsType(source,
                R.id.rela_look_no_use, "field 'relaLookNoUse'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        CouponPopView target = this.target;
        // Unbinding twice throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relaCouponAdd = null;
        target.relaLookNoUse = null;
    }
}
