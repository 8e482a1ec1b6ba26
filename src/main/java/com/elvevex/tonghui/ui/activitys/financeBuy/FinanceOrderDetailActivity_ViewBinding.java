/*
 * Connects the order-detail activity's view fields to views in its layout, and clears them again,
 * through ButterKnife's Unbinder interface. The one-argument constructor searches the activity
 * window's decor view. The two-argument one takes any root view and assigns each field by resource
 * id, and Utils.findRequiredViewAsType checks each view's class. The binding holds the activity
 * until unbind, which nulls every bound field once and refuses a second call.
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

import com.elvevex.tonghui.R;

public class FinanceOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are bound. It is non-null from construction until unbind, and unbind
     * treats null as the sign that bindings were already cleared.
     */
    private FinanceOrderDetailActivity target;

    /**
     * Searches the whole window through its decor view, so the activity's content view must
     * already be set or the required lookups fail.
     */
    public FinanceOrderDetailActivity_ViewBinding(FinanceOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fields are assigned one by one in this order. ButterKnife's required lookups throw when a
     * view is missing or has another class, and the description string names the field in that
     * error. If a lookup throws, binding stops there and the fields before it stay set.
     */
    public FinanceOrderDetailActivity_ViewBinding(FinanceOrderDetailActivity target, View source) {
        this.target = target;

        target.tvFinanceOrderName = Utils.findRequiredViewAsType(source, R.id.tv_finance_order_name, "field 'tvFinanceOrderName'", TextView.class);
        target.tvFinanceOrderDes = Utils.findRequiredViewAsType(source, R.id.tv_finance_order_des, "field 'tvFinanceOrderDes'", TextView.class);
        target.imFinanceCar = Utils.findRequiredViewAsType(source, R.id.im_finance_car, "field 'imFinanceCar'", ImageView.class);
        target.tvFinanceCarName = Utils.findRequiredViewAsType(source, R.id.tv_finance_car_name, "field 'tvFinanceCarName'", TextView.class);
        target.tvFinanceCarType = Utils.findRequiredViewAsType(source, R.id.tv_finance_car_type, "field 'tvFinanceCarType'", TextView.class);
        target.tvFinanceCarReprice = Utils.findRequiredViewAsType(source, R.id.tv_finance_car_reprice, "field 'tvFinanceCarReprice'", TextView.class);
        target.tvFinanceCarColor = Utils.findRequiredViewAsType(source, R.id.tv_finance_car_color, "field 'tvFinanceCarColor'", TextView.class);
        target.imProType = Utils.findRequiredViewAsType(source, R.id.im_pro_type, "field 'imProType'", ImageView.class);
        target.tvProTypeName = Utils.findRequiredViewAsType(source, R.id.tv_pro_type_name, "field 'tvProTypeName'", TextView.class);
        target.tvProModify = Utils.findRequiredViewAsType(source, R.id.tv_pro_modify, "field 'tvProModify'", TextView.class);
        target.txtCarDownPaymentTitle = Utils.findRequiredViewAsType(source, R.id.txt_car_down_payment_title, "field 'txtCarDownPaymentTitle'", TextView.class);
        target.txtCarDownPayment = Utils.findRequiredViewAsType(source, R.id.txt_car_down_payment, "field 'txtCarDownPayment'", TextView.class);
        target.txtCarFeeTitle = Utils.findRequiredViewAsType(source, R.id.txt_car_fee_title, "field 'txtCarFeeTitle'", TextView.class);
        target.txtCarFee = Utils.findRequiredViewAsType(source, R.id.txt_car_fee, "field 'txtCarFee'", TextView.class);
        target.txtCarLoansPeriod = Utils.findRequiredViewAsType(source, R.id.txt_car_loans_period, "field 'txtCarLoansPeriod'", TextView.class);
        // Bound with findRequiredView and no class check, so this field only needs to be some
        // View.
        target.vCarMarginBar = Utils.findRequiredView(source, R.id.v_car_margin_bar, "field 'vCarMarginBar'");
        target.txtCarRent = Utils.findRequiredViewAsType(source, R.id.txt_car_rent, "field 'txtCarRent'", TextView.class);
        // Looked up as a LinearLayout, so the view with this id in the layout has to be of that
        // class.
        target.rlPlanPriceInfo = Utils.findRequiredViewAsType(source, R.id.rl_plan_price_info, "field 'rlPlanPriceInfo'", LinearLayout.class);

        // Rent total and margin fields are plain TextViews and are bound like the fields above.
        target.tvRentTotal = Utils.findRequiredViewAsType(source, R.id.tv_rent_total, "field 'tvRentTotal'", TextView.class);
        target.tvMarginRat = Utils.findRequiredViewAsType(source, R.id.tv_margin_rat, "field 'tvMarginRat'", TextView.class);
        target.tvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'tvMargin'", TextView.class);
        target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", TextView.class);

        target.relaMaterialShow = Utils.findRequiredViewAsType(source, R.id.rela_material_show, "field 'relaMaterialShow'", RelativeLayout.class);
        target.relaMaterialSupplementShow = Utils.findRequiredViewAsType(source, R.id.rela_material_supplement_show, "field 'relaMaterialSupplementShow'", RelativeLayout.class);

        // This field keeps its underscore name in both the binding and the error text.
        target.tv_contract_new = Utils.findRequiredViewAsType(source, R.id.tv_contract_new, "field 'tv_contract_new'", TextView.class);
        // Like vCarMarginBar, this one is taken as an untyped View.
        target.tv_contract_new_tip = Utils.findRequiredView(source, R.id.tv_contract_new_tip, "field 'tv_contract_new_tip'");
        target.relaOrderRepayShow = Utils.findRequiredViewAsType(source, R.id.rela_order_repay_show, "field 'relaOrderRepayShow'", RelativeLayout.class);
        target.relaOrderContractShow = Utils.findRequiredViewAsType(source, R.id.rela_order_contract_show, "field 'relaOrderContractShow'", RelativeLayout.class);
        target.relaPickCarInfotShow = Utils.findRequiredViewAsType(source, R.id.rela_pick_car_infot_show, "field 'relaPickCarInfotShow'", RelativeLayout.class);
        target.lineFinanceInfoShow = Utils.findRequiredViewAsType(source, R.id.line_finance_info_show, "field 'lineFinanceInfoShow'", LinearLayout.class);
        // The order button is the last lookup, so any earlier failure leaves it unset.
        target.btnFinanceOrder = Utils.findRequiredViewAsType(source, R.id.btn_finance_order, "field 'btnFinanceOrder'", Button.class);
    }

    @Override
    public void unbind() {
        // The activity is copied to a local and the field is nulled before any clearing, so a
        // repeat call hits the null check and throws instead of running again.
        FinanceOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, so the activity stops holding view references. A
        // field added to the constructor needs a matching line here.
        target.tvFinanceOrderName = null;
        target.tvFinanceOrderDes = null;
        target.imFinanceCar = null;
        target.tvFinanceCarName = null;
        target.tvFinanceCarType = null;
        target.tvFinanceCarReprice = null;
        target.tvFinanceCarColor = null;
        target.imProType = null;
        target.tvProTypeName = null;
        target.tvProModify = null;
        target.txtCarDownPaymentTitle = null;
        target.txtCarDownPayment = null;
        target.txtCarFeeTitle = null;
        target.txtCarFee = null;
        target.txtCarLoansPeriod = null;
        target.vCarMarginBar = null;
        target.txtCarRent = null;
        target.rlPlanPriceInfo = null;

        target.tvRentTotal = null;
        target.tvMarginRat = null;
        target.tvMargin = null;
        target.tvRemain = null;

        target.relaMaterialShow = null;
        target.relaMaterialSupplementShow = null;
        target.tv_contract_new = null;
        target.tv_contract_new_tip = null;
        target.relaOrderRepayShow = null;
        target.relaOrderContractShow = null;
        target.relaPickCarInfotShow = null;
        target.lineFinanceInfoShow = null;
        target.btnFinanceOrder = null;
    }
}
