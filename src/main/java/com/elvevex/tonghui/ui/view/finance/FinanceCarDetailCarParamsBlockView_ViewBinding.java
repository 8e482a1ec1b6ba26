/*
 * Connects the parameter block's six views to FinanceCarDetailCarParamsBlockView by id and
 * releases them on unbind. All lookups are required, so a layout lacking any of these ids throws
 * during construction. vHLine is taken as a plain View because the block only shows or hides it.
 */
package com.elvevex.tonghui.ui.view.finance;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class FinanceCarDetailCarParamsBlockView_ViewBinding implements Unbinder {
  private FinanceCarDetailCarParamsBlockView target;

  public FinanceCarDetailCarParamsBlockView_ViewBinding(FinanceCarDetailCarParamsBlockView target,
      View source) {
    this.target = target;

    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_root, "field 'nestedScrollView'", NestedScrollView.class);
    target.txtBlockTitle = Utils.findRequiredViewAsType(source, R.id.txt_block_title, "field 'txtBlockTitle'", TextView.class);
    target.rcvParams = Utils.findRequiredViewAsType(source, R.id.rcv_params, "field 'rcvParams'", RecyclerView.class);
    target.vHLine = Utils.findRequiredView(source, R.id.v_h_line, "field 'vHLine'");
    target.rcvFeatures = Utils.findRequiredViewAsType(source, R.id.rcv_features, "field 'rcvFeatures'", RecyclerView.class);
    target.space15 = Utils.findRequiredViewAsType(source, R.id.space_15, "field 'space15'", Space.class);
  }

  @Override
  public void unbind() {
    FinanceCarDetailCarParamsBlockView target = this.target;
    // Fails on a second unbind. The target reference is dropped before its fields are nulled, and
    // after that the block's view fields can no longer be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.txtBlockTitle = null;
    target.rcvParams = null;
    target.vHLine = null;
    target.rcvFeatures = null;
    target.space15 = null;
  }
}
