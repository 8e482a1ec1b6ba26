/*
 * Looks up the inquiry card holder's image and three text views in an inflated layout, then drops
 * those references once on unbind.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public final class HomeInquiryItemView$ItemHolder_ViewBinding implements Unbinder {

    private HomeInquiryItemView.ItemHolder target;

    public HomeInquiryItemView$ItemHolder_ViewBinding(HomeInquiryItemView.ItemHolder target, View view) {
        this.target = target;
        // All four lookups are required: a missing id or a view of another type throws, with the
        // quoted field name in the message.
        target.imgTop = Utils.findRequiredViewAsType(view, R.id.img_inquiry_home_content, "field 'imgTop'", ImageView.class);
        target.txtName = Utils.findRequiredViewAsType(view, R.id.tv_inquiry_home_name, "field 'txtName'", TextView.class);
        target.txtType = Utils.findRequiredViewAsType(view, R.id.tv_inquiry_home_type, "field 'txtType'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(view, R.id.tv_inquiry_home_price, "field 'txtPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeInquiryItemView.ItemHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes a second unbind hit the check above instead of
        // silently succeeding.
        this.target = null;
        target.imgTop = null;
        target.txtName = null;
        target.txtType = null;
        target.txtPrice = null;
    }
}
