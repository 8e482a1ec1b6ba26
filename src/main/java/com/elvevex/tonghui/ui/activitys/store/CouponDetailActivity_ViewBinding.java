/*
 * Binds CouponDetailActivity's swipe layout and parameter list from a root view into the
 * activity's fields, and unbind sets both back to null. The one-argument constructor searches the
 * window's decor view, so the layout must be set first.
 */
package com.elvevex.tonghui.ui.activitys.store;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  private CouponDetailActivity target;

  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponDetailActivity_ViewBinding(CouponDetailActivity target, View source) {
    this.target = target;

    target.swipeRoot = Utils.findRequiredViewAsType(source, R.id.swipe_root, "field 'swipeRoot'", SwipeRefreshLayout.class);
    target.rcvParams = Utils.findRequiredViewAsType(source, R.id.rcv_params, "field 'rcvParams'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CouponDetailActivity target = this.target;
    // Because target is cleared right after this check, calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRoot = null;
    target.rcvParams = null;
  }
}
