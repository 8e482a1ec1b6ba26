/*
 * Binds the second reservation detail screen: the constructor finds each view by id under a root
 * view and writes it into a field of ReserveDetailActivity_2, and unbind nulls the same fields.
 * Several ids here are cast to other classes than ReserveDetailActivity_ViewBinding uses for them,
 * so each binding depends on its own layout. Construction must follow setContentView, and unbind
 * may be called once.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class ReserveDetailActivity_2_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private ReserveDetailActivity_2 target;

    public ReserveDetailActivity_2_ViewBinding(ReserveDetailActivity_2 target) {
        // Delegates with the window's decor view as the search root, which reaches views anywhere
        // in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root, so a caller can bind against any view tree that contains these ids.
     */
    public ReserveDetailActivity_2_ViewBinding(ReserveDetailActivity_2 target, View source) {

        this.target = target;

        // A missing id or a view of the wrong class throws IllegalStateException naming the quoted
        // field; nothing is rolled back, so fields assigned before the failing lookup stay set.
        target.textReserveCarName       = Utils.findRequiredViewAsType(source, R.id.text_reserve_car_name, "field 'textReserveCarName'", TextView.class);
        target.textReserveCarNameTitle  = Utils.findRequiredViewAsType(source, R.id.text_reserve_car_name_title, "field 'textReserveCarNameTitle'", TextView.class);
        target.textReserveCarShop       = Utils.findRequiredViewAsType(source, R.id.text_reserve_car_shop, "field 'textReserveCarShop'", TextView.class);
        target.lineModifyTimeInfo       = Utils.findRequiredViewAsType(source,    R.id.line_modify_time_info, "field 'lineModifyTimeInfo'", LinearLayout.class);
        // These three containers must be a LinearLayout or a subclass here, whereas
        // ReserveDetailActivity_ViewBinding casts the same ids to RelativeLayout.
        target.relaModifyDriverInfo     = Utils.findRequiredViewAsType(source, R.id.rela_modify_driver_info, "field 'relaModifyDriverInfo'", LinearLayout.class);
        target.relaModifyDriverCoupon   = Utils.findRequiredViewAsType(source,R.id.rela_modify_driver_coupon, "field 'relaModifyDriverCoupon'", LinearLayout.class);
        target.relaModifyServiceInfo    = Utils.findRequiredViewAsType(source,R.id.rela_modify_service_info, "field 'relaModifyServiceInfo'", LinearLayout.class);

        target.textReserveCarPrice = Utils.findRequiredViewAsType(source, R.id.text_reserve_car_price, "field 'textReserveCarPrice'", TextView.class);
        target.textReserveCarDay = Utils.findRequiredViewAsType(source, R.id.text_reserve_car_day, "field 'textReserveCarDay'", TextView.class);
        target.btnReserveNext = Utils.findRequiredViewAsType(source,R.id.btn_reserve_next, "field 'btnReserveNext'", Button.class);
        target.textDriverDone = Utils.findRequiredViewAsType(source, R.id.text_driver_done, "field 'textDriverDone'", TextView.class);
        target.textDriverCoupPrice = Utils.findRequiredViewAsType(source, R.id.text_driver_coup_price, "field 'textDriverCoupPrice'", TextView.class);
        target.textModifyService = Utils.findRequiredViewAsType(source, R.id.text_modify_service, "field 'textModifyService'", TextView.class);
        target.lineReserveIntoPriceDetail = Utils.findRequiredViewAsType(source,R.id.line_reserve_into_price_detail, "field 'lineReserveIntoPriceDetail'", LinearLayout.class);
        target.imageReservePho = Utils.findRequiredViewAsType(source, R.id.image_reserve_pho, "field 'imageReservePho'", ImageView.class);
        // image_select_clause_content is cast to LinearLayout here but to TextView in
        // ReserveDetailActivity_ViewBinding.
        target.imageSelectClauseContent     =Utils.findRequiredViewAsType(source,R.id.image_select_clause_content,"field 'imageSelectClauseContent'", LinearLayout.class);
        target.imageSelectClauseDe     =Utils.findRequiredViewAsType(source, R.id.image_select_clause_de, "field 'imageSelectClauseDe'", ImageView.class);

        target.tv_te_dr_date_start     =Utils.findRequiredViewAsType(source, R.id.tv_te_dr_date_start, "field 'tv_te_dr_date_start'", TextView.class);
        target.tvFreeDeposit     =Utils.findRequiredViewAsType(source, R.id.tv_free_deposit, "field 'tvFreeDeposit'", TextView.class);
        target.tv_te_dr_date_end     =Utils.findRequiredViewAsType(source, R.id.tv_te_dr_date_end, "field 'tv_te_dr_date_end'", TextView.class);
    }

    @Override
    public void unbind() {
        ReserveDetailActivity_2 target = this.target;
        // A second unbind throws here, because the first one set target to null on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all twenty bound fields, matching the constructor's list one for one.
        target.textReserveCarName = null;
        target.textReserveCarNameTitle = null;
        target.textReserveCarShop = null;
        target.lineModifyTimeInfo = null;
        target.relaModifyDriverInfo = null;
        target.relaModifyDriverCoupon = null;
        target.relaModifyServiceInfo = null;
        target.textReserveCarPrice = null;
        target.textReserveCarDay = null;
        target.btnReserveNext = null;
        target.textDriverDone = null;
        target.textDriverCoupPrice = null;
        target.textModifyService = null;
        target.lineReserveIntoPriceDetail = null;
        target.imageReservePho = null;
        target.imageSelectClauseContent = null;
        target.imageSelectClauseDe = null;

        // The date and deposit fields are cleared last, in the order they were bound.
        target.tv_te_dr_date_start = null;
        target.tvFreeDeposit = null;
        target.tv_te_dr_date_end = null;
    }
}
