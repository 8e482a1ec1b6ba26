/*
 * Binds the block's RecyclerView by id on top of the fields that the parent binding handles, and
 * nulls it again on unbind before calling the parent's unbind.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public final class HomeLifetemView_ViewBinding extends HomeBlockViewHolder_ViewBinding {
  private HomeLifetemView target;

  public HomeLifetemView_ViewBinding(HomeLifetemView target, View source) {
    super(target, source);

    this.target = target;

    // This is a required lookup, so a layout without rcv_items_life_blocks throws here.
    target.rcvItems = Utils.findRequiredViewAsType(source, R.id.rcv_items_life_blocks, "field 'rcvItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeLifetemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvItems = null;

    // The subclass field is cleared first, and then the parent binding clears its own fields.
    super.unbind();
  }
}
