/*
 * Butter Knife binding for BaseOrderFragment: the constructor looks up each required view in
 * source by id and assigns it, cast to the field's type, to the fragment's fields. unbind nulls
 * those fields and drops the target, so the views can be released once the fragment's view is
 * gone.
 */
package com.elvevex.tonghui.ui.fragments.order;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.ui.view.VIconTextGold;
import com.elvevex.tonghui.widget.NoScrollViewPager;

public class BaseOrderFragment_ViewBinding implements Unbinder {
    private BaseOrderFragment target;

    public BaseOrderFragment_ViewBinding(BaseOrderFragment target, View source) {
        this.target = target;

        // fakeStatusBar is declared as a plain View, so it needs no type cast, unlike the others.
        target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
        target.clTopControl = Utils.findRequiredViewAsType(source, R.id.cl_top_control, "field 'clTopControl'", ConstraintLayout.class);
        target.vitTrial = Utils.findRequiredViewAsType(source, R.id.vit_trial, "field 'vitTrial'", VIconTextGold.class);
        target.vitTrip = Utils.findRequiredViewAsType(source, R.id.vit_trip, "field 'vitTrip'", VIconTextGold.class);
        target.vitFinance = Utils.findRequiredViewAsType(source, R.id.vit_finance, "field 'vitFinance'", VIconTextGold.class);
        target.vitStore = Utils.findRequiredViewAsType(source, R.id.vit_store, "field 'vitStore'", VIconTextGold.class);
        target.viewPagerOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'viewPagerOrder'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        BaseOrderFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding may be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fakeStatusBar = null;
        target.clTopControl = null;
        target.vitTrial = null;
        target.vitTrip = null;
        target.vitFinance = null;
        target.vitStore = null;
        target.viewPagerOrder = null;
    }
}
