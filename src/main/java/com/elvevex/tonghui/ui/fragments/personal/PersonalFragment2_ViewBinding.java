/*
 * Fills the view fields of a PersonalFragment2 from its inflated layout and later clears them. The
 * constructor looks up each view by id under source and stores it on the target. Every call except
 * the one for fakeStatusBar also checks the view's class. unbind then sets every one of those
 * fields back to null and drops the target reference. The constructor must run before the fragment
 * touches the fields, and unbind can succeed only once per binding object.
 */
package com.elvevex.tonghui.ui.fragments.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.NaviItemView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalFragment2_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills; unbind sets it to null, and a null value marks
   * the binding as already used up.
   */
  private PersonalFragment2 target;

  public PersonalFragment2_ViewBinding(PersonalFragment2 target, View source) {
    this.target = target;

    // Looked up without a type check, so fakeStatusBar stays a plain View; the quoted field name
    // is only used in the error Butter Knife raises when the id is missing from source.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    // Each typed lookup fails at bind time, naming the field, if the id is absent from source or
    // the view is not of the given class, rather than leaving a null or a mis-cast field.
    target.imgTopBg = Utils.findRequiredViewAsType(source, R.id.img_top_bg, "field 'imgTopBg'", ImageView.class);
    target.imgPersonalSetting = Utils.findRequiredViewAsType(source, R.id.img_personal_setting, "field 'imgPersonalSetting'", ImageView.class);
    target.imgPersonalMsg = Utils.findRequiredViewAsType(source, R.id.img_personal_msg, "field 'imgPersonalMsg'", ImageView.class);
    target.txtPersonalMsgCnt = Utils.findRequiredViewAsType(source, R.id.txt_personal_msg_cnt, "field 'txtPersonalMsgCnt'", TextView.class);
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", CircleImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.llSignIn = Utils.findRequiredViewAsType(source, R.id.ll_sign_in, "field 'llSignIn'", LinearLayout.class);
    target.llPrePayCard = Utils.findRequiredViewAsType(source, R.id.ll_pre_pay_card, "field 'llPrePayCard'", LinearLayout.class);
    target.txtPrePayCardNum = Utils.findRequiredViewAsType(source, R.id.txt_pre_pay_card_num, "field 'txtPrePayCardNum'", TextView.class);
    target.llDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.ll_discount_coupon, "field 'llDiscountCoupon'", LinearLayout.class);
    target.txtDiscountCouponNum = Utils.findRequiredViewAsType(source, R.id.txt_discount_coupon_num, "field 'txtDiscountCouponNum'", TextView.class);
    target.llCredits = Utils.findRequiredViewAsType(source, R.id.ll_credits, "field 'llCredits'", LinearLayout.class);
    target.txtCreditsNum = Utils.findRequiredViewAsType(source, R.id.txt_credits_num, "field 'txtCreditsNum'", TextView.class);
    // The id niv_my_limit does not match the field name nivLimit, so renaming either side means
    // editing this line by hand.
    target.nivLimit = Utils.findRequiredViewAsType(source, R.id.niv_my_limit, "field 'nivLimit'", NaviItemView.class);
    target.nivGarage = Utils.findRequiredViewAsType(source, R.id.niv_my_garage, "field 'nivGarage'", NaviItemView.class);
    target.nivVip = Utils.findRequiredViewAsType(source, R.id.niv_vip, "field 'nivVip'", NaviItemView.class);
    target.nivKf = Utils.findRequiredViewAsType(source, R.id.niv_kf, "field 'nivKf'", NaviItemView.class);
    target.nivInvite = Utils.findRequiredViewAsType(source, R.id.niv_invite, "field 'nivInvite'", NaviItemView.class);
    target.nivManual = Utils.findRequiredViewAsType(source, R.id.niv_manual, "field 'nivManual'", NaviItemView.class);
    target.nivPartner = Utils.findRequiredViewAsType(source, R.id.niv_partner, "field 'nivPartner'", NaviItemView.class);
    target.nivFeedback = Utils.findRequiredViewAsType(source, R.id.niv_feedback, "field 'nivFeedback'", NaviItemView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first and the fragment's views can still be
    // reached through the local.
    PersonalFragment2 target = this.target;
    // A second unbind finds the field already null and throws instead of doing nothing, so callers
    // must unbind each binding exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor has a matching null here, so the fragment object no longer
    // references the views after unbind; a field added above needs a line here too.
    target.fakeStatusBar = null;
    target.imgTopBg = null;
    target.imgPersonalSetting = null;
    target.imgPersonalMsg = null;
    target.txtPersonalMsgCnt = null;
    target.imageHead = null;
    target.textName = null;
    target.llSignIn = null;
    target.llPrePayCard = null;
    target.txtPrePayCardNum = null;
    target.llDiscountCoupon = null;
    target.txtDiscountCouponNum = null;
    target.llCredits = null;
    target.txtCreditsNum = null;
    target.nivLimit = null;
    target.nivGarage = null;
    target.nivVip = null;
    target.nivKf = null;
    target.nivInvite = null;
    target.nivManual = null;
    target.nivPartner = null;
    target.nivFeedback = null;
  }
}
