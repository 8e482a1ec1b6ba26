/*
 * Binds FinancePlanActivity2's four view fields to its layout and clears them, through
 * ButterKnife's Unbinder. One constructor searches the window's decor view, the other a given
 * root, and each lookup checks the view's class. unbind nulls the fields and the stored activity
 * once, and throws IllegalStateException on a repeat call.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.LoadingMoreRecyclerView;

public class FinancePlanActivity2_ViewBinding implements Unbinder {
    private FinancePlanActivity2 target;

    public FinancePlanActivity2_ViewBinding(FinancePlanActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    public FinancePlanActivity2_ViewBinding(FinancePlanActivity2 target, View source) {
        this.target = target;

        // The list must be a LoadingMoreRecyclerView in the layout, because initView calls its own
        // paging methods.
        target.xrcPlanList = Utils.findRequiredViewAsType(source, R.id.xrc_plan_list, "field 'xrcPlanList'", LoadingMoreRecyclerView.class);
        target.txtCarExpense = Utils.findRequiredViewAsType(source, R.id.txt_car_expense, "field 'txtCarExpense'", TextView.class);
        target.btnCarExpenseEdit = Utils.findRequiredViewAsType(source, R.id.btn_car_expense_edit, "field 'btnCarExpenseEdit'", Button.class);
        target.imageMask = Utils.findRequiredViewAsType(source, R.id.image_mask, "field 'imageMask'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is nulled first, so a second unbind fails at the null check.
        FinancePlanActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xrcPlanList = null;
        target.txtCarExpense = null;
        target.btnCarExpenseEdit = null;
        target.imageMask = null;
    }
}
