/*
 * Binds each view field of OrderDetailsActivity to its view in the activity's layout, and later
 * releases those views. A constructor looks up every id under a root view, casts the view to the
 * field's declared type and stores it on the activity. unbind then sets every one of those fields
 * back to null and drops the reference to the activity. Binding must happen after the layout is
 * inflated, and unbind may run only once per binding.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.ObservableScrollView;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
	/**
	 * Activity whose fields are filled in; set to null by unbind, and that null is how a repeated
	 * unbind is detected.
	 */
	private OrderDetailsActivity target;

	/**
	 * Uses the window's decor view as the search root, so the activity's content view must already
	 * be set when this runs; otherwise every id lookup below fails.
	 */
	public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Each lookup throws at once if the id is absent under source or the view is not of the given
	 * class. A layout edit that removes one of these views, or changes its type, therefore breaks
	 * opening the screen instead of leaving a null field. The quoted string only names the field
	 * in that error message.
	 */
	public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
		this.target = target;

		target.ivMapCarDetails = Utils.findRequiredViewAsType(source, R.id.iv_ordre_detail_map, "field 'ivMapCarDetails'", ImageView.class);
		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_car_title_lift, "field 'ivBack'", ImageView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		// The layout must declare this id as ObservableScrollView itself; a plain ScrollView would
		// fail the type check.
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
		target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
		target.lvHeader = Utils.findRequiredViewAsType(source, R.id.lv_header, "field 'lvHeader'", RelativeLayout.class);
		target.tvTakeCarNum = Utils.findRequiredViewAsType(source, R.id.tv_take_car_num, "field 'tvTakeCarNum'", TextView.class);
		target.tvOrderDetailBrandnmSeriesnm = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_brandnm_seriesnm, "field 'tvOrderDetailBrandnmSeriesnm'", TextView.class);
		target.tvOrderDetailStyle = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_style, "field 'tvOrderDetailStyle'", TextView.class);
		target.tvOrderDetailStorenm = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_storenm, "field 'tvOrderDetailStorenm'", TextView.class);
		target.tvOrderDetailBusinessTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_business_time, "field 'tvOrderDetailBusinessTime'", TextView.class);
		// The store logo must be a CircleImageView in the layout, not an ordinary ImageView, for
		// the same reason.
		target.ivOrderDetailStorelogo = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_storelogo, "field 'ivOrderDetailStorelogo'", CircleImageView.class);
		target.tvOrderDetailTakecarTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_takecar_time, "field 'tvOrderDetailTakecarTime'", TextView.class);
		target.tvOrderDetailTakecarData = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_takecar_data, "field 'tvOrderDetailTakecarData'", TextView.class);
		target.tvOrderDetailBackcarTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_backcar_time, "field 'tvOrderDetailBackcarTime'", TextView.class);
		target.tvOrderDetailBackcarData = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_backcar_data, "field 'tvOrderDetailBackcarData'", TextView.class);
		target.tvOrderDetailStoreaddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_storeaddress, "field 'tvOrderDetailStoreaddress'", TextView.class);
		target.tvOrderDetailOrderstate = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_orderstate, "field 'tvOrderDetailOrderstate'", TextView.class);
		target.ivOrderDetailCar = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_car, "field 'ivOrderDetailCar'", ImageView.class);
		target.tvOrderDetailTestdrivecost = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_testdrivecost, "field 'tvOrderDetailTestdrivecost'", TextView.class);
		target.btOrderDetailCarState = Utils.findRequiredViewAsType(source, R.id.bt_order_detail_car_state, "field 'btOrderDetailCarState'", Button.class);
		target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
		target.tvCarTitleName = Utils.findRequiredViewAsType(source, R.id.tv_car_title_name, "field 'tvCarTitleName'", TextView.class);
		target.ivCarTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_car_title_right, "field 'ivCarTitleRight'", ImageView.class);
		target.textReAdd = Utils.findRequiredViewAsType(source, R.id.text_re_add, "field 'textReAdd'", TextView.class);
		target.tvOrderDetailOrderno = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_orderno, "field 'tvOrderDetailOrderno'", TextView.class);
		target.tvOrderDetailExtraService = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_extra_service, "field 'tvOrderDetailExtraService'", TextView.class);
		target.btnResetPayOrder = Utils.findRequiredViewAsType(source, R.id.btn_reset_pay_order, "field 'btnResetPayOrder'", Button.class);
		target.btOrderCancellat = Utils.findRequiredViewAsType(source, R.id.bt_order_cancellat, "field 'btOrderCancellat'", Button.class);
		target.llOrderState = Utils.findRequiredViewAsType(source, R.id.ll_order_state, "field 'llOrderState'", LinearLayout.class);
		// These three ids must be RelativeLayouts in the layout even though the field names begin
		// with ll, because the check uses the declared class, not the name.
		target.llEsetPayOrder = Utils.findRequiredViewAsType(source, R.id.ll_eset_pay_order, "field 'llEsetPayOrder'", RelativeLayout.class);
		target.llSjfy = Utils.findRequiredViewAsType(source, R.id.ll_sjfy, "field 'llSjfy'", RelativeLayout.class);
		target.ll_re_add = Utils.findRequiredViewAsType(source, R.id.ll_re_add, "field 'll_re_add'", RelativeLayout.class);
		target.llOrderDetailExtraService = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_extra_service, "field 'llOrderDetailExtraService'", LinearLayout.class);
		target.llTakeCarNum = Utils.findRequiredViewAsType(source, R.id.ll_take_car_num, "field 'llTakeCarNum'", LinearLayout.class);
		target.llOrderDetailBailstate = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_bailstate, "field 'llOrderDetailBailstate'", LinearLayout.class);
		target.llCheckCarList = Utils.findRequiredViewAsType(source, R.id.ll_check_car_list, "field 'llCheckCarList'", LinearLayout.class);
		// Adding a bound view means adding a lookup here and a matching null assignment in unbind;
		// without the second, the field keeps its view after unbinding.
		target.tvOrderDetailUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_user_info, "field 'tvOrderDetailUserInfo'", TextView.class);
	}

	@Override
	public void unbind() {
		// Copied to a local so that this.target can be cleared before the fields are reset.
		OrderDetailsActivity target = this.target;
		// A second call fails loudly here instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling each view field lets the views be released even while the activity object is
		// still reachable, so the activity must not use these fields afterwards.
		target.ivMapCarDetails = null;
		target.ivBack = null;
		target.toolbar = null;
		target.scrollView = null;
		target.content = null;
		target.lvHeader = null;
		target.tvTakeCarNum = null;
		target.tvOrderDetailBrandnmSeriesnm = null;
		target.tvOrderDetailStyle = null;
		target.tvOrderDetailStorenm = null;
		target.tvOrderDetailBusinessTime = null;
		target.ivOrderDetailStorelogo = null;
		target.tvOrderDetailTakecarTime = null;
		target.tvOrderDetailTakecarData = null;
		target.tvOrderDetailBackcarTime = null;
		target.tvOrderDetailBackcarData = null;
		target.tvOrderDetailStoreaddress = null;
		target.tvOrderDetailOrderstate = null;
		target.ivOrderDetailCar = null;
		target.tvOrderDetailTestdrivecost = null;
		target.btOrderDetailCarState = null;
		target.banner = null;
		target.tvCarTitleName = null;
		target.ivCarTitleRight = null;
		target.textReAdd = null;
		target.tvOrderDetailOrderno = null;
		target.tvOrderDetailExtraService = null;
		target.btnResetPayOrder = null;
		target.btOrderCancellat = null;
		target.llOrderState = null;
		target.llEsetPayOrder = null;
		target.llSjfy = null;
		target.ll_re_add = null;
		target.llOrderDetailExtraService = null;
		target.llTakeCarNum = null;
		target.llOrderDetailBailstate = null;
		target.llCheckCarList = null;
		target.tvOrderDetailUserInfo = null;
	}
}
