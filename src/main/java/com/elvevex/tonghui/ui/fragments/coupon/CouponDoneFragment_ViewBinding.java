/*
 * Finds CouponDoneFragment's list view and empty-state text view in the inflated layout, and
 * clears them again on unbind. The constructor fills both @BindView fields and throws if an id is
 * missing or has the wrong view type.
 */
package com.elvevex.tonghui.ui.fragments.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class CouponDoneFragment_ViewBinding implements Unbinder {
  private CouponDoneFragment target;

  public CouponDoneFragment_ViewBinding(CouponDoneFragment target, View source) {
    this.target = target;

    target.tv_no_order_coupon = Utils.findRequiredViewAsType(source, R.id.tv_no_order_coupon, "field 'tv_no_order_coupon'", TextView.class);
    target.rcvCouponList = Utils.findRequiredViewAsType(source, R.id.rcv_coupon_list, "field 'rcvCouponList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    CouponDoneFragment target = this.target;
    // unbind works only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference to the fragment before nulling its fields, so this binder no longer
    // keeps the fragment or its views alive.
    this.target = null;

    target.tv_no_order_coupon = null;
    target.rcvCouponList = null;
  }
}
