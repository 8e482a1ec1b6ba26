/*
 * Connects ten fields of MemberActivity to views in its layout: ImageViews, TextViews,
 * RelativeLayouts and one Button. The one-argument constructor searches the window's decor view,
 * and the two-argument one searches the view it is given. Each lookup goes through
 * findRequiredViewAsType, which throws when the id is absent or the view is of another type.
 * unbind reverses the work by nulling every field and the stored target, and it allows only one
 * call.
 */
package com.elvevex.tonghui.ui.activitys.nobleDrive.member;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  public MemberActivity_ViewBinding(MemberActivity target) {
    // The layout must already be set on the window, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public MemberActivity_ViewBinding(MemberActivity target, View source) {
    this.target = target;

    // The quoted field description is what the lookup puts in its exception message if this id
    // cannot be found.
    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.textTestTitle = Utils.findRequiredViewAsType(source, R.id.text_test_title, "field 'textTestTitle'", TextView.class);
    target.textMemberGre = Utils.findRequiredViewAsType(source, R.id.text_member_gre, "field 'textMemberGre'", TextView.class);
    target.imageMemberGre = Utils.findRequiredViewAsType(source, R.id.image_member_gre, "field 'imageMemberGre'", ImageView.class);
    target.relaZunMemberGre = Utils.findRequiredViewAsType(source, R.id.rela_zun_member_gre, "field 'relaZunMemberGre'", RelativeLayout.class);
    target.textMemberPreBalance = Utils.findRequiredViewAsType(source, R.id.text_member_pre_balance, "field 'textMemberPreBalance'", TextView.class);
    target.relaPreBalance = Utils.findRequiredViewAsType(source, R.id.rela_pre_balance, "field 'relaPreBalance'", RelativeLayout.class);
    target.textMemberDisCoupon = Utils.findRequiredViewAsType(source, R.id.text_member_dis_coupon, "field 'textMemberDisCoupon'", TextView.class);
    target.relaDisCoupon = Utils.findRequiredViewAsType(source, R.id.rela_dis_coupon, "field 'relaDisCoupon'", RelativeLayout.class);
    target.btnUpdateMember = Utils.findRequiredViewAsType(source, R.id.btn_update_member, "field 'btnUpdateMember'", Button.class);
  }

  @Override
  public void unbind() {
    MemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail the null check above.
    this.target = null;

    target.imageTestBack = null;
    target.textTestTitle = null;
    target.textMemberGre = null;
    target.imageMemberGre = null;
    target.relaZunMemberGre = null;
    target.textMemberPreBalance = null;
    target.relaPreBalance = null;
    target.textMemberDisCoupon = null;
    target.relaDisCoupon = null;
    target.btnUpdateMember = null;
  }
}
