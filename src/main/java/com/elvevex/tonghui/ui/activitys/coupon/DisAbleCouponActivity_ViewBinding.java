/*
 * Connects DisAbleCouponActivity's four views to their layout ids: the coupon list as an
 * XRecyclerView, the empty-state image and text, and the constraint Group that shows or hides the
 * empty state. Each lookup is required, so a missing or mistyped view fails at bind time rather
 * than later. Unbind sets all four fields back to null once.
 */
package com.elvevex.tonghui.ui.activitys.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class DisAbleCouponActivity_ViewBinding implements Unbinder {
  private DisAbleCouponActivity target;

  public DisAbleCouponActivity_ViewBinding(DisAbleCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisAbleCouponActivity_ViewBinding(DisAbleCouponActivity target, View source) {
    this.target = target;

    // Each call checks that the view exists and has the expected type, naming the field in its
    // error message.
    target.xrcDisableCoupon = Utils.findRequiredViewAsType(source, R.id.xrc_disable_coupon, "field 'xrcDisableCoupon'", XRecyclerView.class);
    target.imgEmptyData = Utils.findRequiredViewAsType(source, R.id.img_empty_data, "field 'imgEmptyData'", ImageView.class);
    target.txtEmptyData = Utils.findRequiredViewAsType(source, R.id.txt_empty_data, "field 'txtEmptyData'", TextView.class);
    target.groupEmptyData = Utils.findRequiredViewAsType(source, R.id.group_empty_data, "field 'groupEmptyData'", Group.class);
  }

  @Override
  public void unbind() {
    DisAbleCouponActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrcDisableCoupon = null;
    target.imgEmptyData = null;
    target.txtEmptyData = null;
    target.groupEmptyData = null;
  }
}
