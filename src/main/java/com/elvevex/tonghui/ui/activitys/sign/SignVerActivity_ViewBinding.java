/*
 * Looks up each view that SignVerActivity marks with @BindView and stores it in the matching
 * field, failing when a required id is absent or the view has a different type. unbind nulls those
 * fields and drops the target, and a second call to unbind throws. The one-argument constructor
 * binds against the activity's window decor view.
 */
package com.elvevex.tonghui.ui.activitys.sign;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class SignVerActivity_ViewBinding implements Unbinder {
  private SignVerActivity target;

  public SignVerActivity_ViewBinding(SignVerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignVerActivity_ViewBinding(SignVerActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or of
    // the wrong type.
    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.tvSignNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_num, "field 'tvSignNum'", TextView.class);
    target.tvGetVer = Utils.findRequiredViewAsType(source, R.id.tv_get_ver, "field 'tvGetVer'", TextView.class);
    target.editSignVer1 = Utils.findRequiredViewAsType(source, R.id.edit_sign_ver_1, "field 'editSignVer1'", EditText.class);
    target.editSignVer2 = Utils.findRequiredViewAsType(source, R.id.edit_sign_ver_2, "field 'editSignVer2'", EditText.class);
    target.editSignVer3 = Utils.findRequiredViewAsType(source, R.id.edit_sign_ver_3, "field 'editSignVer3'", EditText.class);
    target.editSignVer4 = Utils.findRequiredViewAsType(source, R.id.edit_sign_ver_4, "field 'editSignVer4'", EditText.class);
    target.editSignVer5 = Utils.findRequiredViewAsType(source, R.id.edit_sign_ver_5, "field 'editSignVer5'", EditText.class);
    target.editSignVer6 = Utils.findRequiredViewAsType(source, R.id.edit_sign_ver_6, "field 'editSignVer6'", EditText.class);
  }

  @Override
  public void unbind() {
    SignVerActivity target = this.target;
    // A null target marks bindings that were already cleared, so repeated unbind calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTestBack = null;
    target.tvSignNum = null;
    target.tvGetVer = null;
    target.editSignVer1 = null;
    target.editSignVer2 = null;
    target.editSignVer3 = null;
    target.editSignVer4 = null;
    target.editSignVer5 = null;
    target.editSignVer6 = null;
  }
}
