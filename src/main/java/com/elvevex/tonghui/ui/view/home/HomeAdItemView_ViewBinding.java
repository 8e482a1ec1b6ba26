/*
 * Extends the parent block binding: the superclass constructor binds the shared fields first, then
 * the ad image is looked up here. unbind clears the ad image before handing on to the parent
 * unbind.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class HomeAdItemView_ViewBinding extends HomeBlockViewHolder_ViewBinding {
  private HomeAdItemView target;

  public HomeAdItemView_ViewBinding(HomeAdItemView target, View source) {
    super(target, source);

    this.target = target;

    target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'imgAd'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeAdItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAd = null;

    super.unbind();
  }
}
