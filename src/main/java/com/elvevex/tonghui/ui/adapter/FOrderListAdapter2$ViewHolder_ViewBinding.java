/*
 * Binds the fourteen views of one order-list row to a FOrderListAdapter2.ViewHolder, in the
 * ButterKnife binding-class pattern. The constructor looks up each view in the inflated row by id
 * and stores it in the holder's field, and unbind() later sets every one of those fields back to
 * null. The object keeps the holder until unbind, so unbind can only run once.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class FOrderListAdapter2$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; set to null by the first unbind() and used as the marker
   * that bindings are already cleared.
   */
  private FOrderListAdapter2.ViewHolder target;

  /**
   * Each lookup goes through ButterKnife's findRequiredViewAsType, so a row layout missing one of
   * these ids, or holding a view of another class, makes construction fail instead of leaving a
   * null field.
   */
  public FOrderListAdapter2$ViewHolder_ViewBinding(FOrderListAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    target.im_fina_name = Utils.findRequiredViewAsType(source, R.id.im_fina_name, "field 'im_fina_name'", ImageView.class);
    target.im_f_car_image = Utils.findRequiredViewAsType(source, R.id.im_f_car_image, "field 'im_f_car_image'", ImageView.class);
    target.line_f_item = Utils.findRequiredViewAsType(source, R.id.line_f_item, "field 'line_f_item'", LinearLayout.class);
    target.tv_f_car_color = Utils.findRequiredViewAsType(source, R.id.tv_f_car_color, "field 'tv_f_car_color'", TextView.class);
    target.tv_f_car_name = Utils.findRequiredViewAsType(source, R.id.tv_f_car_name, "field 'tv_f_car_name'", TextView.class);
    target.tv_f_car_price = Utils.findRequiredViewAsType(source, R.id.tv_f_car_price, "field 'tv_f_car_price'", TextView.class);
    target.tv_fee_ro = Utils.findRequiredViewAsType(source, R.id.tv_fee_ro, "field 'tv_fee_ro'", TextView.class);
    target.txt_car_down_payment_title = Utils.findRequiredViewAsType(source, R.id.txt_car_down_payment_title, "field 'txt_car_down_payment_title'", TextView.class);
    target.txt_car_down_payment = Utils.findRequiredViewAsType(source, R.id.txt_car_down_payment, "field 'txt_car_down_payment'", TextView.class);
    target.txt_car_fee = Utils.findRequiredViewAsType(source, R.id.txt_car_fee, "field 'txt_car_fee'", TextView.class);
    target.txt_car_loans_period = Utils.findRequiredViewAsType(source, R.id.txt_car_loans_period, "field 'txt_car_loans_period'", TextView.class);
    // This field's name differs from its view id: tv_f_status is bound to R.id.tv_fina_status.
    target.tv_f_status = Utils.findRequiredViewAsType(source, R.id.tv_fina_status, "field 'tv_f_status'", TextView.class);
    target.txt_car_rent = Utils.findRequiredViewAsType(source, R.id.txt_car_rent, "field 'txt_car_rent'", TextView.class);
    target.tv_other_title = Utils.findRequiredViewAsType(source, R.id.tv_other_title, "field 'tv_other_title'", TextView.class);
  }

  @Override
  public void unbind() {
    FOrderListAdapter2.ViewHolder target = this.target;
    // A second unbind() on the same binding throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so after this point any further unbind() call hits
    // the check above.
    this.target = null;

    target.im_fina_name = null;
    target.im_f_car_image = null;
    target.line_f_item = null;
    target.tv_f_car_color = null;
    target.tv_f_car_name = null;
    target.tv_f_car_price = null;
    target.tv_fee_ro = null;
    target.txt_car_down_payment_title = null;
    target.txt_car_down_payment = null;
    target.txt_car_fee = null;
    target.txt_car_loans_period = null;
    target.tv_f_status = null;
    target.txt_car_rent = null;
    target.tv_other_title = null;
  }
}
