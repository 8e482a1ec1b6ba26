/*
 * Assigns the seven views of the member activation screen to the activity's fields by id under a
 * root view. unbind nulls them again. findRequiredViewAsType is called with each field's name, so
 * a missing or wrongly typed view can be reported under that field name.
 */
package com.elvevex.tonghui.ui.activitys.nobleDrive.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class MemberActivateActivity_ViewBinding implements Unbinder {
  private MemberActivateActivity target;

  @UiThread
  public MemberActivateActivity_ViewBinding(MemberActivateActivity target) {
    // With no explicit root, lookups search the activity window's decor view, which covers the
    // whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivateActivity_ViewBinding(MemberActivateActivity target, View source) {
    this.target = target;

    // Each lookup pairs a layout id with the field it fills and the view class it is cast to; for
    // example, btn_activate is bound as an ImageView, matching the field type.
    target.txtMemberCardName = Utils.findRequiredViewAsType(source, R.id.txt_member_card_name, "field 'txtMemberCardName'", TextView.class);
    target.txtMemberCardInfo = Utils.findRequiredViewAsType(source, R.id.txt_member_card_info, "field 'txtMemberCardInfo'", TextView.class);
    target.txtMemberPriceDesc = Utils.findRequiredViewAsType(source, R.id.txt_member_price_desc, "field 'txtMemberPriceDesc'", TextView.class);
    target.txtRightsTitle = Utils.findRequiredViewAsType(source, R.id.txt_rights_title, "field 'txtRightsTitle'", TextView.class);
    target.rcvMemberRights = Utils.findRequiredViewAsType(source, R.id.rcv_member_rights, "field 'rcvMemberRights'", RecyclerView.class);
    target.btnActivate = Utils.findRequiredViewAsType(source, R.id.btn_activate, "field 'btnActivate'", ImageView.class);
    target.txtMemberPrice = Utils.findRequiredViewAsType(source, R.id.txt_member_price, "field 'txtMemberPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberActivateActivity target = this.target;
    // The target reference is the only state, so after one unbind any later call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views once the binding is
    // released.
    target.txtMemberCardName = null;
    target.txtMemberCardInfo = null;
    target.txtMemberPriceDesc = null;
    target.txtRightsTitle = null;
    target.rcvMemberRights = null;
    target.btnActivate = null;
    target.txtMemberPrice = null;
  }
}
