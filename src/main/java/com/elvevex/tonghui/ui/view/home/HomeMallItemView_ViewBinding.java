/*
 * Binds the mall block's RecyclerView by id on top of the parent binding, and releases it again on
 * unbind.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public final class HomeMallItemView_ViewBinding extends HomeBlockViewHolder_ViewBinding {
  private HomeMallItemView target;

  public HomeMallItemView_ViewBinding(HomeMallItemView target, View source) {
    super(target, source);

    this.target = target;

    // This is a required lookup, so the block layout must contain src_mall_content.
    target.rcvItems = Utils.findRequiredViewAsType(source, R.id.src_mall_content, "field 'rcvItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeMallItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvItems = null;

    // The parent's fields are cleared after this class's own field.
    super.unbind();
  }
}
