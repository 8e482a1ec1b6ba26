/*
 * Binds the recommend block's list to rcv_items_recommend after the base binding has filled the
 * shared block fields, and unbinds in the reverse order.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public final class HomeRecommendItemView_ViewBinding extends HomeBlockViewHolder_ViewBinding {
  private HomeRecommendItemView target;

  public HomeRecommendItemView_ViewBinding(HomeRecommendItemView target, View source) {
    super(target, source);

    this.target = target;

    // Each block type fills rcvItems from its own id; the trip and subscribe blocks use
    // rcv_items_trip and rcv_items_subscribe.
    target.rcvItems = Utils.findRequiredViewAsType(source, R.id.rcv_items_recommend, "field 'rcvItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeRecommendItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvItems = null;

    super.unbind();
  }
}
