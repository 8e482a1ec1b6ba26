/*
 * Binds the views of PayActivity's layout into its eighteen view fields and clears them again. The
 * constructor resolves each field by resource id under a root view and casts it to the field's
 * widget type. Unbind nulls the same fields and can succeed only once per binding. Construction
 * requires all ids to be present, since each lookup throws instead of returning null.
 */
package com.elvevex.tonghui.ui.activitys.nobleDrive.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.ToogleButton;

public class PayActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards, which unbind uses to reject a repeated
     * call.
     */
    private PayActivity target;

    public PayActivity_ViewBinding(PayActivity target) {
        // Uses the window's decor view as the root, so the content layout must already be set on
        // the activity.
        this(target, target.getWindow().getDecorView());
    }

    public PayActivity_ViewBinding(PayActivity target, View source) {
        this.target = target;

        // Bound as a TextView whatever its name suggests, so the element with this id must be a
        // TextView. A missing or mistyped view throws IllegalStateException with the quoted field
        // text.
        target.imagePayGoodsName = Utils.findRequiredViewAsType(source, R.id.image_pay_goods_name, "field 'imagePayGoodsName'", TextView.class);
        target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
        target.textPayNum = Utils.findRequiredViewAsType(source, R.id.text_pay_num, "field 'textPayNum'", TextView.class);
        target.WeChatPay = Utils.findRequiredViewAsType(source, R.id.WeChat_pay, "field 'WeChatPay'", ImageView.class);
        target.AlipayPay = Utils.findRequiredViewAsType(source, R.id.Alipay_pay, "field 'AlipayPay'", ImageView.class);
        target.UnionPay = Utils.findRequiredViewAsType(source, R.id.Union_pay, "field 'UnionPay'", ImageView.class);
        target.relaLimitPay = Utils.findRequiredViewAsType(source, R.id.rela_limit_pay, "field 'relaLimitPay'", RelativeLayout.class);
        target.offlinePay = Utils.findRequiredViewAsType(source, R.id.offline_pay, "field 'offlinePay'", ImageView.class);
        target.btnPayWay = Utils.findRequiredViewAsType(source, R.id.btn_pay_way, "field 'btnPayWay'", Button.class);
        target.tvCardPayCount = Utils.findRequiredViewAsType(source, R.id.tv_card_pay_count, "field 'tvCardPayCount'", TextView.class);
        target.tvRedPacketCount = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_count, "field 'tvRedPacketCount'", TextView.class);
        target.relaIntre = Utils.findRequiredViewAsType(source, R.id.rela_intre, "field 'relaIntre'", RelativeLayout.class);
        target.relaRedPacket = Utils.findRequiredViewAsType(source, R.id.rela_red_packet, "field 'relaRedPacket'", RelativeLayout.class);
        target.tvIntegralCount = Utils.findRequiredViewAsType(source, R.id.tv_integral_count, "field 'tvIntegralCount'", TextView.class);
        target.imageIntoTip = Utils.findRequiredViewAsType(source, R.id.image_into_tip, "field 'imageIntoTip'", ImageView.class);
        // The cast targets the app's ToogleButton widget, which the layout must declare for this
        // id.
        target.toogleButtonIntegral = Utils.findRequiredViewAsType(source, R.id.toogleButton_integral, "field 'toogleButtonIntegral'", ToogleButton.class);
        target.tvPayHeadCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_head_count, "field 'tvPayHeadCount'", TextView.class);
        target.tvPayHeadDetail = Utils.findRequiredViewAsType(source, R.id.tv_pay_head_detail, "field 'tvPayHeadDetail'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local so the field can be cleared while the fields below are still nulled
        // through the copy.
        PayActivity target = this.target;
        // Reached on a second unbind call, after the first has cleared the reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same fields the constructor set, so the activity drops its view references;
        // this list must stay in step with the constructor's.
        target.imagePayGoodsName = null;
        target.tv_pay_price = null;
        target.textPayNum = null;
        target.WeChatPay = null;
        target.AlipayPay = null;
        target.UnionPay = null;
        target.relaLimitPay = null;
        target.offlinePay = null;
        target.btnPayWay = null;
        target.tvCardPayCount = null;
        target.tvRedPacketCount = null;
        target.relaIntre = null;
        target.relaRedPacket = null;
        target.tvIntegralCount = null;
        target.imageIntoTip = null;
        target.toogleButtonIntegral = null;
        target.tvPayHeadCount = null;
        target.tvPayHeadDetail = null;
    }
}
