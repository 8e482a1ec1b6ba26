/*
 * Connects the views of a PersonalFragment layout to the fragment's fields and releases them
 * again. The constructor looks each view up by id inside source, checks its class and writes it to
 * the target. Among them are a not-logged-in block (btnIntoLogin, lineNoLogin), a set of
 * RelativeLayout rows, and the lines leading to records. unbind reverses this by nulling the same
 * fields and forgetting the target. The binding has to be created before the fragment uses any
 * field, and can be unbound only once.
 */
package com.elvevex.tonghui.ui.fragments.personal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null state is how unbind detects a repeated
   * call.
   */
  private PersonalFragment target;

  public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at bind time if the id is missing or the view has another
    // class, so a layout change that drops or retypes one of these ids shows up here, reported
    // with the quoted field name.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.textService = Utils.findRequiredViewAsType(source, R.id.text_service, "field 'textService'", TextView.class);
    target.textLookHelp = Utils.findRequiredViewAsType(source, R.id.text_look_help, "field 'textLookHelp'", TextView.class);
    target.relaService = Utils.findRequiredViewAsType(source, R.id.rela_service, "field 'relaService'", RelativeLayout.class);
    target.textAbout = Utils.findRequiredViewAsType(source, R.id.text_about, "field 'textAbout'", TextView.class);
    target.relaAbout = Utils.findRequiredViewAsType(source, R.id.rela_about, "field 'relaAbout'", RelativeLayout.class);
    target.btnIntoLogin = Utils.findRequiredViewAsType(source, R.id.btn_into_login, "field 'btnIntoLogin'", Button.class);
    target.lineNoLogin = Utils.findRequiredViewAsType(source, R.id.line_no_login, "field 'lineNoLogin'", LinearLayout.class);
    // The ids image_head and text_name are also bound by PersonalFragment2_ViewBinding; each
    // binding searches only its own source view, so the two fragments never share these view
    // objects.
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", CircleImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.relaPerMessage = Utils.findRequiredViewAsType(source, R.id.rela_per_message, "field 'relaPerMessage'", RelativeLayout.class);
    target.relaGarage = Utils.findRequiredViewAsType(source, R.id.rela_garage, "field 'relaGarage'", RelativeLayout.class);
    target.relaZunMember = Utils.findRequiredViewAsType(source, R.id.rela_zun_member, "field 'relaZunMember'", RelativeLayout.class);
    target.relaInform = Utils.findRequiredViewAsType(source, R.id.rela_inform, "field 'relaInform'", RelativeLayout.class);
    target.relaTestDrCoup = Utils.findRequiredViewAsType(source, R.id.rela_test_dr_coup, "field 'relaTestDrCoup'", RelativeLayout.class);
    target.relaSetting = Utils.findRequiredViewAsType(source, R.id.rela_setting, "field 'relaSetting'", RelativeLayout.class);
    target.relaServiceCenter = Utils.findRequiredViewAsType(source, R.id.rela_service_center, "field 'relaServiceCenter'", RelativeLayout.class);
    target.relaInviteFriends = Utils.findRequiredViewAsType(source, R.id.rela_invite_friends, "field 'relaInviteFriends'", RelativeLayout.class);
    target.relaFeedback = Utils.findRequiredViewAsType(source, R.id.rela_feedback, "field 'relaFeedback'", RelativeLayout.class);
    // textMessageCount is a TextView separate from relaPerMessage, so a count can be updated
    // without rebuilding that row.
    target.textMessageCount = Utils.findRequiredViewAsType(source, R.id.text_message_count, "field 'textMessageCount'", TextView.class);
    target.relaIntoAccount = Utils.findRequiredViewAsType(source, R.id.rela_into_account, "field 'relaIntoAccount'", RelativeLayout.class);
    // The three LinearLayout lines here sit beside relaIntoAccount and tvCreditAmount; all must
    // exist in the layout or binding fails before the fragment runs.
    target.lineIntoSevenReturn = Utils.findRequiredViewAsType(source, R.id.line_into_seven_return, "field 'lineIntoSevenReturn'", LinearLayout.class);
    target.lineIntoAllReturn = Utils.findRequiredViewAsType(source, R.id.line_into_all_return, "field 'lineIntoAllReturn'", LinearLayout.class);
    target.lineIntoChargeRecord = Utils.findRequiredViewAsType(source, R.id.line_into_charge_record, "field 'lineIntoChargeRecord'", LinearLayout.class);
    target.tvCreditAmount = Utils.findRequiredViewAsType(source, R.id.tv_credit_amount, "field 'tvCreditAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    // Guards against double unbind: the first call nulls the target, the second throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that any later call fails at the check above instead of nulling
    // fields again.
    this.target = null;

    // Releases every bound view so the fragment object does not hold them after its view is gone;
    // every field assigned in the constructor is nulled here, one line each, and new fields need
    // both lines.
    target.titleBack = null;
    target.titleName = null;
    target.textService = null;
    target.textLookHelp = null;
    target.relaService = null;
    target.textAbout = null;
    target.relaAbout = null;
    target.btnIntoLogin = null;
    target.lineNoLogin = null;
    target.imageHead = null;
    target.textName = null;
    target.relaPerMessage = null;
    target.relaGarage = null;
    target.relaZunMember = null;
    target.relaInform = null;
    target.relaTestDrCoup = null;
    target.relaSetting = null;
    target.relaServiceCenter = null;
    target.relaInviteFriends = null;
    target.relaFeedback = null;
    target.textMessageCount = null;
    target.relaIntoAccount = null;
    target.lineIntoSevenReturn = null;
    target.lineIntoAllReturn = null;
    target.lineIntoChargeRecord = null;
    target.tvCreditAmount = null;
  }
}
