/*
 * ButterKnife binder that fills the eleven @BindView fields of SettingActivity from a view tree
 * and clears them again. Each lookup finds the view by id, casts it to the field's type and fails,
 * naming the field, if the view is absent or of another type. unbind nulls every field so the
 * activity stops holding views.
 */
package com.elvevex.tonghui.ui.activitys.personal_setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it becomes null after unbind, which is how a second unbind is detected and
   * rejected.
   */
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the failure message, so a missing or mistyped view reports
    // which field it was.
    target.imageHeadSet = Utils.findRequiredViewAsType(source, R.id.image_head_set, "field 'imageHeadSet'", CircleImageView.class);
    target.relaHeadSetting = Utils.findRequiredViewAsType(source, R.id.rela_head_setting, "field 'relaHeadSetting'", RelativeLayout.class);
    target.textNameSetting = Utils.findRequiredViewAsType(source, R.id.text_name_setting, "field 'textNameSetting'", TextView.class);
    target.relaNameSetting = Utils.findRequiredViewAsType(source, R.id.rela_name_setting, "field 'relaNameSetting'", RelativeLayout.class);
    target.textPaySetting = Utils.findRequiredViewAsType(source, R.id.text_pay_setting, "field 'textPaySetting'", TextView.class);
    target.relaPaySetting = Utils.findRequiredViewAsType(source, R.id.rela_pay_setting, "field 'relaPaySetting'", RelativeLayout.class);
    target.textNumSetting = Utils.findRequiredViewAsType(source, R.id.text_num_setting, "field 'textNumSetting'", TextView.class);
    target.relaPhoSetting = Utils.findRequiredViewAsType(source, R.id.rela_pho_setting, "field 'relaPhoSetting'", RelativeLayout.class);
    target.relaLoginSetting = Utils.findRequiredViewAsType(source, R.id.rela_login_setting, "field 'relaLoginSetting'", RelativeLayout.class);
    target.relaAddrSetting = Utils.findRequiredViewAsType(source, R.id.rela_addr_setting, "field 'relaAddrSetting'", RelativeLayout.class);
    target.relaPwdCreate = Utils.findRequiredViewAsType(source, R.id.rela_pwd_create, "field 'relaPwdCreate'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageHeadSet = null;
    target.relaHeadSetting = null;
    target.textNameSetting = null;
    target.relaNameSetting = null;
    target.textPaySetting = null;
    target.relaPaySetting = null;
    target.textNumSetting = null;
    target.relaPhoSetting = null;
    target.relaLoginSetting = null;
    target.relaAddrSetting = null;
    target.relaPwdCreate = null;
  }
}
