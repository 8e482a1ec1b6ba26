/*
 * Binds the stack_card_vp ViewPager into HomeNewCarItemView after the parent has bound the shared
 * block views. Unbind nulls that field, then calls the parent's unbind, and throws
 * IllegalStateException if it is called a second time.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public final class HomeNewCarItemView_ViewBinding extends HomeBlockViewHolder_ViewBinding {
  private HomeNewCarItemView target;

  public HomeNewCarItemView_ViewBinding(HomeNewCarItemView target, View source) {
    super(target, source);

    this.target = target;

    target.stackCardViewPager = Utils.findRequiredViewAsType(source, R.id.stack_card_vp, "field 'stackCardViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeNewCarItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stackCardViewPager = null;

    super.unbind();
  }
}
