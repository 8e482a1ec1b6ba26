/*
 * Finds CouponFragment's list view and empty-state text view in the inflated layout and clears
 * them on unbind. The constructor fills both @BindView fields and throws if an id is missing or
 * has the wrong view type. unbind nulls both fields and may be called only once.
 */
package com.elvevex.tonghui.ui.fragments.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    target.rcvCouponList = Utils.findRequiredViewAsType(source, R.id.rcv_coupon_list, "field 'rcvCouponList'", XRecyclerView.class);
    target.tv_no_order_coupon = Utils.findRequiredViewAsType(source, R.id.tv_no_order_coupon, "field 'tv_no_order_coupon'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponFragment target = this.target;
    // The first unbind cleared target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the fragment reference first, so this binder no longer holds the fragment or its
    // views.
    this.target = null;

    target.rcvCouponList = null;
    target.tv_no_order_coupon = null;
  }
}
