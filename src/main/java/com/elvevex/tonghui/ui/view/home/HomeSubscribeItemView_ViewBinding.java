/*
 * Binds the booking block's list from rcv_items_subscribe on top of the base block binding; unbind
 * clears that list before calling the base unbind.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public final class HomeSubscribeItemView_ViewBinding extends HomeBlockViewHolder_ViewBinding {
  /**
   * Kept apart from the base binding's own target so this unbind can check and clear it
   * separately.
   */
  private HomeSubscribeItemView target;

  public HomeSubscribeItemView_ViewBinding(HomeSubscribeItemView target, View source) {
    super(target, source);

    this.target = target;

    target.rcvItems = Utils.findRequiredViewAsType(source, R.id.rcv_items_subscribe, "field 'rcvItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeSubscribeItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvItems = null;

    super.unbind();
  }
}
