/*
 * Wires the five views of CarDetailCarParamsBlockView2 from the item layout. The constructor looks
 * up each required view by id and assigns it to the matching field. unbind sets all five fields to
 * null and clears its target, throwing if it is called a second time.
 */
package com.elvevex.tonghui.ui.view.trial;

import android.view.View;
import android.widget.Space;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CarDetailCarParamsBlockView2_ViewBinding implements Unbinder {
    private CarDetailCarParamsBlockView2 target;

    public CarDetailCarParamsBlockView2_ViewBinding(CarDetailCarParamsBlockView2 target, View source) {
        this.target = target;

        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_root, "field 'nestedScrollView'", NestedScrollView.class);
        target.rcvParams = Utils.findRequiredViewAsType(source, R.id.rcv_params, "field 'rcvParams'", RecyclerView.class);
        // The separator is looked up as a plain View with no type check, because the field is
        // declared as View.
        target.vHLine = Utils.findRequiredView(source, R.id.v_h_line, "field 'vHLine'");
        target.rcvFeatures = Utils.findRequiredViewAsType(source, R.id.rcv_features, "field 'rcvFeatures'", RecyclerView.class);
        // Each of these lookups throws, naming the field, if the id is absent or the view has
        // another type, so a layout missing any of the five views fails when the holder is built.
        target.space15 = Utils.findRequiredViewAsType(source, R.id.space_15, "field 'space15'", Space.class);
    }

    @Override
    public void unbind() {
        CarDetailCarParamsBlockView2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind fail fast at the null check.
        this.target = null;

        target.nestedScrollView = null;
        target.rcvParams = null;
        target.vHLine = null;
        target.rcvFeatures = null;
        target.space15 = null;
    }
}
