/*
 * Butter Knife binding for CompanyPayVerActivity. The constructor looks up every @BindView view in
 * the given root and assigns it to the activity's package-visible fields. unbind clears those
 * fields and the target. findRequiredView and findRequiredViewAsType fail at bind time if an id is
 * missing from the layout or has an unexpected type, so layout and field changes must stay in
 * step.
 */
package com.elvevex.tonghui.ui.activitys.sign_verify;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CompanyPayVerActivity_ViewBinding implements Unbinder {
  private CompanyPayVerActivity target;

  public CompanyPayVerActivity_ViewBinding(CompanyPayVerActivity target) {
    // With no root given, the binding searches the activity window's decor view, so setContentView
    // must run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyPayVerActivity_ViewBinding(CompanyPayVerActivity target, View source) {
    this.target = target;

    target.viewLineGoldAll = Utils.findRequiredView(source, R.id.view_line_gold_all, "field 'viewLineGoldAll'");
    // The typed lookup casts to the given class, so the layout element must actually be a
    // LinearLayout. The untyped lookups above keep plain View.
    target.viewLineGrayHelf = Utils.findRequiredViewAsType(source, R.id.view_line_gray_helf, "field 'viewLineGrayHelf'", LinearLayout.class);
    target.viewLineGrayAll = Utils.findRequiredView(source, R.id.view_line_gray_all, "field 'viewLineGrayAll'");
    target.tv_com_bank_tip = Utils.findRequiredViewAsType(source, R.id.tv_com_bank_tip, "field 'tv_com_bank_tip'", TextView.class);
    target.tvCompanyVer2 = Utils.findRequiredViewAsType(source, R.id.tv_company_ver_2, "field 'tvCompanyVer2'", TextView.class);
    target.tvCompanyVer3 = Utils.findRequiredViewAsType(source, R.id.tv_company_ver_3, "field 'tvCompanyVer3'", TextView.class);
    target.btnPostPerVer = Utils.findRequiredViewAsType(source, R.id.btn_post_per_ver, "field 'btnPostPerVer'", Button.class);
    target.tvComBankPayTip = Utils.findRequiredViewAsType(source, R.id.tv_com_bank_pay_tip, "field 'tvComBankPayTip'", TextView.class);
    target.tvComPayVerTip = Utils.findRequiredViewAsType(source, R.id.tv_com_pay_ver_tip, "field 'tvComPayVerTip'", TextView.class);
    target.tvSignVerComBankNm = Utils.findRequiredViewAsType(source, R.id.tv_sign_ver_com_bank_nm, "field 'tvSignVerComBankNm'", TextView.class);
    target.tvSignVerComBankCode = Utils.findRequiredViewAsType(source, R.id.tv_sign_ver_com_bank_code, "field 'tvSignVerComBankCode'", TextView.class);
    target.tvVerComPayName = Utils.findRequiredViewAsType(source, R.id.tv_ver_com_pay_name, "field 'tvVerComPayName'", TextView.class);
    target.editSignVerCompanyPay = Utils.findRequiredViewAsType(source, R.id.edit_sign_ver_company_pay, "field 'editSignVerCompanyPay'", EditText.class);
    target.tvIntoBankcard = Utils.findRequiredViewAsType(source, R.id.tv_into_bankcard, "field 'tvIntoBankcard'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyPayVerActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the references to the view tree. Code that touches these fields
    // after unbind will see null.
    target.viewLineGoldAll = null;
    target.viewLineGrayHelf = null;
    target.viewLineGrayAll = null;
    target.tv_com_bank_tip = null;
    target.tvCompanyVer2 = null;
    target.tvCompanyVer3 = null;
    target.btnPostPerVer = null;
    target.tvComBankPayTip = null;
    target.tvComPayVerTip = null;
    target.tvSignVerComBankNm = null;
    target.tvSignVerComBankCode = null;
    target.tvVerComPayName = null;
    target.editSignVerCompanyPay = null;
    target.tvIntoBankcard = null;
  }
}
