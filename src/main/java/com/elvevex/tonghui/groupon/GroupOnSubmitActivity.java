/*
 * Collects the form for joining one group-buy offer and sends it to the server. The offer comes
 * from the GroupOnDetailCache passed in as mPageCache; onCreate shows the offer's name and price
 * tiers and seeds the planned-purchase date with today. The date button opens a picker that writes
 * back into mCalendar and redraws the text. The top bar's done button runs SubmitImpl, which
 * copies the form into fields, validates them and starts AddDataTask. That task reads those same
 * fields in the background, and on success it updates the cached offer, sets mUpdateSuccess, sets
 * RESULT_OK and finishes.
 */
package com.elvevex.tonghui.groupon;

import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetObj;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.GroupOnDetailCache;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.StringUtil;
import com.elvevex.tonghui.widgets.InputEditTextLine;
import com.elvevex.tonghui.widgets.TopActionBar;

import java.util.Calendar;
import java.util.Date;

/** 参加团购 */
public class GroupOnSubmitActivity extends BaseActivity {
	private GroupOnDetailCache mDetailCache;
	private SubmitImpl mSubmitImpl = new SubmitImpl();

	private TextView mPinPaiCheXing;
	private TextView mGroupOnPrices;
	private Button mPlanBuy;
	RadioButton mIsNewCar = null;
	RadioButton mIsNotNewCar = null;
	private InputEditTextLine mWherePai;
	private InputEditTextLine mWhereBuy;
	private InputEditTextLine mOtherInfo;

	/**
	 * Form values that SubmitImpl copies in just before AddDataTask starts; doInBackground reads
	 * them from here, so they must be set before execute.
	 */
	private int grouponid;
	private String planbuy;
	private int isnewcar;
	private String wherepai;
	private String wherebuy;
	private String otherinfo;

