/*
 * Binds the view fields of RefundPayActivity to views in its layout and clears them on unbind.
 * Most lookups check the view's class as well as its presence. The required-view helpers raise an
 * error naming the field when an id is absent, so the layout must contain every id used here.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class RefundPayActivity_ViewBinding implements Unbinder {
  private RefundPayActivity target;

  public RefundPayActivity_ViewBinding(RefundPayActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RefundPayActivity_ViewBinding(RefundPayActivity target, View source) {
    this.target = target;

    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.imageTestRight = Utils.findRequiredViewAsType(source, R.id.image_test_right, "field 'imageTestRight'", ImageView.class);
    target.tvRefundPayCount = Utils.findRequiredViewAsType(source, R.id.tv_refund_pay_count, "field 'tvRefundPayCount'", TextView.class);
    // image1 to image4 are bound as ImageView fields just like the select icons, and each needs
    // its own id in the layout.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image1'", ImageView.class);
    target.imageWeChatSelect = Utils.findRequiredViewAsType(source, R.id.image_weChat_select, "field 'imageWeChatSelect'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image2'", ImageView.class);
    target.imageAlipaySelect = Utils.findRequiredViewAsType(source, R.id.image_Alipay_select, "field 'imageAlipaySelect'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image3'", ImageView.class);
    target.imageUnionSelect = Utils.findRequiredViewAsType(source, R.id.image_Union_select, "field 'imageUnionSelect'", ImageView.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.image_4, "field 'image4'", ImageView.class);
    target.imageLimitSelect = Utils.findRequiredViewAsType(source, R.id.image_Limit_select, "field 'imageLimitSelect'", ImageView.class);
    // This is the only lookup without a type check, so any View subclass is accepted and the field
    // only needs to hold a plain View.
    target.view_weiChat_line = Utils.findRequiredView(source, R.id.view_weiChat_line, "field 'view_weiChat_line'");
    target.relaLimit = Utils.findRequiredViewAsType(source, R.id.rela_limit, "field 'relaLimit'", RelativeLayout.class);
    target.tvRefundTitle = Utils.findRequiredViewAsType(source, R.id.tv_refund_title, "field 'tvRefundTitle'", TextView.class);
    target.relaWechat = Utils.findRequiredViewAsType(source, R.id.rela_wechat, "field 'relaWechat'", RelativeLayout.class);
    target.relaUn = Utils.findRequiredViewAsType(source, R.id.rela_un, "field 'relaUn'", RelativeLayout.class);
    // Lookups run in order, so an exception from an earlier missing id leaves this and every later
    // field unassigned.
    target.btnRefundPayInto = Utils.findRequiredViewAsType(source, R.id.btn_refund_pay_into, "field 'btnRefundPayInto'", Button.class);
  }

  @Override
  public void unbind() {
    RefundPayActivity target = this.target;
    // A second unbind throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set to null here, including view_weiChat_line, so a
    // field added to one list must also be added to the other.
    target.imageTestBack = null;
    target.imageTestRight = null;
    target.tvRefundPayCount = null;
    target.image1 = null;
    target.imageWeChatSelect = null;
    target.image2 = null;
    target.imageAlipaySelect = null;
    target.image3 = null;
    target.imageUnionSelect = null;
    target.image4 = null;
    target.imageLimitSelect = null;
    target.view_weiChat_line = null;
    target.relaLimit = null;
    target.tvRefundTitle = null;
    target.relaWechat = null;
    target.relaUn = null;
    target.btnRefundPayInto = null;
  }
}
