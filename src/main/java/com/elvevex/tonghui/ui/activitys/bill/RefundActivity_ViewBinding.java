/*
 * Binds the six annotated view fields of RefundActivity by looking up each id in a source view,
 * which the one-argument constructor takes from the activity window's decor view. unbind sets the
 * same fields back to null.
 */
package com.elvevex.tonghui.ui.activitys.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  public RefundActivity_ViewBinding(RefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundActivity_ViewBinding(RefundActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type, and the error message
    // names the field.
    target.imageRedBack = Utils.findRequiredViewAsType(source, R.id.image_red_back, "field 'imageRedBack'", ImageView.class);
    target.tvRedTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_title, "field 'tvRedTitle'", TextView.class);
    target.tvRedRight = Utils.findRequiredViewAsType(source, R.id.tv_red_right, "field 'tvRedRight'", TextView.class);
    target.relaRedBar = Utils.findRequiredViewAsType(source, R.id.rela_red_bar, "field 'relaRedBar'", RelativeLayout.class);
    target.tvNullTitle = Utils.findRequiredViewAsType(source, R.id.tv_null_title, "field 'tvNullTitle'", TextView.class);
    target.xrcRefund = Utils.findRequiredViewAsType(source, R.id.xrc_refund, "field 'xrcRefund'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    RefundActivity target = this.target;
    // target is nulled just below, so a second unbind call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageRedBack = null;
    target.tvRedTitle = null;
    target.tvRedRight = null;
    target.relaRedBar = null;
    target.tvNullTitle = null;
    target.xrcRefund = null;
  }
}
