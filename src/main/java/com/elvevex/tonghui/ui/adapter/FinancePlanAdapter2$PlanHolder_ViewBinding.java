/*
 * Assigns the logo, name, description, short rent and discount views of a FinancePlanAdapter2 row
 * holder from the row's views, and nulls them again on unbind. The field name in each lookup
 * labels the failure if a view is absent or of another type.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class FinancePlanAdapter2$PlanHolder_ViewBinding implements Unbinder {
  private FinancePlanAdapter2.PlanHolder target;

  public FinancePlanAdapter2$PlanHolder_ViewBinding(FinancePlanAdapter2.PlanHolder target,
      View source) {
    // Kept so unbind can reach the holder, and nulled there so the cleanup runs only once.
    this.target = target;

    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.txtRuleName = Utils.findRequiredViewAsType(source, R.id.txt_rule_name, "field 'txtRuleName'", TextView.class);
    target.txtRuleDesc = Utils.findRequiredViewAsType(source, R.id.txt_rule_desc, "field 'txtRuleDesc'", TextView.class);
    target.txtRentShort = Utils.findRequiredViewAsType(source, R.id.txt_rent_short, "field 'txtRentShort'", TextView.class);
    target.imgDiscount = Utils.findRequiredViewAsType(source, R.id.img_discount, "field 'imgDiscount'", ImageView.class);
  }

  @Override
  public void unbind() {
    FinancePlanAdapter2.PlanHolder target = this.target;
    // Calling unbind again after the fields have been released throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.txtRuleName = null;
    target.txtRuleDesc = null;
    target.txtRentShort = null;
    target.imgDiscount = null;
  }
}
