/*
 * Binds the main reservation detail screen: the constructor looks up twenty-eight views by id and
 * assigns them to fields of ReserveDetailActivity, and unbind sets those same fields to null and
 * detaches the binding. Lookups run in the listed order and stop at the first failure, so a layout
 * change that drops or retypes one of these views breaks construction. Construction needs the
 * content view already set, and unbind works once.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can release all bound views with a single
 * unbind call.
 */
public class ReserveDetailActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared first in unbind; null means unbind has already run.
     */
    private ReserveDetailActivity target;

    public ReserveDetailActivity_ViewBinding(ReserveDetailActivity target) {
        // Uses the decor view as root, so any view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public ReserveDetailActivity_ViewBinding(ReserveDetailActivity target, View source) {

        // Stored before any lookup, so it stays set even if a later lookup throws.
        this.target = target;

        // Each call throws IllegalStateException with the quoted field name in its message when
        // the id is missing or the view is not of the given class.
        target.imageTestBack        = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
        target.textReserveCarName   = Utils.findRequiredViewAsType(source, R.id.text_reserve_car_name, "field 'textReserveCarName'", TextView.class);
        target.textReserveCarNameTitle = Utils.findRequiredViewAsType(source, R.id.text_reserve_car_name_title, "field 'textReserveCarNameTitle'", TextView.class);
        target.textReserveCarShop   = Utils.findRequiredViewAsType(source, R.id.text_reserve_car_shop, "field 'textReserveCarShop'", TextView.class);
        target.textReserveCarTime   = Utils.findRequiredViewAsType(source,R.id.text_reserve_car_time, "field 'textReserveCarTime'", TextView.class);

        //选择试驾时间
        target.relaModifyTimeInfo = Utils.findRequiredViewAsType(source,R.id.rela_modify_time_info, "field 'relaModifyTimeInfo'", RelativeLayout.class);
        //填写驾驶人信息
        target.relaModifyDriverInfo = Utils.findRequiredViewAsType(source, R.id.rela_modify_driver_info, "field 'relaModifyDriverInfo'", RelativeLayout.class);
        //优惠券
        target.relaModifyDriverCoupon = Utils.findRequiredViewAsType(source,R.id.rela_modify_driver_coupon, "field 'relaModifyDriverCoupon'", RelativeLayout.class);
        //增值服务
        target.relaModifyServiceInfo = Utils.findRequiredViewAsType(source,R.id.rela_modify_service_info, "field 'relaModifyServiceInfo'", RelativeLayout.class);

        //条款
        target.relaModifyClause     = Utils.findRequiredViewAsType(source, R.id.rela_modify_clause, "field 'relaModifyClause'", RelativeLayout.class);

        target.textClauseContent    = Utils.findRequiredViewAsType(source, R.id.text_clause_content, "field 'textClauseContent'", TextView.class);
        target.textReserveCarPrice = Utils.findRequiredViewAsType(source, R.id.text_reserve_car_price, "field 'textReserveCarPrice'", TextView.class);
        target.textReserveCarDay = Utils.findRequiredViewAsType(source, R.id.text_reserve_car_day, "field 'textReserveCarDay'", TextView.class);

        //预约试驾
        target.btnReserveNext = Utils.findRequiredViewAsType(source,R.id.btn_reserve_next, "field 'btnReserveNext'", Button.class);
        // These must be TextView or a subclass; a Button, which extends TextView, would also pass
        // the cast.
        target.textDriverDone = Utils.findRequiredViewAsType(source, R.id.text_driver_done, "field 'textDriverDone'", TextView.class);
        target.textDriverCoupPrice = Utils.findRequiredViewAsType(source, R.id.text_driver_coup_price, "field 'textDriverCoupPrice'", TextView.class);

        //选择条款
        target.imageSelectClause    = Utils.findRequiredViewAsType(source,R.id.image_select_clause, "field 'imageSelectClause'", ImageView.class);

        target.textModifyService = Utils.findRequiredViewAsType(source, R.id.text_modify_service, "field 'textModifyService'", TextView.class);
        target.lineReserveIntoPriceDetail = Utils.findRequiredViewAsType(source,R.id.line_reserve_into_price_detail, "field 'lineReserveIntoPriceDetail'", LinearLayout.class);
        target.imIntoIntrDetail = Utils.findRequiredViewAsType(source, R.id.im_into_intr_detail, "field 'imIntoIntrDetail'", ImageView.class);

        // imageCashSelect and imageReservePho must be ImageView or a subclass; a view of another
        // class at either id throws during construction.
        target.imageCashSelect = Utils.findRequiredViewAsType(source, R.id.image_cash_select, "field 'imageCashSelect'", ImageView.class);
        target.imageReservePho = Utils.findRequiredViewAsType(source, R.id.image_reserve_pho, "field 'imageReservePho'", ImageView.class);


        target.textCheckPayClause = Utils.findRequiredViewAsType(source, R.id.text_check_pay_clause, "field 'textCheckPayClause'", TextView.class);
        target.imageCheckPayClause     =Utils.findRequiredViewAsType(source, R.id.image_check_pay_clause, "field 'imageCheckPayClause'", ImageView.class);
        target.textNoCashClause     =Utils.findRequiredViewAsType(source, R.id.text_no_cash_clause, "field 'textNoCashClause'", TextView.class);
        // image_select_clause_content must resolve to a TextView here, while
        // ReserveDetailActivity_2_ViewBinding requires a LinearLayout for the same id, so the two
        // screens need different layouts.
        target.imageSelectClauseContent     =Utils.findRequiredViewAsType(source,R.id.image_select_clause_content,"field 'imageSelectClauseContent'", TextView.class);
        target.imageSelectClauseDe     =Utils.findRequiredViewAsType(source, R.id.image_select_clause_de, "field 'imageSelectClauseDe'", ImageView.class);
        // Like the grouped rows above, this container must be a RelativeLayout or a subclass; a
        // LinearLayout at this id would fail the cast.
        target.relaCheckPayClause = Utils.findRequiredViewAsType(source,R.id.rela_check_pay_clause, "field 'relaCheckPayClause'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ReserveDetailActivity target = this.target;
        // Throws on a second call, since the first call nulled target on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all twenty-eight fields set in the constructor; a field added there without a
        // matching null here stays referenced after unbind.
        target.imageTestBack = null;
        target.textReserveCarName = null;
        target.textReserveCarNameTitle = null;
        target.textReserveCarShop = null;
        target.textReserveCarTime = null;
        target.relaModifyTimeInfo = null;
        target.relaModifyDriverInfo = null;

        target.relaModifyDriverCoupon = null;

        target.relaModifyServiceInfo = null;
        target.relaModifyClause = null;
        target.textClauseContent = null;
        target.textReserveCarPrice = null;
        target.textReserveCarDay = null;
        target.btnReserveNext = null;
        target.textDriverDone = null;
        target.textDriverCoupPrice = null;
        target.imageSelectClause = null;
        target.textModifyService = null;
        target.lineReserveIntoPriceDetail = null;
        target.imIntoIntrDetail = null;
        target.imageCashSelect = null;
        target.imageReservePho = null;
        target.textCheckPayClause = null;
        target.imageCheckPayClause = null;
        target.textNoCashClause = null;
        target.imageSelectClauseContent = null;
        target.imageSelectClauseDe = null;
        target.relaCheckPayClause = null;
    }
}
