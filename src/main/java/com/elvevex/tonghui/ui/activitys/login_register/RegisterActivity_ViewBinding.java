/*
 * Binds RegisterActivity's annotated view fields by finding each id in a root view, casting it to
 * the field's type and assigning it. unbind later sets them all to null.
 */
package com.elvevex.tonghui.ui.activitys.login_register;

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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Searches the window's decor view, so any view in the activity's layout can be found.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if its id is missing from the layout; the description string
   * names the field in that error.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.editCellNumberInput = Utils.findRequiredViewAsType(source, R.id.edit_cell_number_input, "field 'editCellNumberInput'", EditText.class);
    target.img_app_bar_left = Utils.findRequiredViewAsType(source, R.id.img_app_bar_left, "field 'img_app_bar_left'", ImageView.class);
    target.imageRegiNumClear = Utils.findRequiredViewAsType(source, R.id.image_regi_num_clear, "field 'imageRegiNumClear'", ImageView.class);
    // This field is a plain View, so no cast is needed.
    target.view_line_regi = Utils.findRequiredView(source, R.id.view_line_regi, "field 'view_line_regi'");
    target.tv_regit_title = Utils.findRequiredViewAsType(source, R.id.tv_regit_title, "field 'tv_regit_title'", TextView.class);
    target.rela_regit_title = Utils.findRequiredViewAsType(source, R.id.rela_regit_title, "field 'rela_regit_title'", RelativeLayout.class);
    target.lineRegisterNum = Utils.findRequiredViewAsType(source, R.id.line_register_num, "field 'lineRegisterNum'", LinearLayout.class);
    target.textNumShow = Utils.findRequiredViewAsType(source, R.id.text_num_show, "field 'textNumShow'", TextView.class);
    target.btnRegisterReset = Utils.findRequiredViewAsType(source, R.id.btn_register_reset, "field 'btnRegisterReset'", Button.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind call throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views lets the activity's layout be freed once bindings are cleared.
    target.editCellNumberInput = null;
    target.img_app_bar_left = null;
    target.imageRegiNumClear = null;
    target.view_line_regi = null;
    target.tv_regit_title = null;
    target.rela_regit_title = null;
    target.lineRegisterNum = null;
    target.textNumShow = null;
    target.btnRegisterReset = null;
  }
}
