/*
 * Attaches the store home screen's views to the fields of a StoreHomeActivity and detaches them.
 * The constructor looks each of the thirteen views up by id in a source view and stores it in the
 * matching field. StoreHomeActivity then uses those fields in initView and its update methods.
 * unbind sets every one of those fields to null and drops the held activity, and it can run only
 * once per binding object.
 */
package com.elvevex.tonghui.ui.activitys.store;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class StoreHomeActivity_ViewBinding implements Unbinder {
  private StoreHomeActivity target;

  /**
   * Looks the views up in the activity window's decor view, so the layout must already be set.
   */
  public StoreHomeActivity_ViewBinding(StoreHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreHomeActivity_ViewBinding(StoreHomeActivity target, View source) {
    this.target = target;

    // Any id missing from the layout, or bound to a view of another class, makes the lookup throw,
    // naming the field from the quoted text.
    target.scrollRoot = Utils.findRequiredViewAsType(source, R.id.scroll_root, "field 'scrollRoot'", NestedScrollView.class);
    target.clCardBg = Utils.findRequiredViewAsType(source, R.id.cl_card_bg, "field 'clCardBg'", ConstraintLayout.class);
    target.groupSelectedCar = Utils.findRequiredViewAsType(source, R.id.group_selected_car, "field 'groupSelectedCar'", Group.class);
    target.imgCarBrand = Utils.findRequiredViewAsType(source, R.id.img_car_brand, "field 'imgCarBrand'", ImageView.class);
    target.txtCarBrandSeries = Utils.findRequiredViewAsType(source, R.id.txt_car_brand_series, "field 'txtCarBrandSeries'", TextView.class);
    target.txtCarModel = Utils.findRequiredViewAsType(source, R.id.txt_car_model, "field 'txtCarModel'", TextView.class);
    target.groupSelectedNoneCar = Utils.findRequiredViewAsType(source, R.id.group_selected_none_car, "field 'groupSelectedNoneCar'", Group.class);
    target.groupFeaturedShopList = Utils.findRequiredViewAsType(source, R.id.group_featured_shop_list, "field 'groupFeaturedShopList'", Group.class);
    target.txtEConponTitle = Utils.findRequiredViewAsType(source, R.id.txt_title_e_coupons, "field 'txtEConponTitle'", TextView.class);
    target.txtECouponMore = Utils.findRequiredViewAsType(source, R.id.txt_e_coupon_more, "field 'txtECouponMore'", TextView.class);
    target.rcvECoupons = Utils.findRequiredViewAsType(source, R.id.rcv_e_coupons, "field 'rcvECoupons'", RecyclerView.class);
    target.btnChat = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'btnChat'", ImageButton.class);
    target.txtChatNum = Utils.findRequiredViewAsType(source, R.id.txt_chat_num, "field 'txtChatNum'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreHomeActivity target = this.target;
    // Clearing a second time throws, since the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are all null, so code that runs later must not touch
    // them.
    target.scrollRoot = null;
    target.clCardBg = null;
    target.groupSelectedCar = null;
    target.imgCarBrand = null;
    target.txtCarBrandSeries = null;
    target.txtCarModel = null;
    target.groupSelectedNoneCar = null;
    target.groupFeaturedShopList = null;
    target.txtEConponTitle = null;
    target.txtECouponMore = null;
    target.rcvECoupons = null;
    target.btnChat = null;
    target.txtChatNum = null;
  }
}
