/*
 * Wires the plan block's scroll container, note, expense text, edit button, plan list and show-all
 * link into FinanceCarDetailCarPlanBlockView by id, and nulls them on unbind. Every lookup is
 * required and typed, so a missing id or a view of another class throws while the binding is
 * built.
 */
package com.elvevex.tonghui.ui.view.finance;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class FinanceCarDetailCarPlanBlockView_ViewBinding implements Unbinder {
  private FinanceCarDetailCarPlanBlockView target;

  public FinanceCarDetailCarPlanBlockView_ViewBinding(FinanceCarDetailCarPlanBlockView target,
      View source) {
    this.target = target;

    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_root, "field 'nestedScrollView'", NestedScrollView.class);
    target.txtBlockDesc = Utils.findRequiredViewAsType(source, R.id.txt_block_desc, "field 'txtBlockDesc'", TextView.class);
    target.txtCarExpense = Utils.findRequiredViewAsType(source, R.id.txt_car_expense, "field 'txtCarExpense'", TextView.class);
    target.btnCarExpenseEdit = Utils.findRequiredViewAsType(source, R.id.btn_car_expense_edit, "field 'btnCarExpenseEdit'", Button.class);
    target.rcvPlans = Utils.findRequiredViewAsType(source, R.id.rcv_plans, "field 'rcvPlans'", RecyclerView.class);
    target.txtShowAll = Utils.findRequiredViewAsType(source, R.id.txt_show_all, "field 'txtShowAll'", TextView.class);
  }

  @Override
  public void unbind() {
    FinanceCarDetailCarPlanBlockView target = this.target;
    // Only one unbind is allowed. Clearing target first makes any later call fail here instead of
    // touching a released block.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.txtBlockDesc = null;
    target.txtCarExpense = null;
    target.btnCarExpenseEdit = null;
    target.rcvPlans = null;
    target.txtShowAll = null;
  }
}
