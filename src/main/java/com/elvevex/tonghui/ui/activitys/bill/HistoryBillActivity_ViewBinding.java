/*
 * Connects HistoryBillActivity's annotated view fields, including the empty-state text, to the
 * views of its layout by resource id, and clears them in unbind.
 */
package com.elvevex.tonghui.ui.activitys.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class HistoryBillActivity_ViewBinding implements Unbinder {
  private HistoryBillActivity target;

  public HistoryBillActivity_ViewBinding(HistoryBillActivity target) {
    // When no root is given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryBillActivity_ViewBinding(HistoryBillActivity target, View source) {
    this.target = target;

    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.textTestTitle = Utils.findRequiredViewAsType(source, R.id.text_test_title, "field 'textTestTitle'", TextView.class);
    target.xrcHistoryBill = Utils.findRequiredViewAsType(source, R.id.xrc_history_bill, "field 'xrcHistoryBill'", XRecyclerView.class);
    // Like every lookup here, this fails if tv_null is missing or is not a TextView, naming the
    // field in the error.
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryBillActivity target = this.target;
    // Clearing is allowed once; a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTestBack = null;
    target.textTestTitle = null;
    target.xrcHistoryBill = null;
    target.tvNull = null;
  }
}
