/*
 * Binds the views of Check_PayActivity's layout to that activity's fields, then clears those
 * fields again. The constructor resolves each ID to a typed view and stores it on the activity.
 * unbind() later drops the same references and marks the binding as spent. The set covers the
 * reservation details, a countdown, a list, four payment-option rows, red-packet and integral
 * rows, the price texts, the confirm button and three time labels. Binding must happen after the
 * activity's content view is set, and unbind() must not be called twice.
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
 * Returned to the activity as a ButterKnife Unbinder; the activity calls unbind() on it when its
 * views should no longer be referenced.
 */
public class Check_PayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); that method treats a null here as proof that the
     * bindings were already cleared.
     */
    private Check_PayActivity target;

    /**
     * Uses the window's decor view as the search root, so setContentView must precede this call;
     * otherwise the views are not inflated yet and the first required lookup throws.
     */
    public Check_PayActivity_ViewBinding(Check_PayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every ID below must exist under source with a compatible class, or ButterKnife throws
     * IllegalStateException naming the quoted field.
     */
    public Check_PayActivity_ViewBinding(Check_PayActivity target, View source) {
        this.target = target;

        target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
        target.payCountdownView = Utils.findRequiredViewAsType(source, R.id.pay_countdownView, "field 'payCountdownView'", CountdownView.class);
        target.textReserveCarName = Utils.findRequiredViewAsType(source, R.id.text_reserve_car_name, "field 'textReserveCarName'", TextView.class);
        target.textReserveCarNameTitle = Utils.findRequiredViewAsType(source, R.id.text_reserve_car_name_title, "field 'textReserveCarNameTitle'", TextView.class);
        target.textReserveCarShop = Utils.findRequiredViewAsType(source, R.id.text_reserve_car_shop, "field 'textReserveCarShop'", TextView.class);
        target.imageReservePho = Utils.findRequiredViewAsType(source, R.id.image_reserve_pho, "field 'imageReservePho'", ImageView.class);
        // Bound as LinearLayout, so the view with ID rela_modify_time_info must be a LinearLayout
        // or subclass of it.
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
        // Only four payment rows are bound here; the layout needs no image_5,
        // image_pay_card_select or rela_pay_card, unlike the Check_PayActivity2 binding.
        target.relaLimit = Utils.findRequiredViewAsType(source, R.id.rela_limit, "field 'relaLimit'", RelativeLayout.class);
        target.textCheckPayAllPrice = Utils.findRequiredViewAsType(source, R.id.text_check_pay_all_price, "field 'textCheckPayAllPrice'", TextView.class);
        target.tvCheckPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_check_pay_price, "field 'tvCheckPayPrice'", TextView.class);
        target.btnCheckPayInto = Utils.findRequiredViewAsType(source, R.id.btn_check_pay_into, "field 'btnCheckPayInto'", Button.class);
        target.tvRedPacketCount = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_count, "field 'tvRedPacketCount'", TextView.class);
        target.relaRedPacket = Utils.findRequiredViewAsType(source, R.id.rela_red_packet, "field 'relaRedPacket'", RelativeLayout.class);
        target.tvIntegralCount = Utils.findRequiredViewAsType(source, R.id.tv_integral_count, "field 'tvIntegralCount'", TextView.class);
        target.imageIntoTip = Utils.findRequiredViewAsType(source, R.id.image_into_tip, "field 'imageIntoTip'", ImageView.class);
        // Cast to the app's ToogleButton widget; a layout declaring a different class under this
        // ID fails at bind time.
        target.toogleButtonIntegral = Utils.findRequiredViewAsType(source, R.id.toogleButton_integral, "field 'toogleButtonIntegral'", ToogleButton.class);
        target.relaIntre = Utils.findRequiredViewAsType(source, R.id.rela_intre, "field 'relaIntre'", RelativeLayout.class);
        target.lineCheckBottom = Utils.findRequiredViewAsType(source, R.id.line_check_bottom, "field 'lineCheckBottom'", RelativeLayout.class);
        target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'tvPickTime'", TextView.class);
        target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
        target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local so the instance field can be cleared first while the
        // local is still used to null out the views.
        Check_PayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Once this is null, a repeated unbind() throws at the check above rather than running the
        // clearing twice.
        this.target = null;

        // Clears every view field that the constructor set, so the activity no longer keeps those
        // views reachable after unbinding.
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
