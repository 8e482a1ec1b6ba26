/*
 * Connects the five view fields of PayResultActivity to their layout views and later releases
 * them. The constructor looks up each id under a source view and assigns it after a type check;
 * unbind clears the same fields and can run only once.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    target.imagePayResult = Utils.findRequiredViewAsType(source, R.id.image_pay_result, "field 'imagePayResult'", ImageView.class);
    target.textPayResultStatus = Utils.findRequiredViewAsType(source, R.id.text_pay_result_status, "field 'textPayResultStatus'", TextView.class);
    target.textPayResultTip = Utils.findRequiredViewAsType(source, R.id.text_pay_result_tip, "field 'textPayResultTip'", TextView.class);
    target.btnPayResultDefine = Utils.findRequiredViewAsType(source, R.id.btn_pay_result_define, "field 'btnPayResultDefine'", Button.class);
    target.linePayResultBg = Utils.findRequiredViewAsType(source, R.id.line_pay_result_bg, "field 'linePayResultBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // A second unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePayResult = null;
    target.textPayResultStatus = null;
    target.textPayResultTip = null;
    target.btnPayResultDefine = null;
    target.linePayResultBg = null;
  }
}
