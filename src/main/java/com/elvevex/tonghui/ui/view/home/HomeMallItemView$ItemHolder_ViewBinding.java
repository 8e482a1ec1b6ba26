/*
 * Binds the image and the four text views of one mall-item card into a
 * HomeMallItemView.ItemHolder, and clears them on unbind.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public final class HomeMallItemView$ItemHolder_ViewBinding implements Unbinder {
  private HomeMallItemView.ItemHolder target;

  public HomeMallItemView$ItemHolder_ViewBinding(HomeMallItemView.ItemHolder target,
      View source) {
    this.target = target;

    // All five lookups are required, so the item layout must contain every one of these ids.
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.im_mall_home_content, "field 'imgTop'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.tv_mall_home_name, "field 'txtName'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_home_type, "field 'txtType'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.tv_mall_home_price, "field 'txtPrice'", TextView.class);
    target.txtPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_mall_home_q, "field 'txtPrice2'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeMallItemView.ItemHolder target = this.target;
    // A repeated unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTop = null;
    target.txtName = null;
    target.txtType = null;
    target.txtPrice = null;
    target.txtPrice2 = null;
  }
}
