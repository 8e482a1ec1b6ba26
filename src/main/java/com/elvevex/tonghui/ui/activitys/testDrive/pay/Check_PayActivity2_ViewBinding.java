/*
 * Binds the views of Check_PayActivity2's layout to that activity's fields, then clears those
 * fields again. The constructor looks up each view by resource ID and assigns it to the matching
 * field. These views cover a countdown, reservation details, a list, five payment-option rows with
 * their select marks, red-packet and integral rows, price texts, a confirm button and three time
 * labels. The activity must already have its content view set when binding happens. unbind() must
 * be called at most once per binding, after which the activity's view fields are all null.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.ToogleButton;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep the returned object and release its
 * view references through unbind().
 */
public class Check_PayActivity2_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays non-null from construction until the first unbind(), which
   * uses the null value to detect a second call.
   */
  private Check_PayActivity2 target;

  /**
   * Searches the window's decor view, so setContentView must have run first; otherwise the lookups
   * find no children and the first required view fails.
   */
  public Check_PayActivity2_ViewBinding(Check_PayActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches under the given root, so the layout under source must contain every ID below. Each
   * lookup throws IllegalStateException if its ID is missing or the view has the wrong class.
   */
  public Check_PayActivity2_ViewBinding(Check_PayActivity2 target, View source) {
    this.target = target;

    // The quoted field text only feeds ButterKnife's error message, which names the field that
    // failed to bind.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.payCountdownView = Utils.findRequiredViewAsType(source, R.id.pay_countdownView, "field 'payCountdownView'", CountdownView.class);
    target.textReserveCarName = Utils.findRequiredViewAsType(source, R.id.text_reserve_car_name, "field 'textReserveCarName'", TextView.class);
    target.textReserveCarNameTitle = Utils.findRequiredViewAsType(source, R.id.text_reserve_car_name_title, "field 'textReserveCarNameTitle'", TextView.class);
    target.textReserveCarShop = Utils.findRequiredViewAsType(source, R.id.text_reserve_car_shop, "field 'textReserveCarShop'", TextView.class);
    target.imageReservePho = Utils.findRequiredViewAsType(source, R.id.image_reserve_pho, "field 'imageReservePho'", ImageView.class);
    // Typed as LinearLayout, so the view with this ID must be a LinearLayout or subclass; any
    // other layout class fails the cast at bind time.
    target.relaModifyTimeInfo = Utils.findRequiredViewAsType(source, R.id.rela_modify_time_info, "field 'relaModifyTimeInfo'", LinearLayout.class);
    target.xrcCheck = Utils.findRequiredViewAsType(source, R.id.xrc_check, "field 'xrcCheck'", XRecyclerView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image1'", ImageView.class);
    target.imageWeChatSelect = Utils.findRequiredViewAsType(source, R.id.image_weChat_select, "field 'imageWeChatSelect'", ImageView.class);
    target.relaWechat = Utils.findRequiredViewAsType(source, R.id.rela_wechat, "field 'relaWechat'", RelativeLayout.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image2'", ImageView.class);
    target.imageAlipaySelect = Utils.findRequiredViewAsType(source, R.id.image_Alipay_select, "field 'imageAlipaySelect'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image3'", ImageView.class);
    target.imageUnionSelect = Utils.findRequiredViewAsType(source, R.id.image_Union_select, "field 'imageUnionSelect'", ImageView.class);
    target.relaUn = Utils.findRequiredViewAsType(source, R.id.rela_un, "field 'relaUn'", RelativeLayout.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.image_4, "field 'image4'", ImageView.class);
    target.imageLimitSelect = Utils.findRequiredViewAsType(source, R.id.image_Limit_select, "field 'imageLimitSelect'", ImageView.class);
    target.relaLimit = Utils.findRequiredViewAsType(source, R.id.rela_limit, "field 'relaLimit'", RelativeLayout.class);
    target.image5 = Utils.findRequiredViewAsType(source, R.id.image_5, "field 'image5'", ImageView.class);
    // Unlike Check_PayActivity_ViewBinding, this binding also requires the fifth payment row:
    // image_5, image_pay_card_select and rela_pay_card.
    target.imagePayCardSelect = Utils.findRequiredViewAsType(source, R.id.image_pay_card_select, "field 'imagePayCardSelect'", ImageView.class);
    target.relaPayCard = Utils.findRequiredViewAsType(source, R.id.rela_pay_card, "field 'relaPayCard'", RelativeLayout.class);
    target.textCheckPayAllPrice = Utils.findRequiredViewAsType(source, R.id.text_check_pay_all_price, "field 'textCheckPayAllPrice'", TextView.class);
    target.tvCheckPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_check_pay_price, "field 'tvCheckPayPrice'", TextView.class);
    target.btnCheckPayInto = Utils.findRequiredViewAsType(source, R.id.btn_check_pay_into, "field 'btnCheckPayInto'", Button.class);
    target.tvRedPacketCount = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_count, "field 'tvRedPacketCount'", TextView.class);
    target.relaRedPacket = Utils.findRequiredViewAsType(source, R.id.rela_red_packet, "field 'relaRedPacket'", RelativeLayout.class);
    target.tvIntegralCount = Utils.findRequiredViewAsType(source, R.id.tv_integral_count, "field 'tvIntegralCount'", TextView.class);
    target.imageIntoTip = Utils.findRequiredViewAsType(source, R.id.image_into_tip, "field 'imageIntoTip'", ImageView.class);
    // Cast to the app's own ToogleButton widget, so the layout must declare that class for this
    // ID.
    target.toogleButtonIntegral = Utils.findRequiredViewAsType(source, R.id.toogleButton_integral, "field 'toogleButtonIntegral'", ToogleButton.class);
    target.relaIntre = Utils.findRequiredViewAsType(source, R.id.rela_intre, "field 'relaIntre'", RelativeLayout.class);
    target.lineCheckBottom = Utils.findRequiredViewAsType(source, R.id.line_check_bottom, "field 'lineCheckBottom'", RelativeLayout.class);
    target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'tvPickTime'", TextView.class);
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local first, so the fields can still be cleared after the instance
    // field is nulled.
    Check_PayActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before clearing the views makes any later unbind() hit the check above and
    // throw, instead of silently clearing again.
    this.target = null;

    // Sets every field assigned in the constructor back to null so the activity stops holding
    // views; a field bound above but left out here would keep its view alive.
    target.imageBack = null;
    target.payCountdownView = null;
    target.textReserveCarName = null;
    target.textReserveCarNameTitle = null;
    target.textReserveCarShop = null;
    target.imageReservePho = null;
    target.relaModifyTimeInfo = null;
    target.xrcCheck = null;
    target.image1 = null;
    target.imageWeChatSelect = null;
    target.relaWechat = null;
    target.image2 = null;
    target.imageAlipaySelect = null;
    target.image3 = null;
    target.imageUnionSelect = null;
    target.relaUn = null;
    target.image4 = null;
    target.imageLimitSelect = null;
    target.relaLimit = null;
    target.image5 = null;
    target.imagePayCardSelect = null;
    target.relaPayCard = null;
    target.textCheckPayAllPrice = null;
    target.tvCheckPayPrice = null;
    target.btnCheckPayInto = null;
    target.tvRedPacketCount = null;
    target.relaRedPacket = null;
    target.tvIntegralCount = null;
    target.imageIntoTip = null;
    target.toogleButtonIntegral = null;
    target.relaIntre = null;
    target.lineCheckBottom = null;
    target.tvPickTime = null;
    target.tvSelectTime = null;
    target.tvReturnTime = null;
  }
}
