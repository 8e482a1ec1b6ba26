/*
 * Binds HomeNewsItemView's news RecyclerView on top of the base block bindings from the
 * superclass, and on unbind clears it before the superclass clears its own fields.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public final class HomeNewsItemView_ViewBinding extends HomeBlockViewHolder_ViewBinding {
  private HomeNewsItemView target;

  public HomeNewsItemView_ViewBinding(HomeNewsItemView target, View source) {
    super(target, source);

    this.target = target;

    target.rcvItems = Utils.findRequiredViewAsType(source, R.id.rcv_items_news, "field 'rcvItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeNewsItemView target = this.target;
    // Unbinding twice throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvItems = null;

    // Base fields are cleared after the subclass field, the reverse of binding.
    super.unbind();
  }
}
