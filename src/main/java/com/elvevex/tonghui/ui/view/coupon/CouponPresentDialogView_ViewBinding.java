/*
 * Connects a CouponPresentDialogView to the widgets of its layout. The constructor looks up
 * eighteen views by resource id inside a source view and stores each one in a field of the target.
 * unbind drops the target reference and sets every one of those fields back to null. A binding is
 * built once and unbound at most once, because a second unbind finds the target already cleared
 * and throws.
 */
package com.elvevex.tonghui.ui.view.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CouponPresentDialogView_ViewBinding implements Unbinder {
    /**
     * Holds the view whose fields this binding fills; unbind sets it to null, and that null is how
     * a repeated unbind is detected.
     */
    private CouponPresentDialogView target;

    public CouponPresentDialogView_ViewBinding(CouponPresentDialogView target) {
        // The one-argument form searches the target itself, so the target's layout must already be
        // inflated into it before this runs.
        this(target, target);
    }

    public CouponPresentDialogView_ViewBinding(CouponPresentDialogView target, View source) {
        this.target = target;

        // Each lookup goes through ButterKnife's required-view helper, which fails with an
        // exception naming the quoted field when the id is absent or the view has another type; a
        // layout missing any of these ids therefore cannot be bound at all.
        target.txtBack = Utils.findRequiredViewAsType(source, R.id.tv_back_dialog, "field 'txtBack'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog, "field 'txtTitle'", TextView.class);
        // txtRight is filled from the view whose id is tv_clear_dialog, so code using txtRight
        // acts on that widget.
        target.txtRight = Utils.findRequiredViewAsType(source, R.id.tv_clear_dialog, "field 'txtRight'", TextView.class);
        target.tv_coup_price_un = Utils.findRequiredViewAsType(source, R.id.tv_coup_price_un, "field 'tv_coup_price_un'", TextView.class);
        target.text_coupon_price = Utils.findRequiredViewAsType(source, R.id.text_coupon_price, "field 'text_coupon_price'", TextView.class);
        target.tv_coup_discount_un = Utils.findRequiredViewAsType(source, R.id.tv_coup_discount_un, "field 'tv_coup_discount_un'", TextView.class);
        target.text_coupon_define = Utils.findRequiredViewAsType(source, R.id.text_coupon_define, "field 'text_coupon_define'", TextView.class);
        target.text_coupon_name = Utils.findRequiredViewAsType(source, R.id.text_coupon_name, "field 'text_coupon_name'", TextView.class);
        target.text_coupon_time = Utils.findRequiredViewAsType(source, R.id.text_coupon_time, "field 'text_coupon_time'", TextView.class);
        target.tv_repeal_gits = Utils.findRequiredViewAsType(source, R.id.tv_repeal_gits, "field 'tv_repeal_gits'", TextView.class);
        target.text_coupon_factor = Utils.findRequiredViewAsType(source, R.id.text_coupon_factor, "field 'text_coupon_factor'", TextView.class);
        target.tv_send_coupon_icon = Utils.findRequiredViewAsType(source, R.id.tv_send_coupon_icon, "field 'tv_send_coupon_icon'", TextView.class);
        target.im_select_status = Utils.findRequiredViewAsType(source, R.id.im_select_status, "field 'im_select_status'", ImageView.class);
        target.line_coup_disable = Utils.findRequiredViewAsType(source, R.id.line_coup_disable, "field 'line_coup_disable'", LinearLayout.class);
        target.line_send_coup = Utils.findRequiredViewAsType(source, R.id.line_send_coup, "field 'line_send_coup'", LinearLayout.class);
        target.rela_coup_select = Utils.findRequiredViewAsType(source, R.id.rela_coup_select, "field 'rela_coup_select'", RelativeLayout.class);
        target.imgShareFriends = Utils.findRequiredViewAsType(source, R.id.img_share_friends, "field 'imgShareFriends'", ImageView.class);
        target.imgShareClub = Utils.findRequiredViewAsType(source, R.id.img_share_club, "field 'imgShareClub'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copies the field to a local so the reference can be cleared and still used to null the
        // fields below.
        CouponPresentDialogView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before touching the fields means any later unbind call throws
        // instead of silently running twice.
        this.target = null;

        // Nulling each field stops the target from keeping references to the views after the
        // binding is released; the target must not use these fields afterwards.
        target.txtBack = null;
        target.txtTitle = null;
        target.txtRight = null;
        target.tv_coup_price_un = null;
        target.text_coupon_price = null;
        target.tv_coup_discount_un = null;
        target.text_coupon_define = null;
        target.text_coupon_name = null;
        target.text_coupon_time = null;
        target.tv_repeal_gits = null;
        target.text_coupon_factor = null;
        target.tv_send_coupon_icon = null;
        target.im_select_status = null;
        target.line_coup_disable = null;
        target.line_send_coup = null;
        target.rela_coup_select = null;
        target.imgShareFriends = null;
        target.imgShareClub = null;
    }
}
