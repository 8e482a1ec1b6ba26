/*
 * Wires the item holder's three views to the views in an inflated item layout and releases them
 * again. The constructor looks each one up by id and assigns it to the holder, and unbind undoes
 * that once.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public final class HomeFinanceItemView$ItemHolder_ViewBinding implements Unbinder {

    private HomeFinanceItemView.ItemHolder target;

    public HomeFinanceItemView$ItemHolder_ViewBinding(HomeFinanceItemView.ItemHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from source or the view has another type; the
        // quoted text only names the field in that error.
        target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left_finance, "field 'imgLeft'", ImageView.class);
        target.txtRight1 = Utils.findRequiredViewAsType(source, R.id.txt_right_finance_1, "field 'txtRight1'", TextView.class);
        target.txtRight2 = Utils.findRequiredViewAsType(source, R.id.txt_right_finance_2, "field 'txtRight2'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeFinanceItemView.ItemHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imgLeft = null;
        target.txtRight1 = null;
        target.txtRight2 = null;
    }
}
