/*
 * Binds the single RecyclerView of a HomeModuleItemView, found by the rcv_items_img_blocks id, on
 * top of the shared block views bound by the parent. Unbind nulls it, lets the parent clear its
 * fields, and throws IllegalStateException on a second call.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public final class HomeModuleItemView_ViewBinding extends HomeBlockViewHolder_ViewBinding {
  private HomeModuleItemView target;

  public HomeModuleItemView_ViewBinding(HomeModuleItemView target, View source) {
    super(target, source);

    this.target = target;

    target.rcvItems = Utils.findRequiredViewAsType(source, R.id.rcv_items_img_blocks, "field 'rcvItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeModuleItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvItems = null;

    super.unbind();
  }
}
