/*
 * Looks up the coupon list screen's views by resource id, stores them in the activity's fields,
 * and clears those fields again on unbind. Each lookup throws if the id is missing from the layout
 * or the view is not of the requested type, so the layout and the field types must change
 * together. The binding holds one activity reference, and unbind drops it.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CouponListActivity_ViewBinding implements Unbinder {
    private CouponListActivity target;

    /**
     * Searches the window's decor view, which holds the whole window content, so it only finds
     * views once the activity's layout has been set.
     */
    public CouponListActivity_ViewBinding(CouponListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CouponListActivity_ViewBinding(CouponListActivity target, View source) {
        this.target = target;

        target.imSerAddTitle = Utils.findRequiredViewAsType(source, R.id.im_ser_add_title, "field 'imSerAddTitle'", ImageView.class);
        target.tvSerAddreTitle = Utils.findRequiredViewAsType(source, R.id.tv_ser_addre_title, "field 'tvSerAddreTitle'", TextView.class);
        // The three separator lines are bound as plain View with findRequiredView, because no cast
        // to a subtype is needed.
        target.viewLineNo = Utils.findRequiredView(source, R.id.view_line_no, "field 'viewLineNo'");
        target.lineCoupList = Utils.findRequiredViewAsType(source, R.id.line_coup_list, "field 'lineCoupList'", RelativeLayout.class);
        target.viewLineDone = Utils.findRequiredView(source, R.id.view_line_done, "field 'viewLineDone'");
        target.lineCoupListDone = Utils.findRequiredViewAsType(source, R.id.line_coup_list_done, "field 'lineCoupListDone'", RelativeLayout.class);
        target.viewLineOver = Utils.findRequiredView(source, R.id.view_line_over, "field 'viewLineOver'");
        target.lineCoupListOver = Utils.findRequiredViewAsType(source, R.id.line_coup_list_over, "field 'lineCoupListOver'", RelativeLayout.class);
        target.tvCouponNo = Utils.findRequiredViewAsType(source, R.id.tv_coupon_no, "field 'tvCouponNo'", TextView.class);
        target.tvCouponDone = Utils.findRequiredViewAsType(source, R.id.tv_coupon_done, "field 'tvCouponDone'", TextView.class);
        target.tvCouponOver = Utils.findRequiredViewAsType(source, R.id.tv_coupon_over, "field 'tvCouponOver'", TextView.class);
    }

    @Override
    public void unbind() {
        CouponListActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a second call throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imSerAddTitle = null;
        target.tvSerAddreTitle = null;
        target.viewLineNo = null;
        target.lineCoupList = null;
        target.viewLineDone = null;
        target.lineCoupListDone = null;
        target.viewLineOver = null;
        target.lineCoupListOver = null;
        target.tvCouponNo = null;
        target.tvCouponDone = null;
        target.tvCouponOver = null;
    }
}
