/*
 * Binds the order screen's views to FOrderActivity fields and releases them again. The constructor
 * looks up each view by resource id under the given root and assigns it to the matching field, so
 * it must run after the activity's content view is set. unbind later nulls the same fields so the
 * activity holds no views after teardown. Each instance is meant for one bind followed by one
 * unbind.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.elvevex.tonghui.R;

public class FOrderActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so that a second unbind can be detected; null means the bindings were
   * already cleared.
   */
  private FOrderActivity target;

  public FOrderActivity_ViewBinding(FOrderActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public FOrderActivity_ViewBinding(FOrderActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException naming the field when the id
    // is absent under source or the view is not of the given class. A layout missing any of these
    // views therefore fails here at bind time, not at first use.
    target.tvFOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_f_order_status, "field 'tvFOrderStatus'", TextView.class);
    target.tvOtherTitleCar = Utils.findRequiredViewAsType(source, R.id.tv_other_title_car, "field 'tvOtherTitleCar'", TextView.class);
    target.tvOtherPriceCar = Utils.findRequiredViewAsType(source, R.id.tv_other_price_car, "field 'tvOtherPriceCar'", TextView.class);
    target.lineOtherCar = Utils.findRequiredViewAsType(source, R.id.line_other_car, "field 'lineOtherCar'", LinearLayout.class);
    target.imFCar = Utils.findRequiredViewAsType(source, R.id.im_f_car, "field 'imFCar'", ImageView.class);
    target.tvFCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_f_car_brand, "field 'tvFCarBrand'", TextView.class);
    target.tvFCarPurPrice = Utils.findRequiredViewAsType(source, R.id.tv_f_car_pur_price, "field 'tvFCarPurPrice'", TextView.class);
    target.txtCarDownPaymentTitle = Utils.findRequiredViewAsType(source, R.id.txt_car_down_payment_title, "field 'txtCarDownPaymentTitle'", TextView.class);
    target.txtCarDownPayment = Utils.findRequiredViewAsType(source, R.id.txt_car_down_payment, "field 'txtCarDownPayment'", TextView.class);
    target.txtCarRent = Utils.findRequiredViewAsType(source, R.id.txt_car_rent, "field 'txtCarRent'", TextView.class);
    target.txtCarLoansPeriod = Utils.findRequiredViewAsType(source, R.id.txt_car_loans_period, "field 'txtCarLoansPeriod'", TextView.class);
    // findRequiredView does no type check, so this field receives the view as a plain View.
    target.vCarMarginBar = Utils.findRequiredView(source, R.id.v_car_margin_bar, "field 'vCarMarginBar'");
    target.txtCarMargin = Utils.findRequiredViewAsType(source, R.id.txt_car_margin, "field 'txtCarMargin'", TextView.class);
    target.llCarMargin = Utils.findRequiredViewAsType(source, R.id.ll_car_margin, "field 'llCarMargin'", LinearLayout.class);
    // The view with this id is looked up as a LinearLayout, so the layout element must be a
    // LinearLayout or a subclass for the bind to succeed.
    target.rlPlanPriceInfo = Utils.findRequiredViewAsType(source, R.id.rl_plan_price_info, "field 'rlPlanPriceInfo'", LinearLayout.class);
    target.chartFinancePlan = Utils.findRequiredViewAsType(source, R.id.chart_finance_plan, "field 'chartFinancePlan'", PieChart.class);
    target.llPlanCost = Utils.findRequiredViewAsType(source, R.id.ll_plan_cost, "field 'llPlanCost'", LinearLayout.class);
    target.relaLookCheckInfo = Utils.findRequiredViewAsType(source, R.id.rela_look_check_info, "field 'relaLookCheckInfo'", RelativeLayout.class);
    target.rela_look_contr = Utils.findRequiredViewAsType(source, R.id.rela_look_contr, "field 'rela_look_contr'", RelativeLayout.class);
    target.relaLookRefund = Utils.findRequiredViewAsType(source, R.id.rela_look_refund, "field 'relaLookRefund'", RelativeLayout.class);
    target.btnSignOnline = Utils.findRequiredViewAsType(source, R.id.btn_sign_online, "field 'btnSignOnline'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, so a
    // repeated call hits the guard and throws instead of clearing twice.
    FOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFOrderStatus = null;
    target.tvOtherTitleCar = null;
    target.tvOtherPriceCar = null;
    target.lineOtherCar = null;
    target.imFCar = null;
    target.tvFCarBrand = null;
    target.tvFCarPurPrice = null;
    target.txtCarDownPaymentTitle = null;
    target.txtCarDownPayment = null;
    target.txtCarRent = null;
    target.txtCarLoansPeriod = null;
    target.vCarMarginBar = null;
    target.txtCarMargin = null;
    target.llCarMargin = null;
    target.rlPlanPriceInfo = null;
    target.chartFinancePlan = null;
    target.llPlanCost = null;
    target.relaLookCheckInfo = null;
    target.rela_look_contr = null;
    target.relaLookRefund = null;
    target.btnSignOnline = null;
  }
}
