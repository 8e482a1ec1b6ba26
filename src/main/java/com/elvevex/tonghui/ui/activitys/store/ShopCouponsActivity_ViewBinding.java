/*
 * Fills the activity's three view fields by id from a root view, which is the window's decor view
 * by default, and sets them back to null on unbind.
 */
package com.elvevex.tonghui.ui.activitys.store;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class ShopCouponsActivity_ViewBinding implements Unbinder {
    private ShopCouponsActivity target;

    public ShopCouponsActivity_ViewBinding(ShopCouponsActivity target) {
        // findRequiredViewAsType fails when an id is absent, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ShopCouponsActivity_ViewBinding(ShopCouponsActivity target, View source) {
        this.target = target;

        target.rcvCouponList = Utils.findRequiredViewAsType(source, R.id.rcv_coupon_list, "field 'rcvCouponList'", XRecyclerView.class);
        target.btnChat = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'btnChat'", ImageButton.class);
        target.txtChatNum = Utils.findRequiredViewAsType(source, R.id.txt_chat_num, "field 'txtChatNum'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopCouponsActivity target = this.target;
        // Because target is cleared below, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvCouponList = null;
        target.btnChat = null;
        target.txtChatNum = null;
    }
}
