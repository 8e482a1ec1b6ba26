/*
 * Connects LoginActivity's annotated view fields to the views in its layout and later clears them.
 * Each view is found by id under the source view and cast to the field's type; if a view is
 * missing or has the wrong type, binding stops with an exception that names the field. unbind can
 * run only once: it sets every field to null, and a second call throws IllegalStateException.
 */
package com.elvevex.tonghui.ui.activitys.login_register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the bindings as already cleared.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, the window's decor view is searched, so setContentView must have run
    // before this.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the error message when the id is missing or its view
    // has another type.
    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.im_toolbar_back, "field 'imageTestBack'", ImageView.class);
    target.editCellNumberInputLogin = Utils.findRequiredViewAsType(source, R.id.edit_cell_number_input_login, "field 'editCellNumberInputLogin'", EditText.class);
    target.imageNumClear = Utils.findRequiredViewAsType(source, R.id.image_num_clear, "field 'imageNumClear'", ImageView.class);
    target.editPasswordInputLogin = Utils.findRequiredViewAsType(source, R.id.edit_password_input_login, "field 'editPasswordInputLogin'", EditText.class);
    target.imagePassClear = Utils.findRequiredViewAsType(source, R.id.image_pass_clear, "field 'imagePassClear'", ImageView.class);
    target.textTestTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'textTestTitle'", TextView.class);
    target.textIntoRegister = Utils.findRequiredViewAsType(source, R.id.text_into_register, "field 'textIntoRegister'", TextView.class);
    target.textPasswordForget = Utils.findRequiredViewAsType(source, R.id.text_password_forget, "field 'textPasswordForget'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.lineForgetPass = Utils.findRequiredViewAsType(source, R.id.line_forget_pass, "field 'lineForgetPass'", LinearLayout.class);
    target.tvGetVerLogin = Utils.findRequiredViewAsType(source, R.id.tv_get_ver_login, "field 'tvGetVerLogin'", TextView.class);
    target.tvIntoVerLogin = Utils.findRequiredViewAsType(source, R.id.tv_into_ver_login, "field 'tvIntoVerLogin'", TextView.class);
    target.viewStubCommonLogin = Utils.findRequiredViewAsType(source, R.id.viewStub_common_login, "field 'viewStubCommonLogin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not read these fields, because every one of them is null.
    target.imageTestBack = null;
    target.editCellNumberInputLogin = null;
    target.imageNumClear = null;
    target.editPasswordInputLogin = null;
    target.imagePassClear = null;
    target.textTestTitle = null;
    target.textIntoRegister = null;
    target.textPasswordForget = null;
    target.btnLogin = null;
    target.lineForgetPass = null;
    target.tvGetVerLogin = null;
    target.tvIntoVerLogin = null;
    target.viewStubCommonLogin = null;
  }
}
