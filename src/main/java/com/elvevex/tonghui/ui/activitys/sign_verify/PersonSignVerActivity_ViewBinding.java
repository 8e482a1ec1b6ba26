/*
 * Connects each of PersonSignVerActivity's seven bound view fields to the view with the matching
 * id, and sets them back to null on unbind.
 */
package com.elvevex.tonghui.ui.activitys.sign_verify;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class PersonSignVerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so its null state marks bindings that are
   * already released.
   */
  private PersonSignVerActivity target;

  public PersonSignVerActivity_ViewBinding(PersonSignVerActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public PersonSignVerActivity_ViewBinding(PersonSignVerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type. The quoted field name appears in that error.
    target.editSignVerPerNm = Utils.findRequiredViewAsType(source, R.id.edit_sign_ver_per_nm, "field 'editSignVerPerNm'", EditText.class);
    target.editSignVerPerId = Utils.findRequiredViewAsType(source, R.id.edit_sign_ver_per_id, "field 'editSignVerPerId'", EditText.class);
    target.editSignVerPerPho = Utils.findRequiredViewAsType(source, R.id.edit_sign_ver_per_pho, "field 'editSignVerPerPho'", EditText.class);
    target.tvGetPickey = Utils.findRequiredViewAsType(source, R.id.tv_get_pickey, "field 'tvGetPickey'", TextView.class);
    target.tvIntoBankcard = Utils.findRequiredViewAsType(source, R.id.tv_into_bankcard, "field 'tvIntoBankcard'", TextView.class);
    target.btnPostPerVer = Utils.findRequiredViewAsType(source, R.id.btn_post_per_ver, "field 'btnPostPerVer'", Button.class);
    target.edit_sign_ver_per_code = Utils.findRequiredViewAsType(source, R.id.edit_sign_ver_per_code, "field 'edit_sign_ver_per_code'", EditText.class);
  }

  @Override
  public void unbind() {
    PersonSignVerActivity target = this.target;
    // unbind works only once; a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSignVerPerNm = null;
    target.editSignVerPerId = null;
    target.editSignVerPerPho = null;
    target.tvGetPickey = null;
    target.tvIntoBankcard = null;
    target.btnPostPerVer = null;
    target.edit_sign_ver_per_code = null;
  }
}
