/*
 * Attaches the shopping cart screen's views to the fields of a ShoppingCartActivity and detaches
 * them again. The constructor looks up each view by id in a source view and assigns it to the
 * matching field. unbind later sets those same fields to null and drops the held activity, so each
 * binding object can be cleared only once.
 */
package com.elvevex.tonghui.ui.activitys.store;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  /**
   * Uses the activity window's decor view as the lookup root, so the activity's content must
   * already be set before this runs.
   */
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.rcvShopCart = Utils.findRequiredViewAsType(source, R.id.rcv_shop_cart, "field 'rcvShopCart'", XRecyclerView.class);
    target.imageCartAllSelect = Utils.findRequiredViewAsType(source, R.id.image_cart_all_select, "field 'imageCartAllSelect'", ImageView.class);
    target.tvCartPayCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_pay_count, "field 'tvCartPayCount'", TextView.class);
    target.tvCartDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_cart_discounts, "field 'tvCartDiscounts'", TextView.class);
    target.tvCartDisDetail = Utils.findRequiredViewAsType(source, R.id.tv_cart_dis_detail, "field 'tvCartDisDetail'", TextView.class);
    target.btnCartIntoPay = Utils.findRequiredViewAsType(source, R.id.btn_cart_into_pay, "field 'btnCartIntoPay'", Button.class);
    target.rela_shop_cart_dis = Utils.findRequiredViewAsType(source, R.id.rela_shop_cart_dis, "field 'rela_shop_cart_dis'", RelativeLayout.class);
    target.lineShopCartDis = Utils.findRequiredViewAsType(source, R.id.line_shop_cart_dis, "field 'lineShopCartDis'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // A second call fails here, because the first call set the held target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvShopCart = null;
    target.imageCartAllSelect = null;
    target.tvCartPayCount = null;
    target.tvCartDiscounts = null;
    target.tvCartDisDetail = null;
    target.btnCartIntoPay = null;
    target.rela_shop_cart_dis = null;
    target.lineShopCartDis = null;
  }
}
