/*
 * Binds the views of OrderDetailsActivity's layout into the activity's fields and later clears
 * them. The constructor looks up each view by resource id under a root view, casts it to the
 * widget type the field expects, and assigns it; unbind then sets those same fields back to null.
 * The binding's only state is the activity reference, which is cleared during unbind. Construction
 * needs the layout already present under the root, because every lookup is required and fails
 * rather than leaving a field null.
 */
package com.elvevex.tonghui.ui.activitys.nobleDrive.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.StarBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the same activity; a null value here marks the binding as already
     * released.
     */
    private OrderDetailsActivity target;

    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // Searches from the window's decor view, so the activity's content layout must be set
        // before this constructor runs, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any view hierarchy that contains all the listed ids can serve as source, not only the
     * activity's window.
     */
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;

        // Each call finds the view with this id under source and casts it to the given class; a
        // missing id or a view of another type throws IllegalStateException, with the quoted field
        // text in the message. Assignments run in order, so a failure leaves the fields before it
        // already set and the rest untouched.
        target.imageOrderDeFromTime = Utils.findRequiredViewAsType(source, R.id.image_order_de_from_time, "field 'imageOrderDeFromTime'", ImageView.class);
        target.textOrderDeFromTimeCount = Utils.findRequiredViewAsType(source, R.id.text_order_de_from_time_count, "field 'textOrderDeFromTimeCount'", TextView.class);
        target.textOrderDeToTimeCount = Utils.findRequiredViewAsType(source, R.id.text_order_de_to_time_count, "field 'textOrderDeToTimeCount'", TextView.class);
        // Despite its prefix, this field is bound as a LinearLayout, so the layout element with
        // this id must be a LinearLayout or a subclass of it.
        target.relaOrderDeToTime = Utils.findRequiredViewAsType(source, R.id.rela_order_de_to_time, "field 'relaOrderDeToTime'", LinearLayout.class);
        target.imageOrderDeFromAdd = Utils.findRequiredViewAsType(source, R.id.image_order_de_from_add, "field 'imageOrderDeFromAdd'", ImageView.class);
        target.textOrderDeFromAddCount = Utils.findRequiredViewAsType(source, R.id.text_order_de_from_add_count, "field 'textOrderDeFromAddCount'", TextView.class);
        target.textOrderDeFromToCount = Utils.findRequiredViewAsType(source, R.id.text_order_de_from_to_count, "field 'textOrderDeFromToCount'", TextView.class);
        target.textOrderDePassenger = Utils.findRequiredViewAsType(source, R.id.text_order_de_passenger, "field 'textOrderDePassenger'", TextView.class);
        target.textOrderDePassengerCount = Utils.findRequiredViewAsType(source, R.id.text_order_de_passenger_count, "field 'textOrderDePassengerCount'", TextView.class);
        target.textOrderDeNode = Utils.findRequiredViewAsType(source, R.id.text_order_de_node, "field 'textOrderDeNode'", TextView.class);
        target.textOrderDeNodeCount = Utils.findRequiredViewAsType(source, R.id.text_order_de_node_count, "field 'textOrderDeNodeCount'", TextView.class);
        // The layout element with this id must be a RelativeLayout, or the cast inside the lookup
        // fails.
        target.rela_n_order_btn = Utils.findRequiredViewAsType(source, R.id.rela_n_order_btn, "field 'rela_n_order_btn'", RelativeLayout.class);
        target.relaOrderDeNode = Utils.findRequiredViewAsType(source, R.id.rela_order_de_node, "field 'relaOrderDeNode'", LinearLayout.class);
        target.textOrderDeStatus = Utils.findRequiredViewAsType(source, R.id.text_order_de_status, "field 'textOrderDeStatus'", TextView.class);
        target.textOrderDeDetailCar = Utils.findRequiredViewAsType(source, R.id.text_order_de_detail_car, "field 'textOrderDeDetailCar'", TextView.class);
        // The view behind this id must be a CircleImageView from the circleimageview library, not
        // a plain ImageView.
        target.imageDriver = Utils.findRequiredViewAsType(source, R.id.image_driver, "field 'imageDriver'", CircleImageView.class);
        target.textOrderDeDriverName = Utils.findRequiredViewAsType(source, R.id.text_order_de_driver_name, "field 'textOrderDeDriverName'", TextView.class);
        target.line_order_de_from_to_count = Utils.findRequiredViewAsType(source, R.id.line_order_de_from_to_count, "field 'line_order_de_from_to_count'", LinearLayout.class);
        target.lineOrderDeMess = Utils.findRequiredViewAsType(source, R.id.line_order_de_mess, "field 'lineOrderDeMess'", LinearLayout.class);
        target.lineOrderDeCell = Utils.findRequiredViewAsType(source, R.id.line_order_de_cell, "field 'lineOrderDeCell'", LinearLayout.class);
        target.lineOrderDeSeriver = Utils.findRequiredViewAsType(source, R.id.line_order_de_seriver, "field 'lineOrderDeSeriver'", LinearLayout.class);
        target.textOrderDePrePrice = Utils.findRequiredViewAsType(source, R.id.text_order_de_pre_price, "field 'textOrderDePrePrice'", TextView.class);
        target.textOrderDePrePriceCount = Utils.findRequiredViewAsType(source, R.id.text_order_de_pre_price_count, "field 'textOrderDePrePriceCount'", TextView.class);
        target.textOrderDePayKindCount = Utils.findRequiredViewAsType(source, R.id.text_order_de_pay_kind_count, "field 'textOrderDePayKindCount'", TextView.class);
        target.textOrderDeNumCount = Utils.findRequiredViewAsType(source, R.id.text_order_de_num_count, "field 'textOrderDeNumCount'", TextView.class);
        target.textOrderDeTime = Utils.findRequiredViewAsType(source, R.id.text_order_de_time, "field 'textOrderDeTime'", TextView.class);
        target.btnOrderDetailOrderPay = Utils.findRequiredViewAsType(source, R.id.btn_order_detail_order_pay, "field 'btnOrderDetailOrderPay'", Button.class);
        target.image_order_de_to_time = Utils.findRequiredViewAsType(source, R.id.image_order_de_to_time, "field 'image_order_de_to_time'", ImageView.class);
        target.btnOrderDetailOrder = Utils.findRequiredViewAsType(source, R.id.btn_order_detail_order, "field 'btnOrderDetailOrder'", Button.class);
        // The lookup casts to the app's own StarBar widget, so the layout must declare that class
        // for this id.
        target.starNOrder = Utils.findRequiredViewAsType(source, R.id.star_n_order, "field 'starNOrder'", StarBar.class);
        target.text_order_de_passenger_num = Utils.findRequiredViewAsType(source, R.id.text_order_de_passenger_num, "field 'text_order_de_passenger_num'", TextView.class);
        target.textOrderDeDriverStar = Utils.findRequiredViewAsType(source, R.id.text_order_de_driver_star, "field 'textOrderDeDriverStar'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first while the fields below are still
        // reached through the copy.
        OrderDetailsActivity target = this.target;
        // A second unbind call lands here, because the reference was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before clearing the fields means the binding no longer holds the
        // activity, even though the work below still uses the local copy.
        this.target = null;

        // Each field set in the constructor is nulled here, so the activity stops holding its
        // views after unbind. Any field added to the constructor needs a matching line in this
        // list.
        target.imageOrderDeFromTime = null;
        target.textOrderDeFromTimeCount = null;
        target.textOrderDeToTimeCount = null;
        target.relaOrderDeToTime = null;
        target.imageOrderDeFromAdd = null;
        target.textOrderDeFromAddCount = null;
        target.textOrderDeFromToCount = null;
        target.textOrderDePassenger = null;
        target.textOrderDePassengerCount = null;
        target.textOrderDeNode = null;
        target.textOrderDeNodeCount = null;
        target.rela_n_order_btn = null;
        target.relaOrderDeNode = null;
        target.textOrderDeStatus = null;
        target.textOrderDeDetailCar = null;
        target.imageDriver = null;
        target.textOrderDeDriverName = null;
        target.line_order_de_from_to_count = null;
        target.lineOrderDeMess = null;
        target.lineOrderDeCell = null;
        target.lineOrderDeSeriver = null;
        target.textOrderDePrePrice = null;
        target.textOrderDePrePriceCount = null;
        target.textOrderDePayKindCount = null;
        target.textOrderDeNumCount = null;
        target.textOrderDeTime = null;
        target.btnOrderDetailOrderPay = null;
        target.image_order_de_to_time = null;
        target.btnOrderDetailOrder = null;
        target.starNOrder = null;
        target.text_order_de_passenger_num = null;
        target.textOrderDeDriverStar = null;
    }
}
