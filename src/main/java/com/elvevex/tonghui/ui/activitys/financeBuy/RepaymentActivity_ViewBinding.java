/*
 * Finds the plan list and the empty-state text by id in the given view and assigns them to the
 * activity. unbind nulls both fields and throws if called a second time.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class RepaymentActivity_ViewBinding implements Unbinder {
  private RepaymentActivity target;

  public RepaymentActivity_ViewBinding(RepaymentActivity target) {
    // Without an explicit view, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RepaymentActivity_ViewBinding(RepaymentActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to be present and to match the stated view type.
    target.xrcRepay = Utils.findRequiredViewAsType(source, R.id.xrc_repay, "field 'xrcRepay'", RecyclerView.class);
    target.tvRepayNone = Utils.findRequiredViewAsType(source, R.id.tv_repay_none, "field 'tvRepayNone'", TextView.class);
  }

  @Override
  public void unbind() {
    RepaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrcRepay = null;
    target.tvRepayNone = null;
  }
}
