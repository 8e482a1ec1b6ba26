/*
 * Butter Knife binding for the repayment row holder. The constructor looks up each required view
 * by ID in source and assigns it to the matching holder field. unbind clears those fields and the
 * stored target.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class RepayAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RepayAdapter.ViewHolder target;

    public RepayAdapter$ViewHolder_ViewBinding(RepayAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing or the view is not of the given
        // class; the quoted field text names the field in that error.
        target.tv_repay_period = Utils.findRequiredViewAsType(source, R.id.tv_repay_period, "field 'tv_repay_period'", TextView.class);
        target.tv_repay_time = Utils.findRequiredViewAsType(source, R.id.tv_repay_time, "field 'tv_repay_time'", TextView.class);
        target.tv_repay_price = Utils.findRequiredViewAsType(source, R.id.tv_repay_price, "field 'tv_repay_price'", TextView.class);
        target.tv_repay_status = Utils.findRequiredViewAsType(source, R.id.tv_repay_status, "field 'tv_repay_status'", TextView.class);
        target.tv_repay_price_inst = Utils.findRequiredViewAsType(source, R.id.tv_repay_price_inst, "field 'tv_repay_price_inst'", TextView.class);
        target.btn_repay = Utils.findRequiredViewAsType(source, R.id.btn_repay, "field 'btn_repay'", Button.class);
    }

    @Override
    public void unbind() {
        // Unbinding is allowed once. The target is cleared before its fields, so a second call
        // throws IllegalStateException instead of reaching a null target.
        RepayAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_repay_period = null;
        target.tv_repay_time = null;
        target.tv_repay_price = null;
        target.tv_repay_status = null;
        target.tv_repay_price_inst = null;
        target.btn_repay = null;
    }
}
