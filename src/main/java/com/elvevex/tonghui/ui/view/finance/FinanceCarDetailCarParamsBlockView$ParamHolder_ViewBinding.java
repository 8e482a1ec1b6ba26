/*
 * Looks up the parameter cell's title and content text views in an inflated row and assigns them
 * to a ParamHolder; unbind releases them. Lookups fail fast when an id is absent or the view is
 * not a TextView.
 */
package com.elvevex.tonghui.ui.view.finance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class FinanceCarDetailCarParamsBlockView$ParamHolder_ViewBinding implements Unbinder {
  private FinanceCarDetailCarParamsBlockView.ParamHolder target;

  public FinanceCarDetailCarParamsBlockView$ParamHolder_ViewBinding(FinanceCarDetailCarParamsBlockView.ParamHolder target,
      View source) {
    this.target = target;

    target.txtTiTle = Utils.findRequiredViewAsType(source, R.id.txt_car_param_title, "field 'txtTiTle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_car_param_content, "field 'txtContent'", TextView.class);
  }

  @Override
  public void unbind() {
    FinanceCarDetailCarParamsBlockView.ParamHolder target = this.target;
    // Unbind may run only once; a second call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTiTle = null;
    target.txtContent = null;
  }
}
