/*
 * Binds CouponActivity's confirm button, XRecyclerView, back image and title text by their view
 * ids, and clears all four on unbind. The one-argument constructor searches under the window's
 * decor view. Each lookup throws if its id is missing or has another view type.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class CouponActivity_ViewBinding implements Unbinder {
    private CouponActivity target;

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target) {
        // Binding on the decor view lets activity fields resolve against the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target, View source) {
        this.target = target;

        target.btnRedPacket = Utils.findRequiredViewAsType(source, R.id.btn_red_packet, "field 'btnRedPacket'", Button.class);
        target.rcvCoupon = Utils.findRequiredViewAsType(source, R.id.rcv_coupon, "field 'rcvCoupon'", XRecyclerView.class);
        target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
        target.textTestTitle = Utils.findRequiredViewAsType(source, R.id.text_test_title, "field 'textTestTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CouponActivity target = this.target;
        // The target is nulled before the fields, so a repeated unbind fails here instead of
        // touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnRedPacket = null;
        target.rcvCoupon = null;
        target.imageTestBack = null;
        target.textTestTitle = null;
    }
}
