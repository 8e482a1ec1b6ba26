/*
 * Connects thirteen views of the down-payment layout to DownpaymentActivity's package-visible
 * fields and releases them on unbind. Non-view fields of the activity, such as the click proxy,
 * are left alone.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class DownpaymentActivity_ViewBinding implements Unbinder {
  private DownpaymentActivity target;

  @UiThread
  public DownpaymentActivity_ViewBinding(DownpaymentActivity target) {
    // The decor view is searched, so the activity's layout must be set before this constructor
    // runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownpaymentActivity_ViewBinding(DownpaymentActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the quoted field if the id is absent or the view is
    // of the wrong class.
    target.downpayPrice = Utils.findRequiredViewAsType(source, R.id.downpay_price, "field 'downpayPrice'", TextView.class);
    // The view with this id must be an EditText in the layout for the type check to pass.
    target.editPriceCount = Utils.findRequiredViewAsType(source, R.id.tv_edit_price_count, "field 'editPriceCount'", EditText.class);
    target.linePayCar = Utils.findRequiredViewAsType(source, R.id.line_pay_car, "field 'linePayCar'", LinearLayout.class);
    target.btnFinanceOrder = Utils.findRequiredViewAsType(source, R.id.btn_finance_order, "field 'btnFinanceOrder'", Button.class);
    target.linePerDownpay = Utils.findRequiredViewAsType(source, R.id.line_per_downpay, "field 'linePerDownpay'", LinearLayout.class);
    target.scr = Utils.findRequiredViewAsType(source, R.id.scr, "field 'scr'", ScrollView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.tvComDownpayNm = Utils.findRequiredViewAsType(source, R.id.tv_com_downpay_nm, "field 'tvComDownpayNm'", TextView.class);
    target.tvComDownpayBankCode = Utils.findRequiredViewAsType(source, R.id.tv_com_downpay_bank_code, "field 'tvComDownpayBankCode'", TextView.class);
    target.tvComDownpayBankNm = Utils.findRequiredViewAsType(source, R.id.tv_com_downpay_bank_nm, "field 'tvComDownpayBankNm'", TextView.class);
    target.tvComDownTip = Utils.findRequiredViewAsType(source, R.id.tv_com_down_tip, "field 'tvComDownTip'", TextView.class);
    target.btnComDowmpay = Utils.findRequiredViewAsType(source, R.id.btn_com_dowmpay, "field 'btnComDowmpay'", Button.class);
    target.lineComDownpay = Utils.findRequiredViewAsType(source, R.id.line_com_downpay, "field 'lineComDownpay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DownpaymentActivity target = this.target;
    // The target is nulled just below, so a second unbind throws here; callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field leaves the activity holding no references to views of the
    // destroyed hierarchy.
    target.downpayPrice = null;
    target.editPriceCount = null;
    target.linePayCar = null;
    target.btnFinanceOrder = null;
    target.linePerDownpay = null;
    target.scr = null;
    target.clRoot = null;
    target.tvComDownpayNm = null;
    target.tvComDownpayBankCode = null;
    target.tvComDownpayBankNm = null;
    target.tvComDownTip = null;
    target.btnComDowmpay = null;
    target.lineComDownpay = null;
  }
}
