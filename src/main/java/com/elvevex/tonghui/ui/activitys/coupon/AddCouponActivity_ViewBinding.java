/*
 * Connects AddCouponActivity's code input field and redeem button to the views with ids
 * edit_input_coupon_code and btn_coupon_code. Unbind sets both fields back to null. The
 * one-argument constructor searches from the window's decor view, so it works once the layout has
 * been set.
 */
package com.elvevex.tonghui.ui.activitys.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class AddCouponActivity_ViewBinding implements Unbinder {
  private AddCouponActivity target;

  public AddCouponActivity_ViewBinding(AddCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCouponActivity_ViewBinding(AddCouponActivity target, View source) {
    this.target = target;

    target.editInputCouponCode = Utils.findRequiredViewAsType(source, R.id.edit_input_coupon_code, "field 'editInputCouponCode'", EditText.class);
    target.btnCouponCode = Utils.findRequiredViewAsType(source, R.id.btn_coupon_code, "field 'btnCouponCode'", Button.class);
  }

  @Override
  public void unbind() {
    AddCouponActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editInputCouponCode = null;
    target.btnCouponCode = null;
  }
}
