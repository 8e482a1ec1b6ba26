/*
 * Fills the seven view fields of a cart-item holder by finding each id in the item view, and
 * clears them again on unbind. The constructor must run before the holder uses those fields, and
 * unbind may run only once.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class ShopItemContentAdapter$ShopItemContentHolder_ViewBinding implements Unbinder {
  private ShopItemContentAdapter.ShopItemContentHolder target;

  /**
   * Butterknife's findRequiredViewAsType throws if an id is missing or its view is not of the
   * given class. The quoted field name is used in that error message.
   */
  @UiThread
  public ShopItemContentAdapter$ShopItemContentHolder_ViewBinding(
      ShopItemContentAdapter.ShopItemContentHolder target, View source) {
    this.target = target;

    target.imageCartItemSelect = Utils.findRequiredViewAsType(source, R.id.image_cart_item_select, "field 'imageCartItemSelect'", ImageView.class);
    target.imageCarShop = Utils.findRequiredViewAsType(source, R.id.image_car_shop, "field 'imageCarShop'", ImageView.class);
    target.tvItemNameShop = Utils.findRequiredViewAsType(source, R.id.tv_item_name_shop, "field 'tvItemNameShop'", TextView.class);
    target.tvItemNamePrice = Utils.findRequiredViewAsType(source, R.id.tv_item_name_price, "field 'tvItemNamePrice'", TextView.class);
    target.textCardCount = Utils.findRequiredViewAsType(source, R.id.text_card_count, "field 'textCardCount'", TextView.class);
    target.imageJianShop = Utils.findRequiredViewAsType(source, R.id.image_jian_shop, "field 'imageJianShop'", ImageView.class);
    target.imageJiaShop = Utils.findRequiredViewAsType(source, R.id.image_jia_shop, "field 'imageJiaShop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopItemContentAdapter.ShopItemContentHolder target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped before its fields are cleared, so this binding no longer holds
    // the holder.
    this.target = null;

    target.imageCartItemSelect = null;
    target.imageCarShop = null;
    target.tvItemNameShop = null;
    target.tvItemNamePrice = null;
    target.textCardCount = null;
    target.imageJianShop = null;
    target.imageJiaShop = null;
  }
}
