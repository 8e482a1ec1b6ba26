/*
 * Binds RefundDetailActivity's amount text and its two PairView rows by id within a root view, and
 * clears them on unbind.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.PairView;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  private RefundDetailActivity target;

  @UiThread public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    // Searches the whole window by starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public RefundDetailActivity_ViewBinding(RefundDetailActivity target, View source) {
    this.target = target;

    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.pvRefundAgency = Utils.findRequiredViewAsType(source, R.id.pv_refund_agency, "field 'pvRefundAgency'", PairView.class);
    target.pvRefundTime = Utils.findRequiredViewAsType(source, R.id.pv_refund_time, "field 'pvRefundTime'", PairView.class);
  }

  @Override @CallSuper public void unbind() {
    RefundDetailActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAmount = null;
    target.pvRefundAgency = null;
    target.pvRefundTime = null;
  }
}
