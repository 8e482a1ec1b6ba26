/*
 * Creates an order from a brand and model picked from a server car list, plus two colour entries,
 * then submits it. onCreate fills customer details through initContentView and starts
 * LoadDataTask. LoadDataTask groups the car list into mBrands and mBrandType, then calls
 * initInputLine to preset the selectors. Tapping a selector opens a PopMenu. mMenuIndex and menu
 * are shared between the click listener and the selection listener, so a chosen position maps back
 * to the array that was shown. The title bar's done button runs OrderSubmitImpl, which starts
 * AddDataTask. On success the screen closes with RESULT_OK.
 */
package com.elvevex.tonghui.order;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevex.tonghui.ApiRet.RetCarList;
import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetObj;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.OrderDetailCache;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.JSONUtils;
import com.elvevex.tonghui.common.PreferenceUtils;
import com.elvevex.tonghui.common.StringUtil;
import com.elvevex.tonghui.model.CarData;
import com.elvevex.tonghui.model.UserData;
import com.elvevex.tonghui.widgets.InputEditTextLine;
import com.elvevex.tonghui.widgets.InputSelectLine;
import com.elvevex.tonghui.widgets.PopMenu;
import com.elvevex.tonghui.widgets.TopActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderCreateActivity extends BaseActivity{

	private InputSelectLine mCarBrand;
	private InputSelectLine mCarType;
	private InputEditTextLine mCarColorIn;
	private InputEditTextLine mCarColorOut;
	/**
	 * Set from mPageCache in onCreate. It supplies customerData (null means the logged-in user),
	 * orderData for a preset brand and model, and from, which is passed on to the order request.
	 */
	private OrderDetailCache mOrderDetailCache;

	private OrderSubmitImpl mOrderSubmitImpl = new OrderSubmitImpl();
	/**
	 * Brands in the order they first appear in the car list; filled only after LoadDataTask
	 * succeeds.
	 */
	private List<String> mBrands = new ArrayList<String>();
	/**
	 * Maps each brand to its models in list order, repeated entries included. Every list created
	 * here starts with one model, so none is empty.
	 */
	private HashMap<String, List<String>> mBrandType = new HashMap<String, List<String>>();

	/**
	 * 0 while the brand menu is open, 1 while the model menu is open; menu holds the exact strings
	 * shown, and onSelected indexes into it by position.
	 */
	private int mMenuIndex;
	private String[] menu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_create);

		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		// The done icon is wired to mOrderSubmitImpl, so tapping it submits whatever the selectors
		// and colour fields hold at that moment.
		mTopActionBar.setParams(getString(R.string.order_create_title), mCallbackReturn,
								R.drawable.btn_headbar_done, mOrderSubmitImpl);

		ViewGroup content = (ViewGroup) findViewById(R.id.order_create_content);

		// Must come before initContentView, which reads customerData from this cache.
		mOrderDetailCache = (OrderDetailCache) mPageCache;
		initContentView(content);

		// Started after the views exist, because onPostExecute calls initInputLine, which writes
		// into mCarBrand and mCarType.
		LoadDataTask task = new LoadDataTask();
		task.execute(0);
	}

	private void initContentView(ViewGroup content) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// The stored user JSON is used only for fields where the cache has no customerData.
		String userJson = PreferenceUtils.getValue(mContext, "KEY_USER_DATA");
		UserData user = JSONUtils.fromJson(userJson, UserData.class);

		View view = inflater.inflate(R.layout.item_order_create_custom, content, false);

		TextView customer = (TextView) view.findViewById(R.id.order_name);
		TextView sex = (TextView) view.findViewById(R.id.order_sex);
		TextView birth = (TextView) view.findViewById(R.id.order_birth);
		TextView phone = (TextView) view.findViewById(R.id.order_phone);
		TextView email = (TextView) view.findViewById(R.id.order_email);

		// Each of these five lines shows customerData when it is present, and otherwise the stored
		// user.
		customer.setText(getString(R.string.order_name) + (mOrderDetailCache.customerData == null ? user.getUsername() : mOrderDetailCache.customerData.getUsername()));
		sex.setText(getString(R.string.order_sex) + StringUtil.getSexString(mContext, (mOrderDetailCache.customerData == null ? user.getSex() : mOrderDetailCache.customerData.getSex())));
		birth.setText(getString(R.string.order_birth) + (mOrderDetailCache.customerData == null ? user.getBirthday() : mOrderDetailCache.customerData.getBirthday()));
		phone.setText(getString(R.string.order_phone) + (mOrderDetailCache.customerData == null ? user.getPhone() : mOrderDetailCache.customerData.getPhone()));
		email.setText(getString(R.string.order_email) + (mOrderDetailCache.customerData == null ? user.getEmail() : mOrderDetailCache.customerData.getEmail()));

		mCarBrand = (InputSelectLine) view.findViewById(R.id.car_brand);
		mCarType = (InputSelectLine) view.findViewById(R.id.car_type);
		mCarColorIn = (InputEditTextLine) view.findViewById(R.id.car_color_in);
		mCarColorOut = (InputEditTextLine) view.findViewById(R.id.car_color_out);

		mCarBrand.setOnClickListener(mSelectListener);
		mCarType.setOnClickListener(mSelectListener);

		content.addView(view);
	}

	private View.OnClickListener mSelectListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int selected = -1;
			String titlePrefix = "";

			// The clicked view is matched by identity against each row's getBackLayout() to decide
			// which menu to build.
			if (v == mCarBrand.getBackLayout()) {
				mMenuIndex = 0;
				menu = new String[mBrands.size()];
				titlePrefix = getString(R.string.order_brand_prefix);
				for (int index = 0; index < mBrands.size(); index++) {
					menu[index] = mBrands.get(index);
				}

				// indexOf gives -1 when the current text is not among the loaded brands, so no
				// entry is marked as selected.
				selected = mBrands.indexOf(mCarBrand.getTextView().getText().toString().trim());
			} else if (v == mCarType.getBackLayout()) {
				mMenuIndex = 1;
				titlePrefix = getString(R.string.order_car_prefix);
				String brandName = mCarBrand.getTextView().getText().toString().trim();
				// No model list exists for the shown brand, for example before the car list has
				// loaded or when the brand text is empty, so no menu is opened.
				if (mBrandType.get(brandName) != null) {
					menu = new String[mBrandType.get(brandName).size()];
					for (int index = 0; index < mBrandType.get(brandName).size(); index++) {
						menu[index] = mBrandType.get(brandName).get(index);
					}

					selected = mBrandType.get(brandName).indexOf(mCarType.getTextView().getText().toString().trim());
				} else {
					return;
				}
			}

			PopMenu popMenu = new PopMenu(OrderCreateActivity.this, menu, selected);
			popMenu.setShowImageView(true);
			popMenu.setTitle(titlePrefix);
			popMenu.setOnPopMenuSelectedListener(onPopMenuSelectedListener);
			popMenu.show();
		}
	};

	private PopMenu.OnPopMenuSelectedListener onPopMenuSelectedListener = new PopMenu.OnPopMenuSelectedListener() {
		@Override
		public void onSelected(int position) {
			if (mMenuIndex == 0) {
				mCarBrand.getTextView().setText(menu[position]);
				// Picking a brand resets the model to that brand's first model, so the two never
				// disagree. get(0) is always present, because every brand list is created with one
				// entry.
				mCarType.getTextView().setText(mBrandType.get(menu[position]).get(0));
			} else if (mMenuIndex == 1) {
				mCarType.getTextView().setText(menu[position]);
			}
		}
	};

	/**
	 * Presets the first brand and its first model. If the cached order has both a non-empty brand
	 * and a non-empty model, those override the preset. Nothing is set when no brands loaded.
	 */
	private void initInputLine() {
		if (mBrands.size() > 0) {
			String brandName = mBrands.get(0);
			mCarBrand.setValue(brandName);
			List<String> types = mBrandType.get(brandName);
			if (types != null && types.size() > 0) {
				mCarType.setValue(types.get(0));
			}

			if (!mOrderDetailCache.orderData.getPinpai().equals("") && !mOrderDetailCache.orderData.getChexing().equals("")) {
				mCarBrand.setValue(mOrderDetailCache.orderData.getPinpai());
				mCarType.setValue(mOrderDetailCache.orderData.getChexing());
			}
		}
	}

	private class LoadDataTask extends AsyncTask<Integer, Integer, RetCarList> {

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected RetCarList doInBackground(Integer... params) {
			return ApiUtil.carList();
		}

		@Override
		protected void onPostExecute(RetCarList retProductList) {
			// checkStat decides success. On failure the selectors keep their empty state and only
			// an error message is shown.
			if (RetChecker.checkStat(retProductList)) {

				List<CarData> productList = retProductList.getData();
				List<String> brands = new ArrayList<String>();
				// Groups models by brand. For the list (A,x),(B,y),(A,z) this gives mBrands [A,B],
				// with A→[x,z] and B→[y].
				for (CarData product : productList) {
					String pingpai = product.getPinpai();
					if (mBrandType.containsKey(pingpai)) {
						mBrandType.get(pingpai).add(product.getChexing());
					} else {
						List<String> types = new ArrayList<String>();
						types.add(product.getChexing());
						mBrandType.put(pingpai, types);
						brands.add(pingpai);
					}
				}

				// The contents are replaced in place, so mBrands stays the same list object that
				// the click listener reads.
				mBrands.clear();
				mBrands.addAll(brands);

				initInputLine();
			} else {
				showMessage(R.string.api_get_data_error);
			}

			// Runs after both branches, so the dialog opened in onPreExecute is always closed.
			dismissProgressDialog();
		}

		@Override
		protected void onCancelled(RetCarList retProductList) {
			dismissProgressDialog();
		}
	}

	private class OrderSubmitImpl implements ClickCallback {
		@Override
		public void doClick() {
			String customerid = "";
			// A customer id is sent only when from is 2, taken from orderData.getUserid();
			// otherwise it stays an empty string.
			if(mOrderDetailCache.from == 2)  customerid = mOrderDetailCache.orderData.getUserid();
			// The order type is fixed at 1. All text values are read and trimmed on the UI thread
			// at click time.
			AddDataTask task = new AddDataTask(mOrderDetailCache.from,1,mCarBrand.getTextView().getText().toString().trim(),mCarType.getTextView().getText().toString().trim(),customerid,mCarColorIn.getEditText().getText().toString().trim(),mCarColorOut.getEditText().getText().toString().trim());
			task.execute(0);
		}
	}

	private class AddDataTask extends AsyncTask<Integer, Integer, RetObj> {
		/**
		 * Values are copied into fields so that doInBackground never touches views from its worker
		 * thread.
		 */
		int from, type;
		String pinpai, chexing, customerid, carcolorin, carcolorout;

		public AddDataTask(int from, int type, String pingpai, String chexing, String customerid,
						   String carcolorin, String carcolorout){
			this.from = from;
			this.type = type;
			this.pinpai = pingpai;
			this.chexing = chexing;
			this.customerid = customerid;
			this.carcolorin = carcolorin;
			this.carcolorout = carcolorout;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected RetObj doInBackground(Integer... params) {
			return ApiUtil.orderAdd(this.from, this.type, this.pinpai, this.chexing, this.customerid, this.carcolorin, this.carcolorout);
		}

		@Override
		protected void onPostExecute(RetObj ret) {
			if (RetChecker.checkStat(ret)) {
				showMessage(R.string.order_success_create);
				// The result is set before finish so the calling screen receives RESULT_OK. On
				// failure the screen stays open and the user can submit again.
				setResult(Activity.RESULT_OK);
				finish();
			} else {
				showMessage(R.string.order_failed_create);
			}

			dismissProgressDialog();
		}

		@Override
		protected void onCancelled(RetObj ret) {
			dismissProgressDialog();
		}
	}
}
