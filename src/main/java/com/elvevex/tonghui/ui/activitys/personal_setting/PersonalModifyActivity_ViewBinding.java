/*
 * Binds the nine view fields of PersonalModifyActivity to views found by id under a source view,
 * and clears them again in unbind. The one-argument constructor takes the activity's window decor
 * view as that source. Each lookup is required, so the layout must hold every id with the stated
 * view type, including the views that only one mode shows. The three EditText fields without a
 * binding annotation are neither set nor cleared here, and unbind throws if it is called twice.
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

public class PersonalModifyActivity_ViewBinding implements Unbinder {
  private PersonalModifyActivity target;

  public PersonalModifyActivity_ViewBinding(PersonalModifyActivity target) {
    // Searches the whole window hierarchy, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalModifyActivity_ViewBinding(PersonalModifyActivity target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or is not the named type; the quoted field name is
    // used in that error.
    target.editModifyName = Utils.findRequiredViewAsType(source, R.id.edit_modify_name, "field 'editModifyName'", EditText.class);
    target.imageNickNameClear = Utils.findRequiredViewAsType(source, R.id.image_nickName_clear, "field 'imageNickNameClear'", ImageView.class);
    target.lineNickNameClear = Utils.findRequiredViewAsType(source, R.id.line_nickName_clear, "field 'lineNickNameClear'", LinearLayout.class);
    target.lineModifyNick = Utils.findRequiredViewAsType(source, R.id.line_modify_nick, "field 'lineModifyNick'", LinearLayout.class);
    target.textYourNum = Utils.findRequiredViewAsType(source, R.id.text_your_num, "field 'textYourNum'", TextView.class);
    target.btnModifyNum = Utils.findRequiredViewAsType(source, R.id.btn_modify_num, "field 'btnModifyNum'", Button.class);
    target.btn_modify_num_new = Utils.findRequiredViewAsType(source, R.id.btn_modify_num_new, "field 'btn_modify_num_new'", Button.class);
    target.lineModifyNum = Utils.findRequiredViewAsType(source, R.id.line_modify_num, "field 'lineModifyNum'", LinearLayout.class);
    target.textNicknameType = Utils.findRequiredViewAsType(source, R.id.text_nickname_type, "field 'textNicknameType'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalModifyActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear an activity that has already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind hits the guard above.
    this.target = null;

    target.editModifyName = null;
    target.imageNickNameClear = null;
    target.lineNickNameClear = null;
    target.lineModifyNick = null;
    target.textYourNum = null;
    target.btnModifyNum = null;
    target.btn_modify_num_new = null;
    target.lineModifyNum = null;
    target.textNicknameType = null;
  }
}
