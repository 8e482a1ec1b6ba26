/*
 * Binds the single image of a 1*2 module cell into HomeModuleItemView.ItemHolder by id, and nulls
 * it on unbind; a second unbind throws.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public final class HomeModuleItemView$ItemHolder_ViewBinding implements Unbinder {
  private HomeModuleItemView.ItemHolder target;

  public HomeModuleItemView$ItemHolder_ViewBinding(HomeModuleItemView.ItemHolder target,
      View source) {
    this.target = target;

    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_module, "field 'imgLeft'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeModuleItemView.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
  }
}
