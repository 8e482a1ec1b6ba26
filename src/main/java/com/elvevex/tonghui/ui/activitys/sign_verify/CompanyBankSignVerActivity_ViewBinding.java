/*
 * Looks up each view that CompanyBankSignVerActivity binds by resource id and stores it in the
 * matching field, then clears those fields again on unbind. All lookups happen at once in the
 * constructor, and the quoted field names are used in the error raised when a required view is
 * missing.
 */
package com.elvevex.tonghui.ui.activitys.sign_verify;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CompanyBankSignVerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null on unbind so that a second unbind can
   * be detected.
   */
  private CompanyBankSignVerActivity target;

  public CompanyBankSignVerActivity_ViewBinding(CompanyBankSignVerActivity target) {
    // Searches the window's decor view, so the activity's content view has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyBankSignVerActivity_ViewBinding(CompanyBankSignVerActivity target, View source) {
    this.target = target;

    // Plain View fields use findRequiredView, and typed fields use findRequiredViewAsType, which
    // also casts; both throw if the id is not found under source.
    target.viewLineGoldAll = Utils.findRequiredView(source, R.id.view_line_gold_all, "field 'viewLineGoldAll'");
    target.viewLineGrayHelf = Utils.findRequiredViewAsType(source, R.id.view_line_gray_helf, "field 'viewLineGrayHelf'", LinearLayout.class);
    target.viewLineGrayAll = Utils.findRequiredView(source, R.id.view_line_gray_all, "field 'viewLineGrayAll'");
    target.tv_com_bank_tip = Utils.findRequiredViewAsType(source, R.id.tv_com_bank_tip, "field 'tv_com_bank_tip'", TextView.class);
    target.tvCompanyVer2 = Utils.findRequiredViewAsType(source, R.id.tv_company_ver_2, "field 'tvCompanyVer2'", TextView.class);
    target.tvCompanyVer3 = Utils.findRequiredViewAsType(source, R.id.tv_company_ver_3, "field 'tvCompanyVer3'", TextView.class);
    target.btnPostPerVer = Utils.findRequiredViewAsType(source, R.id.btn_post_per_ver, "field 'btnPostPerVer'", Button.class);
    target.tvComBankPayTip = Utils.findRequiredViewAsType(source, R.id.tv_com_bank_pay_tip, "field 'tvComBankPayTip'", TextView.class);
    target.tvSignVerBankCity = Utils.findRequiredViewAsType(source, R.id.tv_sign_ver_bank_city, "field 'tvSignVerBankCity'", TextView.class);
    target.relaSignVerBankCity = Utils.findRequiredViewAsType(source, R.id.rela_sign_ver_bank_city, "field 'relaSignVerBankCity'", RelativeLayout.class);
    target.editSignVerCompanyBankNm = Utils.findRequiredViewAsType(source, R.id.edit_sign_ver_company_bank_nm, "field 'editSignVerCompanyBankNm'", EditText.class);
    target.editSignVerCompanyBankBranch = Utils.findRequiredViewAsType(source, R.id.edit_sign_ver_company_bank_branch, "field 'editSignVerCompanyBankBranch'", EditText.class);
    target.editSignVerCompanyBankCode = Utils.findRequiredViewAsType(source, R.id.edit_sign_ver_company_bank_code, "field 'editSignVerCompanyBankCode'", EditText.class);
    target.tvSignVerCompanyNameofBank = Utils.findRequiredViewAsType(source, R.id.tv_sign_ver_company_nameof_bank, "field 'tvSignVerCompanyNameofBank'", TextView.class);
    target.imageMask = Utils.findRequiredViewAsType(source, R.id.image_mask, "field 'imageMask'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Clearing every bound field leaves the activity holding none of these views; calling this a
    // second time throws IllegalStateException.
    CompanyBankSignVerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLineGoldAll = null;
    target.viewLineGrayHelf = null;
    target.viewLineGrayAll = null;
    target.tv_com_bank_tip = null;
    target.tvCompanyVer2 = null;
    target.tvCompanyVer3 = null;
    target.btnPostPerVer = null;
    target.tvComBankPayTip = null;
    target.tvSignVerBankCity = null;
    target.relaSignVerBankCity = null;
    target.editSignVerCompanyBankNm = null;
    target.editSignVerCompanyBankBranch = null;
    target.editSignVerCompanyBankCode = null;
    target.tvSignVerCompanyNameofBank = null;
    target.imageMask = null;
  }
}
