/*
 * Looks up the deposit payment screen's views by resource id, stores each in a field of a
 * PayDepositActivity, and sets those fields back to null on unbind. The constructor does every
 * lookup in one pass, so the activity's layout must already hold each listed id. Unbind may run
 * only once per binding.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

/**
 * Keeps the activity it bound, so unbind can tell whether it has already run.
 */
public class PayDepositActivity_ViewBinding implements Unbinder {

    private PayDepositActivity target;

    public PayDepositActivity_ViewBinding(PayDepositActivity target) {
        // Searches the window's decor view, so the content view must be set before this runs, or
        // the first lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public PayDepositActivity_ViewBinding(PayDepositActivity target, View source) {

        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is absent or
        // the view is not an instance of the given class.
        target.imageTestBack        = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
        // The two count views at this id and at tv_depo_over_count must be EditText or a subclass;
        // a plain TextView there fails the cast.
        target.tvDepoCarCount       = Utils.findRequiredViewAsType(source,R.id.tv_depo_car_count, "field 'tvDepoCarCount'", EditText.class);
        target.tvDepoCarCountNo     = Utils.findRequiredViewAsType(source,R.id.tv_depo_car_count_no,"field 'tvDepoCarCountNo'", TextView.class);
        target.btnDepoPayCar       = Utils.findRequiredViewAsType(source,R.id.btn_depo_pay_car,"field 'btnDepoPayCar'", Button.class);
        target.tvDepoOverCount      = Utils.findRequiredViewAsType(source, R.id.tv_depo_over_count,"field 'tvDepoOverCount'", EditText.class);
        target.tvDepoOverCountNo    = Utils.findRequiredViewAsType(source,R.id.tv_depo_over_count_no,"field 'tvDepoOverCountNo'", TextView.class);
        target.line_depo            = Utils.findRequiredViewAsType(source, R.id.line_depo,"field 'line_depo'", LinearLayout.class);
        target.linePayCar          = Utils.findRequiredViewAsType(source,    R.id.line_pay_car,"field 'linePayCar'", LinearLayout.class);
        target.linePayOver          = Utils.findRequiredViewAsType(source,R.id.line_pay_over,"field 'linePayOver'", LinearLayout.class);
        target.btnDepoPayOver      = Utils.findRequiredViewAsType(source,R.id.btn_depo_pay_over,"field 'btnDepoPayOver'", Button.class);

        target.tv_pay_first_title = Utils.findRequiredViewAsType(source, R.id.tv_pay_first_title,"field 'tv_pay_first_title'", TextView.class);
        target.tv_pay_deposit_tip = Utils.findRequiredViewAsType(source,R.id.tv_pay_deposit_tip, "field 'tv_pay_deposit_tip'", TextView.class);
        target.tv_pay_deposit_title = Utils.findRequiredViewAsType(source,R.id.tv_pay_deposit_title, "field 'tv_pay_deposit_title'", TextView.class);

    }

    @Override
    public void unbind() {
        PayDepositActivity target = this.target;
        // Clearing target before the fields makes any second call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops each view reference, so the activity holds none of the bound views after
        // unbinding.
        target.imageTestBack = null;
        target.tvDepoCarCount = null;
        target.tvDepoCarCountNo = null;
        target.btnDepoPayCar = null;
        target.tvDepoOverCount = null;
        target.tvDepoOverCountNo = null;
        target.line_depo = null;
        target.linePayCar = null;
        target.linePayOver = null;
        target.btnDepoPayOver = null;

        target.tv_pay_first_title = null;
        target.tv_pay_deposit_tip = null;
        target.tv_pay_deposit_title = null;
    }
}
