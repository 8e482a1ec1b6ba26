/*
 * Collects delivery details for the gift chosen earlier, checks them and submits an exchange
 * request in the background. onCreate reads the GiftDetailCache page cache and fills the header.
 * The done button on the top bar calls ExchangeSubmitImpl.doClick, which validates the five inputs
 * and starts an AddDataTask. That task shows a progress dialog and calls ApiUtil.giftApply off the
 * UI thread. It then either opens the point list and closes this screen, or shows an error chosen
 * from the returned status.
 */
package com.elvevex.tonghui.point;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetObj;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.ExchangeModel;
import com.elvevex.tonghui.cache.GiftDetailCache;
import com.elvevex.tonghui.cache.PointListCache;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.NetParam;
import com.elvevex.tonghui.common.StringUtil;
import com.elvevex.tonghui.model.GiftData;
import com.elvevex.tonghui.widgets.InputEditTextLine;
import com.elvevex.tonghui.widgets.TopActionBar;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GiftExchangeActivity extends BaseActivity {

	/** 提交按钮的回调 */
	private ExchangeSubmitImpl mExchangeSubmitImpl = new ExchangeSubmitImpl();

	/** 页面缓存 */
	private GiftDetailCache mGiftDetailCache;

	private InputEditTextLine mExchangeCount;
	private InputEditTextLine mExchangeRecipient;
	private InputEditTextLine mExchangePhone;
	private InputEditTextLine mExchangeAddress;
	private InputEditTextLine mExchangeZipcode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_exchange);
		mGiftDetailCache = (GiftDetailCache) mPageCache;

		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		// The done button on the top bar is wired to mExchangeSubmitImpl, which is how the form
		// gets submitted.
		mTopActionBar.setParams(getString(R.string.gift_exchange_title), mCallbackReturn,
				R.drawable.btn_headbar_done, mExchangeSubmitImpl);

		initHeaderView();
	}

	private void initHeaderView() {
		TextView event = (TextView) findViewById(R.id.event);
		TextView point = (TextView) findViewById(R.id.point);
		TextView gift = (TextView) findViewById(R.id.gift);
		ImageView image = (ImageView) findViewById(R.id.gift_image);

		mExchangeCount = (InputEditTextLine) findViewById(R.id.exchange_count);
		mExchangeRecipient = (InputEditTextLine) findViewById(R.id.exchange_recipient);
		mExchangePhone = (InputEditTextLine) findViewById(R.id.exchange_phone);
		mExchangeAddress = (InputEditTextLine) findViewById(R.id.exchange_address);
		mExchangeZipcode = (InputEditTextLine) findViewById(R.id.exchange_zipcode);

		// Input types only choose the keyboard; doClick still checks the count's length and parses
		// it itself.
		mExchangeCount.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		mExchangeRecipient.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
		mExchangePhone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
		mExchangeAddress.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
		mExchangeZipcode.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

		GiftData data = mGiftDetailCache.giftData;

		event.setText(getString(R.string.event) + getString(R.string.gift_exchange_title));
		point.setText(getString(R.string.point) + data.getNeedpoint());
		gift.setText(getString(R.string.gift) + data.getGiftname());
		ImageLoader.getInstance().displayImage(NetParam.defaultImageUrlDef() + data.getPicname(), image);
	}

	/** 兑换接口调用及异步结果处理 */
	private class AddDataTask extends AsyncTask<Integer, Integer, RetObj> {
		/**
		 * Values are copied in the constructor on the UI thread, so doInBackground never reads the
		 * views.
		 */
		int giftid;
		int count;
		String name;
		String phone;
		String address;
		String zipcode;

		public AddDataTask(int giftid, int count, String name, String phone, String address, String zipcode) {
			this.giftid = giftid;
			this.count = count;
			this.name = name;
			this.phone = phone;
			this.address = address;
			this.zipcode = zipcode;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected RetObj doInBackground(Integer... params) {
			// The Integer passed to execute is not read here; all request data comes from the
			// fields.
			return ApiUtil.giftApply(giftid, count, name, phone, address, zipcode);
		}

		@Override
		protected void onPostExecute(RetObj ret) {
			// checkStat decides success. Otherwise a non-null result's stat picks the message: 12
			// shows gift-not-existed, 13 shows balance-not-enough, and any other code or a null
			// result shows the generic data error.
			if (RetChecker.checkStat(ret)) {
				// 兑换成功，跳至积分列表
				showMessage(R.string.exchange_point_sucessed);
				goPointList();
				// goPointList starts the list screen first, and finishing afterwards removes this
				// form so that back does not return to it.
				finish();
			} else {
				if (ret != null) {
					if (ret.getStat() == 12) {
						showMessage(R.string.gift_not_existed);
					} else if (ret.getStat() == 13) {
						showMessage(R.string.balance_not_enough);
					} else {
						showMessage(R.string.api_get_data_error);
					}
				} else {
					showMessage(R.string.api_get_data_error);
				}
			}
			// This runs after every branch, including success, so the dialog is closed even though
			// finish was already requested.
			dismissProgressDialog();
		}

		@Override
		protected void onCancelled(RetObj ret) {
			// onPostExecute is not called for a cancelled task, so without this the progress
			// dialog would stay on screen.
			dismissProgressDialog();
		}

	}

	/** 请求提交 */
	private class ExchangeSubmitImpl implements ClickCallback {

		@Override
		public void doClick() {
			String count = mExchangeCount.getEditText().getText().toString().trim();
			String recipient = mExchangeRecipient.getEditText().getText().toString().trim();
			String phone = mExchangePhone.getEditText().getText().toString().trim();
			String address = mExchangeAddress.getEditText().getText().toString().trim();
			String zipcode = mExchangeZipcode.getEditText().getText().toString().trim();

			// Values are trimmed first, so input made only of spaces counts as empty.
			if (TextUtils.isEmpty(count) || TextUtils.isEmpty(recipient) || TextUtils.isEmpty(phone)
					|| TextUtils.isEmpty(address) || TextUtils.isEmpty(zipcode)) {
				showMessage(R.string.please_prefect_info);
			} else {
				// 名字长度，地址长度等验证
				if (count.length() > 4) {
					showMessage(R.string.input_count_overmax_error); // 单独做数量的判断
				} else if (StringUtil.overMaxLength(recipient)) {
					showMessage(R.string.input_username_overmax_error);
				} else if (StringUtil.overMaxLength(address)) {
					showMessage(R.string.input_address_overmax_error);
				} else if (StringUtil.overMaxLength(zipcode)) {
					showMessage(R.string.input_zipcode_overmax_error);
				} else if (!StringUtil.isPhoneValid(phone)) {
					showMessage(R.string.login_user_phone_error);
				} else {
					int iCount = 0;
					try {
						iCount = Integer.parseInt(count);
					} catch (Exception e) {
						e.printStackTrace();
						showMessage(R.string.please_prefect_info);
						return;
					}
					// 提交接口
					AddDataTask task = new AddDataTask(mGiftDetailCache.giftData.getGiftid(), iCount, recipient, phone,
							address, zipcode);
					task.execute(0);
				}
			}
		}
	}

	/**完成积分兑换后跳至消费列表去*/
	private void goPointList() {
		// A fresh PointListCache is wrapped in an ExchangeModel and passed to the list screen
		// under the key exchange_model.
		PointListCache pointListCache = new PointListCache();

		Bundle bundle = new Bundle();
		ExchangeModel exchangeModel = new ExchangeModel();
		exchangeModel.setPageCache(pointListCache);
		bundle.putParcelable("exchange_model", exchangeModel);

		Intent intent = new Intent(GiftExchangeActivity.this, PointListActivity.class);
		intent.putExtras(bundle);
		// With CLEAR_TOP, if a PointListActivity is already lower in this task, the screens above
		// it are cleared and the intent goes to it instead of stacking a second copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
