/*
 * Connects the result screen's six view fields to their views by id and releases them again. The
 * one-argument constructor searches the activity's window decor view; the two-argument one accepts
 * any root view. unbind may run once: it clears the stored target and nulls every field.
 */
package com.elvevex.tonghui.ui.activitys.store.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CartPayResultActivity_ViewBinding implements Unbinder {
    private CartPayResultActivity target;

    public CartPayResultActivity_ViewBinding(CartPayResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CartPayResultActivity_ViewBinding(CartPayResultActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the stated
        // class, so a layout change shows up here at bind time.
        target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
        target.textTestTitle = Utils.findRequiredViewAsType(source, R.id.text_test_title, "field 'textTestTitle'", TextView.class);
        target.imCartResult = Utils.findRequiredViewAsType(source, R.id.im_cart_result, "field 'imCartResult'", ImageView.class);
        target.tvCartResultStatus = Utils.findRequiredViewAsType(source, R.id.tv_cart_result_status, "field 'tvCartResultStatus'", TextView.class);
        target.tvCartResultPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_result_price, "field 'tvCartResultPrice'", TextView.class);
        target.btnCartResultLook = Utils.findRequiredViewAsType(source, R.id.btn_cart_result_look, "field 'btnCartResultLook'", Button.class);
    }

    @Override
    public void unbind() {
        CartPayResultActivity target = this.target;
        // A second unbind call lands here because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageTestBack = null;
        target.textTestTitle = null;
        target.imCartResult = null;
        target.tvCartResultStatus = null;
        target.tvCartResultPrice = null;
        target.btnCartResultLook = null;
    }
}
