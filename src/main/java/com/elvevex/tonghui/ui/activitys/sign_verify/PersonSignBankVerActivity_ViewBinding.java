/*
 * Binds the seven widgets of the personal bank-card verification screen into its activity's fields
 * by id and clears them on unbind. The lookups and the clearing cover the same fields, so a widget
 * added to the activity needs an entry in both places.
 */
package com.elvevex.tonghui.ui.activitys.sign_verify;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class PersonSignBankVerActivity_ViewBinding implements Unbinder {
  private PersonSignBankVerActivity target;

  public PersonSignBankVerActivity_ViewBinding(PersonSignBankVerActivity target) {
    // Searches from the window's decor view, which holds the layout the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonSignBankVerActivity_ViewBinding(PersonSignBankVerActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under the root; the quoted name must match the
    // field, including the underscored code field, for the error to point at the right field.
    target.editSignVerPerId = Utils.findRequiredViewAsType(source, R.id.edit_sign_ver_per_id, "field 'editSignVerPerId'", EditText.class);
    target.editSignVerPerNm = Utils.findRequiredViewAsType(source, R.id.edit_sign_ver_per_nm, "field 'editSignVerPerNm'", EditText.class);
    target.edit_sign_ver_per_code = Utils.findRequiredViewAsType(source, R.id.edit_sign_ver_per_code, "field 'edit_sign_ver_per_code'", EditText.class);
    target.editSignVerPerBankcard = Utils.findRequiredViewAsType(source, R.id.edit_sign_ver_per_bankcard, "field 'editSignVerPerBankcard'", EditText.class);
    target.editSignVerPerPho = Utils.findRequiredViewAsType(source, R.id.edit_sign_ver_per_pho, "field 'editSignVerPerPho'", EditText.class);
    target.btnPostPerVer = Utils.findRequiredViewAsType(source, R.id.btn_post_per_ver, "field 'btnPostPerVer'", Button.class);
    target.tvGetPickey = Utils.findRequiredViewAsType(source, R.id.tv_get_pickey, "field 'tvGetPickey'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonSignBankVerActivity target = this.target;
    // Because target is nulled first, a repeated unbind throws instead of clearing the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSignVerPerId = null;
    target.editSignVerPerNm = null;
    target.edit_sign_ver_per_code = null;
    target.editSignVerPerBankcard = null;
    target.editSignVerPerPho = null;
    target.btnPostPerVer = null;
    target.tvGetPickey = null;
  }
}
