/*
 * Shows one point record from the PointDetailCache page cache: a header with the event name and
 * point amount, then a type-specific detail block. initHeaderView turns the record's type into an
 * event name through the point_type string array. initContentView picks a layout by comparing the
 * type with PointType values and fills it through recommendCustomerAssgin or pointExchangeAssgin.
 * It then appends the block to the point_detail_content container.
 */
package com.elvevex.tonghui.point;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.PointDetailCache;
import com.elvevex.tonghui.common.NetParam;
import com.elvevex.tonghui.common.StringUtil;
import com.elvevex.tonghui.model.PointData;
import com.elvevex.tonghui.widgets.TopActionBar;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PointDetailActivity extends BaseActivity {

	/** 页面缓存 */
	private PointDetailCache mPointDetailCache;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_point_detail);

		mPointDetailCache = (PointDetailCache) mPageCache;

		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(getString(R.string.point_detail_title), mCallbackReturn, "", null);

		initHeaderView();
		ViewGroup viewGroup = (ViewGroup) findViewById(R.id.point_detail_content);
		initContentView(viewGroup);
	}

	private void initHeaderView() {
		TextView event = (TextView) findViewById(R.id.event);
		TextView point = (TextView) findViewById(R.id.point);

		String[] eventNames = getResources().getStringArray(R.array.point_type);
		// Types are 1-based, so type 3 reads eventNames[2]. A type of 0, a negative type, or
		// anything above the array length leaves the event name blank.
		int pointType = mPointDetailCache.pointData.getType();
		String eventName = "";
		if (pointType > 0 && pointType <= eventNames.length) {
			eventName = eventNames[pointType - 1];
		} else {
			eventName = "";
		}

		event.setText(getString(R.string.event) + eventName);
		point.setText(getString(R.string.point) + mPointDetailCache.pointData.getPoint());
	}

	private void initContentView(ViewGroup viewGroup) {
		// This starts as an empty placeholder view, so types without details still add a blank
		// child to the container.
		View pointTypeView = new View(mContext);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		int type = mPointDetailCache.pointData.getType();

		// A type that matches none of the branches also leaves the placeholder in place.
		if (type == PointType.User_Regist.value()) { // 无详情的
		} else if (type == PointType.User_Regist.value()) { // 无详情的
		} else if (type == PointType.Recommend_Customer.value()) {
			pointTypeView = inflater.inflate(R.layout.item_point_type_recommend_customer, viewGroup, false);
			recommendCustomerAssgin(pointTypeView);
		} else if (type == PointType.Recommend_Deal.value()) {
			pointTypeView = inflater.inflate(R.layout.item_point_type_recommend_customer, viewGroup, false);
			recommendCustomerAssgin(pointTypeView);
		} else if (type == PointType.Appointment_Drive.value()) { // 无详情的
		} else if (type == PointType.Appointment_Maintenance.value()) { // 无详情的
		} else if (type == PointType.Birthday_Gift.value()) { // 无详情的
		} else if (type == PointType.Suggestion_Award.value()) { // 无详情的
		} else if (type == PointType.Point_Exchange.value()) {
			pointTypeView = inflater.inflate(R.layout.item_point_type_point_exchange, viewGroup, false);
			pointExchangeAssgin(pointTypeView);
		}

		// This is added once per onCreate. The container is not cleared first, so anything already
		// in it stays ahead of this block.
		viewGroup.addView(pointTypeView);
	}

	private void recommendCustomerAssgin(View v) {
		TextView customer = (TextView) v.findViewById(R.id.point_type_customer);
		TextView phone = (TextView) v.findViewById(R.id.point_type_phone);
		TextView sex = (TextView) v.findViewById(R.id.point_type_sex);
		TextView brand = (TextView) v.findViewById(R.id.point_type_brand);
		TextView type = (TextView) v.findViewById(R.id.point_type_type);

		PointData data = mPointDetailCache.pointData;
		// Each line is a label string followed directly by the raw value; a null object value
		// would show as the text null through string concatenation.
		customer.setText(getString(R.string.point_type_customer) + data.getRecommendusername());
		phone.setText(getString(R.string.point_type_phone) + data.getRecommendphone());
		sex.setText(getString(R.string.point_type_sex) + StringUtil.getSexString(mContext, data.getRecommendsex()));
		brand.setText(getString(R.string.point_type_brand) + data.getRecommendpinpai());
		type.setText(getString(R.string.point_type_type) + data.getRecommendchexing());
	}

	private void pointExchangeAssgin(View v) {
		TextView gift = (TextView) v.findViewById(R.id.point_type_gift);
		ImageView image = (ImageView) v.findViewById(R.id.gift_image);
		TextView count = (TextView) v.findViewById(R.id.point_type_count);
		TextView recipient = (TextView) v.findViewById(R.id.point_type_recipient);
		TextView phone = (TextView) v.findViewById(R.id.point_type_recipient_phone);
		TextView address = (TextView) v.findViewById(R.id.point_type_address);
		TextView zipcode = (TextView) v.findViewById(R.id.point_type_zipcode);
		TextView status = (TextView) v.findViewById(R.id.point_type_status);
		TextView delivery = (TextView) v.findViewById(R.id.point_type_delivery);

		PointData data = mPointDetailCache.pointData;
		gift.setText(getString(R.string.point_type_gift) + data.getGiftname());
		count.setText(getString(R.string.point_type_count) + data.getCount());
		recipient.setText(getString(R.string.point_type_recipient) + data.getName());
		phone.setText(getString(R.string.point_type_recipient_phone) + data.getPhone());
		address.setText(getString(R.string.point_type_address) + data.getAddress());
		zipcode.setText(getString(R.string.point_type_zipcode) + data.getZipcode());

		String[] statusNames = mContext.getResources().getStringArray(R.array.express_status);
		int tempStatus = data.getStatus();
		// The status indexes express_status directly from 0, and any out-of-range value falls back
		// to the last entry. For example, with four entries, a status of 7 or -1 shows
		// statusNames[3].
		String statusName = tempStatus >= 0 && tempStatus < statusNames.length ? statusNames[tempStatus] : statusNames[statusNames.length - 1];
		status.setText(getString(R.string.point_type_status) + statusName);
		delivery.setText(getString(R.string.point_type_delivery) + data.getExpress());
		// The image URL is NetParam's default image base followed by the record's picture name,
		// the same pattern the gift screens use.
		ImageLoader.getInstance().displayImage(NetParam.defaultImageUrlDef() + data.getPicname(), image);
	}

}
