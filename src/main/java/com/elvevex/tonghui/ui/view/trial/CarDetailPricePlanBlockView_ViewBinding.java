/*
 * Generated ButterKnife binder for the price plan block. The constructor looks up each of the
 * block's fifteen views by id inside the source view and writes it straight into the target's
 * package-private fields, and unbind later drops those references. Every lookup is required, so a
 * layout that lacks an id, or holds a view of another type, fails at bind time with an exception
 * naming the field rather than leaving a null to surface later.
 */
package com.elvevex.tonghui.ui.view.trial;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CarDetailPricePlanBlockView_ViewBinding implements Unbinder {
  private CarDetailPricePlanBlockView target;

  public CarDetailPricePlanBlockView_ViewBinding(CarDetailPricePlanBlockView target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts the view; the quoted field name only feeds the
    // error message when the view is absent or of the wrong type.
    target.txtPricePlanShort = Utils.findRequiredViewAsType(source, R.id.txt_price_plan_short, "field 'txtPricePlanShort'", TextView.class);
    // The underlines are plain View fields, so findRequiredView is used with no cast.
    target.vPricePlan1Underline = Utils.findRequiredView(source, R.id.v_price_plan_1_underline, "field 'vPricePlan1Underline'");
    target.txtPricePlanLong = Utils.findRequiredViewAsType(source, R.id.txt_price_plan_long, "field 'txtPricePlanLong'", TextView.class);
    target.vPricePlan2Underline = Utils.findRequiredView(source, R.id.v_price_plan_2_underline, "field 'vPricePlan2Underline'");
    target.txtRentPrice1 = Utils.findRequiredViewAsType(source, R.id.txt_rent_price_1, "field 'txtRentPrice1'", TextView.class);
    target.txtRentDays1 = Utils.findRequiredViewAsType(source, R.id.txt_rent_price_1_days, "field 'txtRentDays1'", TextView.class);
    target.txtRentPrice2 = Utils.findRequiredViewAsType(source, R.id.txt_rent_price_2, "field 'txtRentPrice2'", TextView.class);
    target.txtRentDays2 = Utils.findRequiredViewAsType(source, R.id.txt_rent_price_2_days, "field 'txtRentDays2'", TextView.class);
    target.txtRentPrice3 = Utils.findRequiredViewAsType(source, R.id.txt_rent_price_3, "field 'txtRentPrice3'", TextView.class);
    target.txtRentDays3 = Utils.findRequiredViewAsType(source, R.id.txt_rent_price_3_days, "field 'txtRentDays3'", TextView.class);
    target.txtPricePlanShortDesc = Utils.findRequiredViewAsType(source, R.id.txt_price_plan_short_desc, "field 'txtPricePlanShortDesc'", TextView.class);
    target.txtPricePlanLongDesc = Utils.findRequiredViewAsType(source, R.id.txt_price_plan_long_desc, "field 'txtPricePlanLongDesc'", TextView.class);
    target.btnLongPlanOrder = Utils.findRequiredViewAsType(source, R.id.btn_long_plan_order, "field 'btnLongPlanOrder'", Button.class);
    target.groupPricePlanShort = Utils.findRequiredViewAsType(source, R.id.group_price_plan_short, "field 'groupPricePlanShort'", Group.class);
    target.groupPricePlanLong = Utils.findRequiredViewAsType(source, R.id.group_price_plan_long, "field 'groupPricePlanLong'", Group.class);
  }

  @Override
  public void unbind() {
    CarDetailPricePlanBlockView target = this.target;
    // A null target means unbind already ran, so a second call is rejected with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields, so the binder holds nothing once this
    // method returns.
    this.target = null;

    target.txtPricePlanShort = null;
    target.vPricePlan1Underline = null;
    target.txtPricePlanLong = null;
    target.vPricePlan2Underline = null;
    target.txtRentPrice1 = null;
    target.txtRentDays1 = null;
    target.txtRentPrice2 = null;
    target.txtRentDays2 = null;
    target.txtRentPrice3 = null;
    target.txtRentDays3 = null;
    target.txtPricePlanShortDesc = null;
    target.txtPricePlanLongDesc = null;
    target.btnLongPlanOrder = null;
    target.groupPricePlanShort = null;
    target.groupPricePlanLong = null;
  }
}
