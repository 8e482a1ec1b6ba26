/*
 * Binds the capture screen's add-coupon button into CaptureActivity's field and clears it again on
 * unbind.
 */
package com.elvevex.tonghui.ui.activitys.scan;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // With no root given, the activity window's decor view is the view searched for the button.
    this(target, target.getWindow().getDecorView());
  }

  public CaptureActivity_ViewBinding(CaptureActivity target, View source) {
    this.target = target;

    target.btnAddCoupon = Utils.findRequiredViewAsType(source, R.id.btn_add_coupon, "field 'btnAddCoupon'", Button.class);
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddCoupon = null;
  }
}
