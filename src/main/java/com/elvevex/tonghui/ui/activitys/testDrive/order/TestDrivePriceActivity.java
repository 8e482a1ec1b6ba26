/*
 * Shows a read-only price breakdown for a test-drive booking, built from values passed in the
 * starting Intent. initView reads every extra into fields and then calls fillData, which formats
 * them into labels and shows or hides the service-fee and discount rows. The one interaction is
 * the back image, which closes the screen.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.order;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.utils.StringUtil;

public class TestDrivePriceActivity extends BaseActivity {

	@BindView(R.id.image_test_back)
	ImageView imageTestBack;
	@BindView(R.id.text_test_title)
	TextView  textTestTitle;
	@BindView(R.id.text_test_right)
	TextView  textTestRight;
	@BindView(R.id.image_test_right)
	ImageView imageTestRight;

	@BindView(R.id.tv_depict)
	TextView     tvDepict;
	@BindView(R.id.tv_prices_days)
	TextView     tvPricesDays;
	@BindView(R.id.tv_price)
	TextView     tvPrice;
	@BindView(R.id.tv_service_price)
	TextView     tvServicePrice;
	@BindView(R.id.tv_sjq_price)
	TextView     tvSjqPrice;
	@BindView(R.id.tv_sjqdyje_price)
	TextView     tvSjqdyjePrice;
	@BindView(R.id.tv_js_price)
	TextView     tvJsPrice;
	@BindView(R.id.ll_service_cost)
	LinearLayout llServiceCost;
	@BindView(R.id.ll_sjq)
	LinearLayout llSjq;
	@BindView(R.id.ll_sjqdyje)
	LinearLayout llSjqdyje;
	//品牌
	private String brandnm;
	//车系
	private String seriesnm;
	// 车型名称
	private String typenm;

	//	1自提; 2寄送
	private String  pickuptype;
	/**
	 * Amounts arrive as strings and are shown exactly as received, with no parsing or arithmetic
	 * on them.
	 */
	private String  dayprice;
	private int     reservedays;
	private String  totalbaseamount;
	private String  servicefee;
	private String  totaldiscount;
	private String  coupondiscount;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_test_drive_price;
	}

	@Override
	protected void initView() {
		// The back button shows a close icon instead of the layout's default image.
		imageTestBack.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_close_black));
		brandnm = getIntent().getStringExtra("brandnm");
		seriesnm = getIntent().getStringExtra("seriesnm");
		typenm = getIntent().getStringExtra("typenm");
		pickuptype = getIntent().getStringExtra("pickuptype");
		dayprice = getIntent().getStringExtra("dayprice");
		// reservedays is the only extra turned into a number. The others stay strings, and a
		// missing extra stays null, which string concatenation later prints as "null".
		reservedays = StringUtil.toInt(getIntent().getStringExtra("reservedays"));
		totalbaseamount = getIntent().getStringExtra("totalbaseamount");
		servicefee = getIntent().getStringExtra("servicefee");
		totaldiscount = getIntent().getStringExtra("totaldiscount");
		coupondiscount = getIntent().getStringExtra("coupondiscount");

		imageTestBack.setOnClickListener(this);
		fillData();
	}

	private void fillData() {
		tvDepict.setText("试驾" + brandnm + seriesnm + typenm);
		// For example, dayprice "300" and reservedays 3 give "¥ 300  X  3天".
		tvPricesDays.setText("¥ " + dayprice + "  X  " + reservedays + "天");
		tvPrice.setText("¥ " + totalbaseamount);
		// A pickuptype other than "1" or "2" leaves the service-cost row with whatever visibility
		// the layout gives it, and its price text is not set.
		if ("1".equals(pickuptype)) {
			llServiceCost.setVisibility(View.GONE);
		} else if ("2".equals(pickuptype)) {
			llServiceCost.setVisibility(View.VISIBLE);
			tvServicePrice.setText("¥ " + servicefee);
		}
		// Only the exact strings "0" and "0.00" hide the coupon row; "0.0" would show it, and a
		// null value would show "-¥ null".
		if ("0".equals(coupondiscount) || "0.00".equals(coupondiscount)) {
			llSjq.setVisibility(View.GONE);
		} else {
			llSjq.setVisibility(View.VISIBLE);
			tvSjqPrice.setText("-¥ " + coupondiscount);
		}

		// This row is also switched by coupondiscount but displays totaldiscount, so the two
		// discount rows always share the same visibility.
		if ("0".equals(coupondiscount) || "0.00".equals(coupondiscount)) {
			llSjqdyje.setVisibility(View.GONE);
		} else {
			llSjqdyje.setVisibility(View.VISIBLE);
			tvSjqdyjePrice.setText("-¥ " + totaldiscount);
		}
		// The settlement line repeats totalbaseamount; no discount is subtracted and no service
		// fee is added here.
		tvJsPrice.setText("¥ " + totalbaseamount);
	}

	@Override
	protected void initListening() {

	}

	@Override
	public void onClick(View v) {
		// The back image is the one view given this listener in initView, so it is the only case
		// handled.
		switch (v.getId()) {
			case R.id.image_test_back:
				finish();
				break;

		}
	}

}
