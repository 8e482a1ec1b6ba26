/*
 * Binds the views of one order-list row to the fields of a CartOrderListAdapter.ViewHolder and
 * releases them again. The constructor fills all eight fields from the row's view tree, and unbind
 * clears them, so the holder's fields are usable only between those two calls.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CartOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CartOrderListAdapter.ViewHolder target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which fails with an exception naming
   * the field if the id is absent from the row layout or the view has another type. Binding
   * therefore stops at the first bad view rather than leaving a null field.
   */
  public CartOrderListAdapter$ViewHolder_ViewBinding(CartOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_cart_item_order_nm = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_order_nm, "field 'tv_cart_item_order_nm'", TextView.class);
    target.text_cart_order_status = Utils.findRequiredViewAsType(source, R.id.text_cart_order_status, "field 'text_cart_order_status'", TextView.class);
    target.tv_cart_order_count = Utils.findRequiredViewAsType(source, R.id.tv_cart_order_count, "field 'tv_cart_order_count'", TextView.class);
    target.tv_cart_order_price = Utils.findRequiredViewAsType(source, R.id.tv_cart_order_price, "field 'tv_cart_order_price'", TextView.class);
    target.xrc_cart_content = Utils.findRequiredViewAsType(source, R.id.xrc_cart_content, "field 'xrc_cart_content'", RecyclerView.class);
    target.btn_cart_order_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cart_order_cancel, "field 'btn_cart_order_cancel'", Button.class);
    target.btn_cart_order_pay = Utils.findRequiredViewAsType(source, R.id.btn_cart_order_pay, "field 'btn_cart_order_pay'", Button.class);
    target.rela_order_list_btn = Utils.findRequiredViewAsType(source, R.id.rela_order_list_btn, "field 'rela_order_list_btn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CartOrderListAdapter.ViewHolder target = this.target;
    // The target reference is taken and nulled before any field is cleared, so a second unbind
    // call hits the null check and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the row's views be collected even while the holder object
    // itself is still reachable.
    target.tv_cart_item_order_nm = null;
    target.text_cart_order_status = null;
    target.tv_cart_order_count = null;
    target.tv_cart_order_price = null;
    target.xrc_cart_content = null;
    target.btn_cart_order_cancel = null;
    target.btn_cart_order_pay = null;
    target.rela_order_list_btn = null;
  }
}
