/*
 * Binds the views of the finance plan detail screen to fields of FinancePlanDetailActivity2 and
 * later releases them. The constructor searches a root view for each id in turn, checks its class
 * and stores it in the matching activity field. The binding holds the activity as its target until
 * unbind nulls every field it set and then drops the target. Construction must happen after the
 * layout is in place, and unbind may run only once per binding.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

/**
 * Implements the Unbinder contract so the activity can keep this object and call unbind when its
 * views should no longer be held.
 */
public class FinancePlanDetailActivity2_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
     */
    private FinancePlanDetailActivity2 target;

    public FinancePlanDetailActivity2_ViewBinding(FinancePlanDetailActivity2 target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set; otherwise the first required lookup finds nothing and fails.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view, so the same fields can be bound from a view other than the activity
     * window.
     */
    public FinancePlanDetailActivity2_ViewBinding(FinancePlanDetailActivity2 target, View source) {
        this.target = target;

        // The quoted description is only used in the exception message when the id is absent or
        // the view has another class. Renaming a field should update its string too.
        target.scrollRoot = Utils.findRequiredViewAsType(source, R.id.scroll_root, "field 'scrollRoot'", NestedScrollView.class);
        target.imgProgram = Utils.findRequiredViewAsType(source, R.id.im_program, "field 'imgProgram'", ImageView.class);
        target.txtProgramName = Utils.findRequiredViewAsType(source, R.id.tv_program_name, "field 'txtProgramName'", TextView.class);
        target.txtProgramDesciption = Utils.findRequiredViewAsType(source, R.id.tv_program_des, "field 'txtProgramDesciption'", TextView.class);
        // Only the RecyclerView reference is bound; adapter and layout manager are not set here.
        target.rcvProgramTag = Utils.findRequiredViewAsType(source, R.id.xrc_program_tag, "field 'rcvProgramTag'", RecyclerView.class);
        target.imgFinanceCar = Utils.findRequiredViewAsType(source, R.id.im_finance_car, "field 'imgFinanceCar'", ImageView.class);
        target.txtFinanceCarName = Utils.findRequiredViewAsType(source, R.id.tv_finance_car_name, "field 'txtFinanceCarName'", TextView.class);
        target.txtFinanceCarType = Utils.findRequiredViewAsType(source, R.id.tv_finance_car_type, "field 'txtFinanceCarType'", TextView.class);
        target.txtFinanceCarRefPrice = Utils.findRequiredViewAsType(source, R.id.tv_finance_car_reprice, "field 'txtFinanceCarRefPrice'", TextView.class);
        target.llCarExpense = Utils.findRequiredViewAsType(source, R.id.ll_car_expense, "field 'llCarExpense'", LinearLayout.class);
        target.txtCarTotalAmount = Utils.findRequiredViewAsType(source, R.id.txt_car_expense, "field 'txtCarTotalAmount'", TextView.class);
        // Only the button reference is stored; no click listener is attached in this binding.
        target.btnCarExpenseEdit = Utils.findRequiredViewAsType(source, R.id.btn_car_expense_edit, "field 'btnCarExpenseEdit'", Button.class);
        target.imgProgramType = Utils.findRequiredViewAsType(source, R.id.im_pro_type, "field 'imgProgramType'", ImageView.class);
        target.txtProgramTypeName = Utils.findRequiredViewAsType(source, R.id.tv_pro_type_name, "field 'txtProgramTypeName'", TextView.class);
        target.txtProgramModify = Utils.findRequiredViewAsType(source, R.id.tv_pro_modify, "field 'txtProgramModify'", TextView.class);
        target.txtCarDownPaymentTitle = Utils.findRequiredViewAsType(source, R.id.txt_car_down_payment_title, "field 'txtCarDownPaymentTitle'", TextView.class);
        target.txtCarDownPayment = Utils.findRequiredViewAsType(source, R.id.txt_car_down_payment, "field 'txtCarDownPayment'", TextView.class);
        target.txtCarFeeTitle = Utils.findRequiredViewAsType(source, R.id.txt_car_fee_title, "field 'txtCarFeeTitle'", TextView.class);
        target.txtCarFee = Utils.findRequiredViewAsType(source, R.id.txt_car_fee, "field 'txtCarFee'", TextView.class);
        target.txtCarLoansPeriod = Utils.findRequiredViewAsType(source, R.id.txt_car_loans_period, "field 'txtCarLoansPeriod'", TextView.class);
        target.txtCarRent = Utils.findRequiredViewAsType(source, R.id.txt_car_rent, "field 'txtCarRent'", TextView.class);
        target.txtRentTotal = Utils.findRequiredViewAsType(source, R.id.tv_rent_total, "field 'txtRentTotal'", TextView.class);
        target.tvMarginRat = Utils.findRequiredViewAsType(source, R.id.tv_margin_rat, "field 'tvMarginRat'", TextView.class);
        target.txtMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'txtMargin'", TextView.class);
        target.txtRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'txtRemain'", TextView.class);
        target.llFlowNote = Utils.findRequiredViewAsType(source, R.id.ll_flow_note, "field 'llFlowNote'", LinearLayout.class);
        target.txtFlowTitle = Utils.findRequiredViewAsType(source, R.id.txt_note_title, "field 'txtFlowTitle'", TextView.class);
        target.imgFlowImage = Utils.findRequiredViewAsType(source, R.id.txt_note_image, "field 'imgFlowImage'", ImageView.class);
        target.lvPlanNote = Utils.findRequiredViewAsType(source, R.id.lv_plan_note_list, "field 'lvPlanNote'", RecyclerView.class);
        target.rlConsultPlan = Utils.findRequiredViewAsType(source, R.id.rl_consult_plan, "field 'rlConsultPlan'", RelativeLayout.class);
        target.txtConsultPlanTitle = Utils.findRequiredViewAsType(source, R.id.txt_consult_plan_title, "field 'txtConsultPlanTitle'", TextView.class);
        target.txtApplyPlan = Utils.findRequiredViewAsType(source, R.id.txt_apply_plan, "field 'txtApplyPlan'", TextView.class);
        // Lookups run top to bottom, so a failing one stops construction and leaves every later
        // field unassigned.
        target.imageMask = Utils.findRequiredViewAsType(source, R.id.image_mask, "field 'imageMask'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local so the fields can still be cleared after the instance field
        // is nulled.
        FinancePlanDetailActivity2 target = this.target;
        // A second unbind on the same binding throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before clearing fields marks this binding as spent and stops it
        // keeping the activity reachable.
        this.target = null;

        // After this point any use of these fields in the activity throws NullPointerException, so
        // view access must not outlive unbind.
        target.scrollRoot = null;
        target.imgProgram = null;
        target.txtProgramName = null;
        target.txtProgramDesciption = null;
        target.rcvProgramTag = null;
        target.imgFinanceCar = null;
        target.txtFinanceCarName = null;
        target.txtFinanceCarType = null;
        target.txtFinanceCarRefPrice = null;
        target.llCarExpense = null;
        target.txtCarTotalAmount = null;
        target.btnCarExpenseEdit = null;
        target.imgProgramType = null;
        target.txtProgramTypeName = null;
        target.txtProgramModify = null;
        target.txtCarDownPaymentTitle = null;
        target.txtCarDownPayment = null;
        target.txtCarFeeTitle = null;
        target.txtCarFee = null;
        target.txtCarLoansPeriod = null;
        target.txtCarRent = null;
        target.txtRentTotal = null;
        target.tvMarginRat = null;
        target.txtMargin = null;
        target.txtRemain = null;
        target.llFlowNote = null;
        target.txtFlowTitle = null;
        target.imgFlowImage = null;
        target.lvPlanNote = null;
        target.rlConsultPlan = null;
        target.txtConsultPlanTitle = null;
        target.txtApplyPlan = null;
        // The constructor assigns 33 fields and each is cleared here in the same order; a new
        // binding needs a matching line in both places.
        target.imageMask = null;
    }
}
