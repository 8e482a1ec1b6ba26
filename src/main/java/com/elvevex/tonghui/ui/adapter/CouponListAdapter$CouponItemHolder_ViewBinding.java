/*
 * Connects a CouponListAdapter.CouponItemHolder to its row view. The constructor looks up each of
 * the holder's thirteen view fields by id in the source view and assigns it with the expected
 * type, and unbind later clears all of them. After unbind has run, the binding cannot be used
 * again.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CouponListAdapter$CouponItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private CouponListAdapter.CouponItemHolder target;

  public CouponListAdapter$CouponItemHolder_ViewBinding(CouponListAdapter.CouponItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing from
    // the layout or the view has another type. A broken layout therefore fails when the holder is
    // created, not later when data is bound.
    target.tv_coup_price_un = Utils.findRequiredViewAsType(source, R.id.tv_coup_price_un, "field 'tv_coup_price_un'", TextView.class);
    target.text_coupon_price = Utils.findRequiredViewAsType(source, R.id.text_coupon_price, "field 'text_coupon_price'", TextView.class);
    target.tv_coup_discount_un = Utils.findRequiredViewAsType(source, R.id.tv_coup_discount_un, "field 'tv_coup_discount_un'", TextView.class);
    target.text_coupon_define = Utils.findRequiredViewAsType(source, R.id.text_coupon_define, "field 'text_coupon_define'", TextView.class);
    target.text_coupon_name = Utils.findRequiredViewAsType(source, R.id.text_coupon_name, "field 'text_coupon_name'", TextView.class);
    target.text_coupon_time = Utils.findRequiredViewAsType(source, R.id.text_coupon_time, "field 'text_coupon_time'", TextView.class);
    target.tv_repeal_gits = Utils.findRequiredViewAsType(source, R.id.tv_repeal_gits, "field 'tv_repeal_gits'", TextView.class);
    target.text_coupon_factor = Utils.findRequiredViewAsType(source, R.id.text_coupon_factor, "field 'text_coupon_factor'", TextView.class);
    target.tv_send_coupon_icon = Utils.findRequiredViewAsType(source, R.id.tv_send_coupon_icon, "field 'tv_send_coupon_icon'", TextView.class);
    target.im_select_status = Utils.findRequiredViewAsType(source, R.id.im_select_status, "field 'im_select_status'", ImageView.class);
    target.line_coup_disable = Utils.findRequiredViewAsType(source, R.id.line_coup_disable, "field 'line_coup_disable'", LinearLayout.class);
    target.line_send_coup = Utils.findRequiredViewAsType(source, R.id.line_send_coup, "field 'line_send_coup'", LinearLayout.class);
    target.rela_coup_select = Utils.findRequiredViewAsType(source, R.id.rela_coup_select, "field 'rela_coup_select'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CouponListAdapter.CouponItemHolder target = this.target;
    // A second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding drops its own reference to the holder while
    // the holder's view references are released below.
    this.target = null;

    target.tv_coup_price_un = null;
    target.text_coupon_price = null;
    target.tv_coup_discount_un = null;
    target.text_coupon_define = null;
    target.text_coupon_name = null;
    target.text_coupon_time = null;
    target.tv_repeal_gits = null;
    target.text_coupon_factor = null;
    target.tv_send_coupon_icon = null;
    target.im_select_status = null;
    target.line_coup_disable = null;
    target.line_send_coup = null;
    target.rela_coup_select = null;
  }
}
