/*
 * Connects a CarExpenseView to its widgets. The constructor finds fourteen views by resource id in
 * a source view and assigns them to the target's fields, and unbind releases the target and nulls
 * every one of those fields. The one-argument constructor searches the target itself, which works
 * because the view inflates its layout into itself. A binding can be unbound only once; a second
 * call throws because the stored target is already null.
 */
package com.elvevex.tonghui.ui.view.finance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CarExpenseView_ViewBinding implements Unbinder {

    /**
     * Holds the view being bound; it becomes null once unbind has run.
     */
    private CarExpenseView target;

    public CarExpenseView_ViewBinding(CarExpenseView target) {
        // Uses the view as its own search root, so its layout must already be inflated into it.
        this(target, target);
    }

    public CarExpenseView_ViewBinding(CarExpenseView target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the quoted field when the id is
        // missing from the layout or the view has a different type, so the layout must contain all
        // fourteen ids.
        target.tv_back_dialog = Utils.findRequiredViewAsType(source, R.id.tv_back_dialog, "field 'tv_back_dialog'", TextView.class);
        target.tv_title_dialog = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog, "field 'tv_title_dialog'", TextView.class);
        target.tv_clear_dialog = Utils.findRequiredViewAsType(source, R.id.tv_clear_dialog, "field 'tv_clear_dialog'", TextView.class);
        target.txtCarRefPrice = Utils.findRequiredViewAsType(source, R.id.txt_ref_price_car, "field 'txtCarRefPrice'", TextView.class);
        target.editExpenseCar = Utils.findRequiredViewAsType(source, R.id.edit_expense_car, "field 'editExpenseCar'", EditText.class);
        target.editExpenseDecorate = Utils.findRequiredViewAsType(source, R.id.edit_expense_decorate, "field 'editExpenseDecorate'", EditText.class);
        target.tvExpenseTax = Utils.findRequiredViewAsType(source, R.id.tv_expense_tax, "field 'tvExpenseTax'", TextView.class);
        target.tvExpenseIns = Utils.findRequiredViewAsType(source, R.id.tv_expense_ins, "field 'tvExpenseIns'", TextView.class);
        target.tvExPlan = Utils.findRequiredViewAsType(source, R.id.tv_ex_plan, "field 'tvExPlan'", TextView.class);
        target.imExTaxSelect = Utils.findRequiredViewAsType(source, R.id.im_ex_tax_select, "field 'imExTaxSelect'", ImageView.class);
        target.imExInsSelect = Utils.findRequiredViewAsType(source, R.id.im_ex_ins_select, "field 'imExInsSelect'", ImageView.class);
        target.imageExTax = Utils.findRequiredViewAsType(source, R.id.image_ex_tax, "field 'imageExTax'", ImageView.class);
        target.imageExIns = Utils.findRequiredViewAsType(source, R.id.image_ex_ins, "field 'imageExIns'", ImageView.class);
        target.btnDefineExpense = Utils.findRequiredViewAsType(source, R.id.btn_define_expense, "field 'btnDefineExpense'", Button.class);
    }

    @Override
    public void unbind() {
        CarExpenseView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the stored target before nulling the fields makes a repeated unbind throw
        // instead of running again.
        this.target = null;

        // After these assignments the view's widget fields are null, so its handlers must not run
        // once the binding is released.
        target.tv_back_dialog = null;
        target.tv_title_dialog = null;
        target.tv_clear_dialog = null;
        target.txtCarRefPrice = null;
        target.editExpenseCar = null;
        target.editExpenseDecorate = null;
        target.tvExpenseTax = null;
        target.tvExpenseIns = null;
        target.tvExPlan = null;
        target.imExTaxSelect = null;
        target.imExInsSelect = null;
        target.imageExTax = null;
        target.imageExIns = null;
        target.btnDefineExpense = null;
    }
}
