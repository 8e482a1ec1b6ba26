/*
 * Binds the six view fields of ModifyPhoneActivity to views found by id under a source view, and
 * clears them again in unbind. The one-argument constructor takes the activity's window decor view
 * as that source. Each lookup is required, so the layout must contain every id with a matching
 * view type. unbind works once; a second call finds target null and throws.
 */
package com.elvevex.tonghui.ui.activitys.personal_setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // Searches the whole window hierarchy, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or is not the named type; the quoted field name is
    // used in that error.
    target.editModifyName = Utils.findRequiredViewAsType(source, R.id.edit_modify_name, "field 'editModifyName'", EditText.class);
    target.imageNickNameClear = Utils.findRequiredViewAsType(source, R.id.image_nickName_clear, "field 'imageNickNameClear'", ImageView.class);
    target.lineNickNameClear = Utils.findRequiredViewAsType(source, R.id.line_nickName_clear, "field 'lineNickNameClear'", LinearLayout.class);
    target.textNicknameType = Utils.findRequiredViewAsType(source, R.id.text_nickname_type, "field 'textNicknameType'", TextView.class);
    target.btnModifyNumNew = Utils.findRequiredViewAsType(source, R.id.btn_modify_num_new, "field 'btnModifyNumNew'", Button.class);
    target.lineModifyNick = Utils.findRequiredViewAsType(source, R.id.line_modify_nick, "field 'lineModifyNick'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear an activity that has already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind hits the guard above.
    this.target = null;

    target.editModifyName = null;
    target.imageNickNameClear = null;
    target.lineNickNameClear = null;
    target.textNicknameType = null;
    target.btnModifyNumNew = null;
    target.lineModifyNick = null;
  }
}
