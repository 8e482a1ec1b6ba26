/*
 * Binds rcvCarDetail of FinanceCarPickupActivity from the rcv_car_detail id and nulls it on
 * unbind. Binding throws if that view is missing or is not a RecyclerView, and a second unbind
 * throws IllegalStateException.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class FinanceCarPickupActivity_ViewBinding implements Unbinder {
  private FinanceCarPickupActivity target;

  public FinanceCarPickupActivity_ViewBinding(FinanceCarPickupActivity target) {
    // The lookup root is the decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public FinanceCarPickupActivity_ViewBinding(FinanceCarPickupActivity target, View source) {
    this.target = target;

    target.rcvCarDetail = Utils.findRequiredViewAsType(source, R.id.rcv_car_detail, "field 'rcvCarDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FinanceCarPickupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCarDetail = null;
  }
}
