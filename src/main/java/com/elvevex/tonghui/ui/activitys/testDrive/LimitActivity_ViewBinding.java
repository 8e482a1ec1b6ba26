/*
 * Binds eleven views of a LimitActivity (the amount texts, the four clickable rows, the button,
 * the scroll view and the empty-limit layout) to its fields by id, and clears them again in
 * unbind(). Each required lookup fails with an exception naming the field if the view is absent or
 * of another class, so the activity's layout must contain every id listed. unbind() may run only
 * once, because it drops the target before nulling the fields and a second call finds it null and
 * throws.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class LimitActivity_ViewBinding implements Unbinder {
  private LimitActivity target;

  public LimitActivity_ViewBinding(LimitActivity target) {
    // The decor view is the search root, so the content view has to be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public LimitActivity_ViewBinding(LimitActivity target, View source) {
    this.target = target;

    // The assignment order differs from the field order in LimitActivity, but each lookup is
    // independent, so the order has no effect.
    target.textAllLimit = Utils.findRequiredViewAsType(source, R.id.text_all_limit, "field 'textAllLimit'", TextView.class);
    target.textBuyCanUseLimit = Utils.findRequiredViewAsType(source, R.id.text_buy_can_use_limit, "field 'textBuyCanUseLimit'", TextView.class);
    target.textConsueCanUseLimit = Utils.findRequiredViewAsType(source, R.id.text_consue_can_use_limit, "field 'textConsueCanUseLimit'", TextView.class);
    target.lineSevenDayReturn = Utils.findRequiredViewAsType(source, R.id.line_seven_day_return, "field 'lineSevenDayReturn'", LinearLayout.class);
    target.lineAllBill = Utils.findRequiredViewAsType(source, R.id.line_all_bill, "field 'lineAllBill'", LinearLayout.class);
    target.lineUpLimit = Utils.findRequiredViewAsType(source, R.id.line_up_limit, "field 'lineUpLimit'", LinearLayout.class);
    target.lineChargeRecord = Utils.findRequiredViewAsType(source, R.id.line_charge_record, "field 'lineChargeRecord'", LinearLayout.class);
    target.textCanUseLimit = Utils.findRequiredViewAsType(source, R.id.text_can_use_limit, "field 'textCanUseLimit'", TextView.class);
    target.btnLimitInto = Utils.findRequiredViewAsType(source, R.id.btn_limit_into, "field 'btnLimitInto'", Button.class);
    target.scrollRoot = Utils.findRequiredViewAsType(source, R.id.scroll_root, "field 'scrollRoot'", ScrollView.class);
    target.lineLimitNull = Utils.findRequiredViewAsType(source, R.id.line_limit_null, "field 'lineLimitNull'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LimitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind() throw instead of nulling the fields
    // again.
    this.target = null;

    target.textAllLimit = null;
    target.textBuyCanUseLimit = null;
    target.textConsueCanUseLimit = null;
    target.lineSevenDayReturn = null;
    target.lineAllBill = null;
    target.lineUpLimit = null;
    target.lineChargeRecord = null;
    target.textCanUseLimit = null;
    target.btnLimitInto = null;
    target.scrollRoot = null;
    target.lineLimitNull = null;
  }
}
