/*
 * Connects the five fields of OrderListAdapter's row holder to views in the row layout, and nulls
 * them again on unbind. Each lookup requires the id to exist with the stated widget type. Because
 * unbind also drops the holder reference, calling it twice throws.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.ViewHolder target;

  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears in ButterKnife's error if the view is missing or has the wrong
    // type.
    target.tvOrderBrandnm = Utils.findRequiredViewAsType(source, R.id.tv_order_brandnm, "field 'tvOrderBrandnm'", TextView.class);
    target.tvOrderPlanPickupReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_order_plan_pickup_return_time, "field 'tvOrderPlanPickupReturnTime'", TextView.class);
    target.tvOrderCarTestDriveState = Utils.findRequiredViewAsType(source, R.id.tv_order_car_test_drive_state, "field 'tvOrderCarTestDriveState'", TextView.class);
    target.ivOrderCarimageurl = Utils.findRequiredViewAsType(source, R.id.iv_order_carimageurl, "field 'ivOrderCarimageurl'", ImageView.class);
    target.tvOrderListCarShop = Utils.findRequiredViewAsType(source, R.id.tv_order_list_car_shop, "field 'tvOrderListCarShop'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    // The reference was nulled on the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderBrandnm = null;
    target.tvOrderPlanPickupReturnTime = null;
    target.tvOrderCarTestDriveState = null;
    target.ivOrderCarimageurl = null;
    target.tvOrderListCarShop = null;
  }
}
