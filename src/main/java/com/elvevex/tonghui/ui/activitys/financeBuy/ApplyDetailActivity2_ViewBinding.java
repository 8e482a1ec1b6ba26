/*
 * Binds each @BindView field of ApplyDetailActivity2 to its view, looked up by resource id under a
 * root view, and clears them again in unbind. A constructor must run before the activity touches
 * any of those fields. After unbind every field is null until a new binding is made.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class ApplyDetailActivity2_ViewBinding implements Unbinder {
  private ApplyDetailActivity2 target;

  /**
   * Uses the window's decor view as root, so the activity's content view must already be set when
   * this runs.
   */
  public ApplyDetailActivity2_ViewBinding(ApplyDetailActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Stores the target first, so unbind can later clear the same activity.
   */
  public ApplyDetailActivity2_ViewBinding(ApplyDetailActivity2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted field name is used in that error message.
    target.imProgram = Utils.findRequiredViewAsType(source, R.id.im_program, "field 'imProgram'", ImageView.class);
    target.tvProgramName = Utils.findRequiredViewAsType(source, R.id.tv_program_name, "field 'tvProgramName'", TextView.class);
    target.tvProgramDes = Utils.findRequiredViewAsType(source, R.id.tv_program_des, "field 'tvProgramDes'", TextView.class);
    target.xrcProgramTag = Utils.findRequiredViewAsType(source, R.id.xrc_program_tag, "field 'xrcProgramTag'", RecyclerView.class);
    target.imFinanceCar = Utils.findRequiredViewAsType(source, R.id.im_finance_car, "field 'imFinanceCar'", ImageView.class);
    target.tvFinanceCarName = Utils.findRequiredViewAsType(source, R.id.tv_finance_car_name, "field 'tvFinanceCarName'", TextView.class);
    target.tvFinanceCarType = Utils.findRequiredViewAsType(source, R.id.tv_finance_car_type, "field 'tvFinanceCarType'", TextView.class);
    target.tvProPypeName = Utils.findRequiredViewAsType(source, R.id.tv_pro_type_name, "field 'tvProPypeName'", TextView.class);
    target.tvFinanceCarReprice = Utils.findRequiredViewAsType(source, R.id.tv_finance_car_reprice, "field 'tvFinanceCarReprice'", TextView.class);
    target.imProType = Utils.findRequiredViewAsType(source, R.id.im_pro_type, "field 'imProType'", ImageView.class);
    target.txtCarDownPaymentTitle = Utils.findRequiredViewAsType(source, R.id.txt_car_down_payment_title, "field 'txtCarDownPaymentTitle'", TextView.class);
    target.txtCarDownPayment = Utils.findRequiredViewAsType(source, R.id.txt_car_down_payment, "field 'txtCarDownPayment'", TextView.class);
    target.txtCarFeeTitle = Utils.findRequiredViewAsType(source, R.id.txt_car_fee_title, "field 'txtCarFeeTitle'", TextView.class);
    target.txtCarFee = Utils.findRequiredViewAsType(source, R.id.txt_car_fee, "field 'txtCarFee'", TextView.class);
    target.txtCarLoansPeriod = Utils.findRequiredViewAsType(source, R.id.txt_car_loans_period, "field 'txtCarLoansPeriod'", TextView.class);
    // vCarMarginBar is declared as a plain View, so it is looked up without a type check.
    target.vCarMarginBar = Utils.findRequiredView(source, R.id.v_car_margin_bar, "field 'vCarMarginBar'");
    target.txtCarRent = Utils.findRequiredViewAsType(source, R.id.txt_car_rent, "field 'txtCarRent'", TextView.class);
    target.llCarMargin = Utils.findRequiredViewAsType(source, R.id.ll_car_margin, "field 'llCarMargin'", LinearLayout.class);
    target.rlPlanPriceInfo = Utils.findRequiredViewAsType(source, R.id.rl_plan_price_info, "field 'rlPlanPriceInfo'", LinearLayout.class);
    target.tvRentTotal = Utils.findRequiredViewAsType(source, R.id.tv_rent_total, "field 'tvRentTotal'", TextView.class);
    target.tvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'tvMargin'", TextView.class);
    target.tvMarginRat = Utils.findRequiredViewAsType(source, R.id.tv_margin_rat, "field 'tvMarginRat'", TextView.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", TextView.class);
    target.llPlanCost = Utils.findRequiredViewAsType(source, R.id.ll_plan_cost, "field 'llPlanCost'", LinearLayout.class);
    target.tvApplyType = Utils.findRequiredViewAsType(source, R.id.tv_apply_type, "field 'tvApplyType'", TextView.class);
    target.imageApplySelectType = Utils.findRequiredViewAsType(source, R.id.image_apply_select_type, "field 'imageApplySelectType'", ImageView.class);
    target.relaApplySelectType = Utils.findRequiredViewAsType(source, R.id.rela_apply_select_type, "field 'relaApplySelectType'", RelativeLayout.class);
    target.editApplyComName = Utils.findRequiredViewAsType(source, R.id.edit_apply_com_name, "field 'editApplyComName'", TextView.class);
    target.lineApplyComName = Utils.findRequiredViewAsType(source, R.id.line_apply_com_name, "field 'lineApplyComName'", LinearLayout.class);
    target.editApplyPhone = Utils.findRequiredViewAsType(source, R.id.edit_apply_phone, "field 'editApplyPhone'", EditText.class);
    target.btnSubmitPlan = Utils.findRequiredViewAsType(source, R.id.btn_submit_plan, "field 'btnSubmitPlan'", Button.class);
  }

  /**
   * Clears each field so the activity no longer holds its views once they are released.
   */
  @Override
  public void unbind() {
    ApplyDetailActivity2 target = this.target;
    // A second unbind fails here, because the first call set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled through the local copy, since this.target is already null at this point.
    target.imProgram = null;
    target.tvProgramName = null;
    target.tvProgramDes = null;
    target.xrcProgramTag = null;
    target.imFinanceCar = null;
    target.tvFinanceCarName = null;
    target.tvFinanceCarType = null;
    target.tvProPypeName = null;
    target.tvFinanceCarReprice = null;
    target.imProType = null;
    target.txtCarDownPaymentTitle = null;
    target.txtCarDownPayment = null;
    target.txtCarFeeTitle = null;
    target.txtCarFee = null;
    target.txtCarLoansPeriod = null;
    target.vCarMarginBar = null;
    target.txtCarRent = null;
    target.llCarMargin = null;
    target.rlPlanPriceInfo = null;
    target.tvRentTotal = null;
    target.tvMargin = null;
    target.tvMarginRat = null;
    target.tvRemain = null;
    target.llPlanCost = null;
    target.tvApplyType = null;
    target.imageApplySelectType = null;
    target.relaApplySelectType = null;
    target.editApplyComName = null;
    target.lineApplyComName = null;
    target.editApplyPhone = null;
    target.btnSubmitPlan = null;
  }
}
