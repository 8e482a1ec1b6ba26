/*
 * Connects BillDetailActivity's annotated view fields to the views of its layout by resource id,
 * and clears them again in unbind.
 */
package com.elvevex.tonghui.ui.activitys.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
  private BillDetailActivity target;

  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is of another class, and the error names
    // the field.
    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.textTestTitle = Utils.findRequiredViewAsType(source, R.id.text_test_title, "field 'textTestTitle'", TextView.class);
    target.xrcHistoryBillDetail = Utils.findRequiredViewAsType(source, R.id.xrc_history_bill_detail, "field 'xrcHistoryBillDetail'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    BillDetailActivity target = this.target;
    // unbind works only once; a second call throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTestBack = null;
    target.textTestTitle = null;
    target.xrcHistoryBillDetail = null;
  }
}
