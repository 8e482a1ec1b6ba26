/*
 * Binds and releases the six view fields of ShopCartAdapter.ShopCartHolder. The constructor finds
 * each view by id in the source view and assigns it, with a type check, to the matching holder
 * field. Utils.findRequiredViewAsType fails with a message naming the field when a required view
 * is absent. unbind sets all six fields back to null and can run only once per binding.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class ShopCartAdapter$ShopCartHolder_ViewBinding implements Unbinder {
  private ShopCartAdapter.ShopCartHolder target;

  public ShopCartAdapter$ShopCartHolder_ViewBinding(ShopCartAdapter.ShopCartHolder target,
      View source) {
    this.target = target;

    target.imageCartItemSelectShop = Utils.findRequiredViewAsType(source, R.id.image_cart_item_select_shop, "field 'imageCartItemSelectShop'", ImageView.class);
    target.tvCartItemShopNm = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_shop_nm, "field 'tvCartItemShopNm'", TextView.class);
    target.xrcShopContent = Utils.findRequiredViewAsType(source, R.id.xrc_shop_content, "field 'xrcShopContent'", RecyclerView.class);
    target.lineDis = Utils.findRequiredViewAsType(source, R.id.line_dis, "field 'lineDis'", LinearLayout.class);
    target.tvDisShopNm = Utils.findRequiredViewAsType(source, R.id.tv_dis_shop_nm, "field 'tvDisShopNm'", TextView.class);
    target.tvDisShopDetail = Utils.findRequiredViewAsType(source, R.id.tv_dis_shop_detail, "field 'tvDisShopDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopCartAdapter.ShopCartHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call to unbind fails the check above.
    this.target = null;

    target.imageCartItemSelectShop = null;
    target.tvCartItemShopNm = null;
    target.xrcShopContent = null;
    target.lineDis = null;
    target.tvDisShopNm = null;
    target.tvDisShopDetail = null;
  }
}
