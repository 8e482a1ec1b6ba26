/*
 * Looks up the list, the count and price texts and the pay button of DefineOrderCartActivity by ID
 * and stores them in the activity's fields, and unbind clears the same four fields. A missing ID
 * or wrong view class makes the constructor throw IllegalStateException.
 */
package com.elvevex.tonghui.ui.activitys.store;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class DefineOrderCartActivity_ViewBinding implements Unbinder {
  private DefineOrderCartActivity target;

  public DefineOrderCartActivity_ViewBinding(DefineOrderCartActivity target) {
    // Searches from the window's decor view, which holds these views only after the activity's
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public DefineOrderCartActivity_ViewBinding(DefineOrderCartActivity target, View source) {
    this.target = target;

    target.rcvDefineCart = Utils.findRequiredViewAsType(source, R.id.rcv_define_cart, "field 'rcvDefineCart'", XRecyclerView.class);
    target.tvDefineCartCount = Utils.findRequiredViewAsType(source, R.id.tv_define_cart_count, "field 'tvDefineCartCount'", TextView.class);
    target.tvDefineCartPrice = Utils.findRequiredViewAsType(source, R.id.tv_define_cart_price, "field 'tvDefineCartPrice'", TextView.class);
    target.btnDefineCartIntoPay = Utils.findRequiredViewAsType(source, R.id.btn_define_cart_into_pay, "field 'btnDefineCartIntoPay'", Button.class);
  }

  @Override
  public void unbind() {
    DefineOrderCartActivity target = this.target;
    // A repeat call lands here, since the first call sets target to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvDefineCart = null;
    target.tvDefineCartCount = null;
    target.tvDefineCartPrice = null;
    target.btnDefineCartIntoPay = null;
  }
}
