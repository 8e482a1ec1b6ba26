/*
 * Binds the company sign-verification screen's views to fields of the activity and clears them
 * again. The constructor looks up each view by id under a root view, casting it where the field
 * has a narrower widget type. Unbind nulls the same fields so the activity no longer holds them,
 * and it can run only once per binding.
 */
package com.elvevex.tonghui.ui.activitys.sign_verify;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CompanySignVerActivity_ViewBinding implements Unbinder {
  private CompanySignVerActivity target;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content must
   * already be set before this runs.
   */
  public CompanySignVerActivity_ViewBinding(CompanySignVerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanySignVerActivity_ViewBinding(CompanySignVerActivity target, View source) {
    this.target = target;

    // Each lookup is required: if an id is absent under the root, the call throws with the quoted
    // field name in its message. The two plain line views stay as View, while the others are cast
    // to LinearLayout, TextView or Button.
    target.viewLineGoldAll = Utils.findRequiredView(source, R.id.view_line_gold_all, "field 'viewLineGoldAll'");
    target.viewLineGrayHelf = Utils.findRequiredViewAsType(source, R.id.view_line_gray_helf, "field 'viewLineGrayHelf'", LinearLayout.class);
    target.viewLineGrayAll = Utils.findRequiredView(source, R.id.view_line_gray_all, "field 'viewLineGrayAll'");
    target.tvCompanyVer2 = Utils.findRequiredViewAsType(source, R.id.tv_company_ver_2, "field 'tvCompanyVer2'", TextView.class);
    target.tvCompanyVer3 = Utils.findRequiredViewAsType(source, R.id.tv_company_ver_3, "field 'tvCompanyVer3'", TextView.class);
    target.tvSignVerComNm = Utils.findRequiredViewAsType(source, R.id.tv_sign_ver_com_nm, "field 'tvSignVerComNm'", TextView.class);
    target.tvSignVerComCode = Utils.findRequiredViewAsType(source, R.id.tv_sign_ver_com_code, "field 'tvSignVerComCode'", TextView.class);
    target.tvSignVerComPerId = Utils.findRequiredViewAsType(source, R.id.tv_sign_ver_com_per_id, "field 'tvSignVerComPerId'", TextView.class);
    target.tvSignVerComPerNm = Utils.findRequiredViewAsType(source, R.id.tv_sign_ver_com_per_nm, "field 'tvSignVerComPerNm'", TextView.class);
    target.btnPostPerVer = Utils.findRequiredViewAsType(source, R.id.btn_post_per_ver, "field 'btnPostPerVer'", Button.class);
  }

  @Override
  public void unbind() {
    CompanySignVerActivity target = this.target;
    // The first unbind nulls target, so a second call throws here; each binding must be paired
    // with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLineGoldAll = null;
    target.viewLineGrayHelf = null;
    target.viewLineGrayAll = null;
    target.tvCompanyVer2 = null;
    target.tvCompanyVer3 = null;
    target.tvSignVerComNm = null;
    target.tvSignVerComCode = null;
    target.tvSignVerComPerId = null;
    target.tvSignVerComPerNm = null;
    target.btnPostPerVer = null;
  }
}
