/*
 * Binds the brand card's logo ImageView and name TextView into HomeBrandItemView.ItemHolder,
 * looking them up under the card's view, and nulls them on unbind.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public final class HomeBrandItemView$ItemHolder_ViewBinding implements Unbinder {
  private HomeBrandItemView.ItemHolder target;

  public HomeBrandItemView$ItemHolder_ViewBinding(HomeBrandItemView.ItemHolder target, View source) {
    this.target = target;

    // Both ids are required; a missing or mistyped view throws IllegalStateException.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_brand_logo, "field 'imgLogo'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_brand_name, "field 'txtName'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeBrandItemView.ItemHolder target = this.target;
    // Reading into a local and nulling the field makes any repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.txtName = null;
  }
}
