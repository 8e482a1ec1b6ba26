/*
 * Finds CouponOverFragment's list view and empty-state text view in the inflated layout and clears
 * them on unbind. The constructor fills both @BindView fields and throws if an id is missing or
 * has the wrong view type. unbind nulls both fields and can run only once.
 */
package com.elvevex.tonghui.ui.fragments.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class CouponOverFragment_ViewBinding implements Unbinder {
  private CouponOverFragment target;

  public CouponOverFragment_ViewBinding(CouponOverFragment target, View source) {
    this.target = target;

    target.rcvCouponList = Utils.findRequiredViewAsType(source, R.id.rcv_coupon_list, "field 'rcvCouponList'", XRecyclerView.class);
    target.tv_no_order_coupon = Utils.findRequiredViewAsType(source, R.id.tv_no_order_coupon, "field 'tv_no_order_coupon'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponOverFragment target = this.target;
    // The first unbind cleared target, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the fragment reference first, so this binder keeps neither the fragment nor its views.
    this.target = null;

    target.rcvCouponList = null;
    target.tv_no_order_coupon = null;
  }
}
