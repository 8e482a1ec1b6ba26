/*
 * Looks up the views of an OrderDetailsActivity_2 and stores them in its fields, and unbind() sets
 * them back to null. Each lookup is required and type-checked, so a layout that lacks one of these
 * ids, or uses a different widget class, fails as soon as the binding is created. The decor-view
 * constructor searches the whole window, and the other constructor accepts any root view.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderDetailsActivity_2_ViewBinding implements Unbinder {
  private OrderDetailsActivity_2 target;

  public OrderDetailsActivity_2_ViewBinding(OrderDetailsActivity_2 target) {
    // Uses the decor view so that views anywhere in the window, including included layouts, can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_2_ViewBinding(OrderDetailsActivity_2 target, View source) {
    this.target = target;

    // Several field names differ from their ids, for example ivMapCarDetails uses map_car_details.
    // When renaming a layout id, find it by the id argument rather than by the field name.
    target.ivMapCarDetails = Utils.findRequiredViewAsType(source, R.id.map_car_details, "field 'ivMapCarDetails'", ImageView.class);
    target.tvOrderDetailBrandnmSeriesnm = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_brandnm_seriesnm, "field 'tvOrderDetailBrandnmSeriesnm'", TextView.class);
    target.tvOrderDetailStyle = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_style, "field 'tvOrderDetailStyle'", TextView.class);
    // The store name, service time, logo and address fields use short generic ids (tv_storename,
    // tv_servicetime, iv_logo, tv_address). The layout must contain exactly one view with each of
    // these ids, or the lookup may match the wrong view.
    target.tvOrderDetailStorenm = Utils.findRequiredViewAsType(source, R.id.tv_storename, "field 'tvOrderDetailStorenm'", TextView.class);
    target.tvOrderDetailBusinessTime = Utils.findRequiredViewAsType(source, R.id.tv_servicetime, "field 'tvOrderDetailBusinessTime'", TextView.class);
    // The logo is cast to CircleImageView, so the layout must use that class for iv_logo.
    target.ivOrderDetailStorelogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivOrderDetailStorelogo'", CircleImageView.class);
    target.tvOrderDetailStoreaddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvOrderDetailStoreaddress'", TextView.class);
    target.tvOrderDetailOrderstate = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_orderstate, "field 'tvOrderDetailOrderstate'", TextView.class);
    target.tvOrderDetailTestdrivecost = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_testdrivecost, "field 'tvOrderDetailTestdrivecost'", TextView.class);
    // Although btOrderDetailCarState and the detail field carry "bt" prefixes, they are bound as
    // TextView, so the activity can only use TextView methods on them.
    target.btOrderDetailCarState = Utils.findRequiredViewAsType(source, R.id.bt_order_detail_car_state, "field 'btOrderDetailCarState'", TextView.class);
    target.tvOrderDetailCarStateDetail = Utils.findRequiredViewAsType(source, R.id.bt_order_detail_car_state_detail, "field 'tvOrderDetailCarStateDetail'", TextView.class);
    // The Banner from the com.youth.banner library is type-checked like the others, so replacing
    // it with another widget also needs a change here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.imReAdd = Utils.findRequiredViewAsType(source, R.id.im_re_add, "field 'imReAdd'", ImageView.class);
    target.textReAdd = Utils.findRequiredViewAsType(source, R.id.text_re_add, "field 'textReAdd'", TextView.class);
    target.tvOrderDetailOrderno = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_orderno, "field 'tvOrderDetailOrderno'", TextView.class);
    target.tvOrderDetailExtraService = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_extra_service, "field 'tvOrderDetailExtraService'", TextView.class);
    target.btnResetPayOrder = Utils.findRequiredViewAsType(source, R.id.btn_reset_pay_order, "field 'btnResetPayOrder'", Button.class);
    target.btOrderCancellat = Utils.findRequiredViewAsType(source, R.id.bt_order_cancellat, "field 'btOrderCancellat'", Button.class);
    // The state block must be a ConstraintLayout and the following blocks RelativeLayouts.
    // Switching a container type in the XML makes the cast check throw.
    target.clOrderState = Utils.findRequiredViewAsType(source, R.id.cl_order_state, "field 'clOrderState'", ConstraintLayout.class);
    target.llSjfy = Utils.findRequiredViewAsType(source, R.id.ll_sjfy, "field 'llSjfy'", RelativeLayout.class);
    target.ll_re_add = Utils.findRequiredViewAsType(source, R.id.ll_re_add, "field 'll_re_add'", RelativeLayout.class);
    target.llOrderDetailExtraService = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_extra_service, "field 'llOrderDetailExtraService'", RelativeLayout.class);
    target.llOrderDetailBailstate = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_bailstate, "field 'llOrderDetailBailstate'", RelativeLayout.class);
    target.llCheckCarList = Utils.findRequiredViewAsType(source, R.id.ll_check_car_list, "field 'llCheckCarList'", RelativeLayout.class);
    target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'tvPickTime'", TextView.class);
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local so the member can be reset before the fields are cleared.
    OrderDetailsActivity_2 target = this.target;
    // Guards against a second unbind(), which would otherwise silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference that the constructor set, field for field, so the views can be
    // garbage-collected with the window.
    target.ivMapCarDetails = null;
    target.tvOrderDetailBrandnmSeriesnm = null;
    target.tvOrderDetailStyle = null;
    target.tvOrderDetailStorenm = null;
    target.tvOrderDetailBusinessTime = null;
    target.ivOrderDetailStorelogo = null;
    target.tvOrderDetailStoreaddress = null;
    target.tvOrderDetailOrderstate = null;
    target.tvOrderDetailTestdrivecost = null;
    target.btOrderDetailCarState = null;
    target.tvOrderDetailCarStateDetail = null;
    target.banner = null;
    target.imReAdd = null;
    target.textReAdd = null;
    target.tvOrderDetailOrderno = null;
    target.tvOrderDetailExtraService = null;
    target.btnResetPayOrder = null;
    target.btOrderCancellat = null;
    target.clOrderState = null;
    target.llSjfy = null;
    target.ll_re_add = null;
    target.llOrderDetailExtraService = null;
    target.llOrderDetailBailstate = null;
    target.llCheckCarList = null;
    target.tvPickTime = null;
    target.tvSelectTime = null;
    target.tvReturnTime = null;
  }
}