	/**
	 * Holds the chosen planned-purchase date; it starts at the current time and changes only
	 * through the date picker.
	 */
	private Calendar mCalendar = Calendar.getInstance();
	private final static String DATE_SPLIT = "-";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupon_submit);

		// 获取缓存
		mDetailCache = (GroupOnDetailCache) mPageCache;
		mCalendar.setTime(new Date());
		// 设定顶部操作条
		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(getString(R.string.groupon_submit_title), mCallbackReturn, R.drawable.btn_headbar_done,
				mSubmitImpl);

		mPinPaiCheXing = (TextView) findViewById(R.id.label_pinpaichexing);
		mGroupOnPrices = (TextView) findViewById(R.id.label_prices);

		mPlanBuy = (Button) findViewById(R.id.groupon_planbuy);

		mIsNewCar = (RadioButton) findViewById(R.id.groupon_isnewcar);
		mIsNotNewCar = (RadioButton) findViewById(R.id.groupon_isnotnewcar);
		// New car is the default choice; SubmitImpl sends it as 2.
		mIsNewCar.setChecked(true);

		mWherePai = (InputEditTextLine) findViewById(R.id.groupon_wherepai);
		mWhereBuy = (InputEditTextLine) findViewById(R.id.groupon_wherebuy);
		mOtherInfo = (InputEditTextLine) findViewById(R.id.groupon_otherinfo);

		mPlanBuy.setOnClickListener(mDateListener);
		// setDate redraws the name, the prices and the date together; it runs here and again after
		// each date the picker sets.
		setDate();
	}

	/** 设置品牌、报价、日期等内容 */
	private void setDate() {
		/** 品牌 + 车系 + 车型 */
		mPinPaiCheXing.setText(mDetailCache.groupOnData.getPinpai() + mDetailCache.groupOnData.getChexi()
				+ mDetailCache.groupOnData.getChexing());
		// Tier 1 always appears; tiers 2 to 5 are appended on new lines only when both their group
		// size and their price are above zero.
		String prices = mDetailCache.groupOnData.getChentuan1() + "人价: " + mDetailCache.groupOnData.getTuangoujia1();
		if (mDetailCache.groupOnData.getChentuan2() > 0 && mDetailCache.groupOnData.getTuangoujia2() > 0) {
			prices += ("\n" + mDetailCache.groupOnData.getChentuan2() + "人价: " + mDetailCache.groupOnData
					.getTuangoujia2());
		}
		if (mDetailCache.groupOnData.getChentuan3() > 0 && mDetailCache.groupOnData.getTuangoujia3() > 0) {
			prices += ("\n" + mDetailCache.groupOnData.getChentuan3() + "人价: " + mDetailCache.groupOnData
					.getTuangoujia3());
		}
		if (mDetailCache.groupOnData.getChentuan4() > 0 && mDetailCache.groupOnData.getTuangoujia4() > 0) {
			prices += ("\n" + mDetailCache.groupOnData.getChentuan4() + "人价: " + mDetailCache.groupOnData
					.getTuangoujia4());
		}
		if (mDetailCache.groupOnData.getChentuan5() > 0 && mDetailCache.groupOnData.getTuangoujia5() > 0) {
			prices += ("\n" + mDetailCache.groupOnData.getChentuan5() + "人价: " + mDetailCache.groupOnData
					.getTuangoujia5());
		}
		mGroupOnPrices.setText(prices);

		// 增加一个计划购车日期初始值
		StringBuilder dateBuilder = new StringBuilder();
		dateBuilder.append(mCalendar.get(Calendar.YEAR));
		dateBuilder.append(DATE_SPLIT);
		// Calendar.MONTH is zero-based, so 1 is added; months and days below 10 get a leading
		// zero, e.g. month index 2 and day 7 become 03 and 07, joined with dashes after the year.
		if ((mCalendar.get(Calendar.MONTH) + 1) < 10) {
			dateBuilder.append("0");
		}
		dateBuilder.append((mCalendar.get(Calendar.MONTH) + 1));
		dateBuilder.append(DATE_SPLIT);
		if (mCalendar.get(Calendar.DATE) < 10) {
			dateBuilder.append("0");
		}
		dateBuilder.append(mCalendar.get(Calendar.DATE));
		mPlanBuy.setText(dateBuilder.toString());
	}

	private View.OnClickListener mDateListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			DatePickerDialog dialog = new DatePickerDialog(GroupOnSubmitActivity.this,
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							// The picker passes a zero-based month, which is what Calendar.set
							// expects, so no adjustment is needed; the time-of-day fields stay as
							// they were in mCalendar.
							mCalendar.set(year, monthOfYear, dayOfMonth);
							setDate();
						}
					}, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
			dialog.show();
		}
	};

	/** 提交申请 */
	private class SubmitImpl implements ClickCallback {
		@Override
		public void doClick() {
			// 团购活动ID
			grouponid = mDetailCache.groupOnData.getGrouponid();
			// 计划购车时间
			planbuy = mPlanBuy.getText().toString();
			// A checked new-car button is sent as 2, otherwise 1.
			isnewcar = mIsNewCar.isChecked() ? 2 : 1;
			wherepai = mWherePai.getEditText().getText().toString();
			wherebuy = mWhereBuy.getEditText().getText().toString();
			otherinfo = mOtherInfo.getEditText().getText().toString();

			// Checks run in order and stop at the first failure: empty plate city, empty purchase
			// city, then the StringUtil.overMaxLength2 limit on both cities and on the free text,
			// which may itself be empty.
			if (wherepai.equals("")) {
				// 牌照所在城市
				showMessage(R.string.groupon_wherepai_prefix);
			} else if (wherebuy.equals("")) {
				// 购车所在城市
				showMessage(R.string.groupon_wherebuy_prefix);
			} else if (StringUtil.overMaxLength2(wherepai)) {
				showMessage(R.string.input_wherepai_overmax_error);
			} else if (StringUtil.overMaxLength2(wherebuy)) {
				showMessage(R.string.input_wherebuy_overmax_error);
			} else if (StringUtil.overMaxLength2(otherinfo)) {
				showMessage(R.string.input_otherinfo_overmax_error);
			} else {
				/** 准备开始向网络提交数据 */
				showProgressDialog();
				AddDataTask task = new AddDataTask();
				// The progress dialog opens here rather than in onPreExecute and is closed in
				// onPostExecute or onCancelled; the task's arguments are not read.
				task.execute(0, 0, null);
			}
		}
	}

	/*******************************************************************************************************************
	 * 异步提交数据
	 */
	private class AddDataTask extends AsyncTask<Integer, Integer, RetObj> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected RetObj doInBackground(Integer... arg0) {
			return ApiUtil.addGroupOnOrder(grouponid, planbuy, isnewcar, wherepai, wherebuy, otherinfo);
		}

		@Override
		protected void onPostExecute(RetObj ret) {
			// The dialog closes before the result is checked, so it goes away on both success and
			// failure.
			dismissProgressDialog();
			// On success the cached offer is edited in place, so any page holding the same
			// GroupOnData sees the new status and the raised count; the result code and finish
			// then hand control back to the caller.
			if (RetChecker.checkStat(ret)) {
				// 我的参团状态变为我已参团
				mDetailCache.groupOnData.setMystatus("您已参团");
				// 参团人数加一
				mDetailCache.groupOnData.setJoincount(mDetailCache.groupOnData.getJoincount() + 1);
				// 标志, 通知一级页面进行相应的内容更新
				mDetailCache.mUpdateSuccess = true;
				showMessage(R.string.groupon_submit_success);
				setResult(RESULT_OK);
				finish();
			} else {
				// On failure the page stays open with the form values intact, so the user can
				// submit again.
				showMessage(R.string.groupon_submit_error);
			}
		}

		@Override
		protected void onCancelled(RetObj ret) {
			// A cancelled task is reported to the user the same way as a failed submission.
			dismissProgressDialog();
			showMessage(R.string.groupon_submit_error);
		}
	}
}
