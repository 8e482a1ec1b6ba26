/*
 * Shows one customer's record as a single list: a header row for the customer, an optional
 * recommendation row, the appointments that have no order, then the orders. Every row is read from
 * the CustomerCache given as the page cache, plus a copy of its no-order appointments that has to
 * be rebuilt whenever the appointments change. The title-bar menu starts a new appointment or
 * order, and tapping a row opens an appointment or order screen. Each screen opened gets a request
 * code, and onActivityResult uses that code to reload from the server, redraw the list, or close
 * this screen when the customer is flagged as deleted.
 */
package com.elvevex.tonghui.customer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetCusomerList;
import com.elvevex.tonghui.ApiRet.RetObj;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.appointment.AppointmentDetailActivity;
import com.elvevex.tonghui.appointment.AppointmentEditActivity;
import com.elvevex.tonghui.cache.AppointmentCache;
import com.elvevex.tonghui.cache.CustomerCache;
import com.elvevex.tonghui.cache.CustomerOrderDetailCache;
import com.elvevex.tonghui.cache.OrderDetailCache;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.common.Notice;
import com.elvevex.tonghui.model.AppointmentData;
import com.elvevex.tonghui.model.CustomerData;
import com.elvevex.tonghui.model.OrderData;
import com.elvevex.tonghui.order.OrderCreateActivity;
import com.elvevex.tonghui.widgets.PopMenu;
import com.elvevex.tonghui.widgets.TopActionBar;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailActivity extends BaseActivity {

	private ListView mDetailListview;

	/**
	 * Reads mCustomerCache and mNoOrderAppointmentData on every call, so both must be updated
	 * before notifyDataSetChanged.
	 */
	private CustomerDetailAdapter customerDetailAdapter = new CustomerDetailAdapter();

	private ClickNewMenuImpl mNewMenuClickCallback = new ClickNewMenuImpl();

	private PopMenu mPopMenu;

	/**
	 * onCreate replaces this instance with the page cache, so the object created here is never
	 * used for display.
	 */
	private CustomerCache mCustomerCache = new CustomerCache();

	/**
	 * A separate list that the adapter indexes into directly. It is filled in onCreate and rebuilt
	 * in LoadDataTask after the customer's appointments are replaced.
	 */
	private List<AppointmentData> mNoOrderAppointmentData = new ArrayList<AppointmentData>();

	/**
	 * Request codes given to the child screens and matched again in onActivityResult.
	 */
	private static final int REQUEST_CODE_FOR_ADD_APPOINTMENT = 1;
	private static final int REQUEST_CODE_FOR_ADD_ORDER = 2;
	private static final int REQUEST_CODE_FOR_CUSTOMER_EDIT = 3;
	private static final int REQUEST_CODE_FOR_EDIT_APPOINTMENT = 4;
	private static final int REQUEST_CODE_FOR_EDIT_ORDER = 5;
	/**
	 * Shared by row binding and row opening. The same instance is switched between an appointment
	 * set and an order set, so setModels must be called before every query or delete.
	 */
	private Notice mNotice = new Notice();

	private PopMenu.OnPopMenuSelectedListener mOnPopMenuSelectedListener = new PopMenu.OnPopMenuSelectedListener() {

		@Override
		public void onSelected(int position) {
			// Positions follow the order of the customer_detail_menu array: 0 starts an
			// appointment, 1 starts an order.
			switch (position) {
			case 0:
				newAppointment();
				break;
			case 1:
				newOrder();
				break;
			}

		}
	};

	private CustomerUserInfoItem.OnUserInfoEditListener onUserInfoEditListener = new CustomerUserInfoItem.OnUserInfoEditListener() {

		@Override
		public void onUserInfoEdit() {
			// Passes page type 2 and this screen's own CustomerData object to the edit screen. Its
			// result comes back under REQUEST_CODE_FOR_CUSTOMER_EDIT.
			CustomerCache customerCache = new CustomerCache();
			customerCache.setRequestCode(REQUEST_CODE_FOR_CUSTOMER_EDIT);
			customerCache.setPageType(2);
			customerCache.setCustomerData(mCustomerCache.getCustomerData());
			JumpManager.jump(CustomerDetailActivity.this,
					CustomerEditActivity.class, customerCache);
		}
	};

	private RecommendInfoItem.OnRecommendPointConfirmListener onRecommendPointConfirmListener = new RecommendInfoItem.OnRecommendPointConfirmListener() {

		@Override
		public void onRecommendPointConfirm() {
			new RecommendConfirmTask().execute();
		}
	};

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// When a recommendation row exists, the appointment and order type numbers move up by
			// one (2 and 3 instead of 1 and 2), as in getItemViewType. Tapping the header or the
			// recommendation row does nothing here.
			if (customerDetailAdapter.getItemViewType(position) == (mCustomerCache
					.getCustomerData().hasRecommend() ? 2 : 1)) {
				gotoAppointmentInfoDetail((AppointmentData) customerDetailAdapter
						.getItem(position));
			} else if (customerDetailAdapter.getItemViewType(position) == (mCustomerCache
					.getCustomerData().hasRecommend() ? 3 : 2)) {
				gotoOrderInfoEdit((OrderData) customerDetailAdapter
						.getItem(position));
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_detail);
		// mPageCache comes from BaseActivity and must be a CustomerCache, or this cast throws
		// ClassCastException.
		mCustomerCache = (CustomerCache) mPageCache;
		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(getString(R.string.customer_detail_title),
				mCallbackReturn, R.drawable.btn_headbar_add,
				mNewMenuClickCallback);
		mDetailListview = (ListView) findViewById(R.id.customer_detail_listview);
		mDetailListview.setAdapter(customerDetailAdapter);
		mDetailListview.setOnItemClickListener(onItemClickListener);
		// Copied once here. Later server changes reach the list only through LoadDataTask, which
		// rebuilds this copy.
		mNoOrderAppointmentData.addAll(mCustomerCache.getCustomerData()
				.getNoOrderAppointments());

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redrawing on return makes each row query mNotice again, so notices deleted when a detail
		// screen was opened disappear from the list.
		customerDetailAdapter.notifyDataSetChanged();
	}

	private class ClickNewMenuImpl implements ClickCallback {

		@Override
		public void doClick() {
			showMenu();
		}

	}

	public void showMenu() {
		// The menu is built on the first tap and then reused. newAppointment and newOrder dismiss
		// it, and they can only be reached from its listener, so it exists by then.
		if (mPopMenu == null) {
			mPopMenu = new PopMenu(this, getResources().getStringArray(
					R.array.customer_detail_menu));
			mPopMenu.setTitle(getResources().getString(R.string.new_menu));
			mPopMenu.setOnPopMenuSelectedListener(mOnPopMenuSelectedListener);
		}
		mPopMenu.show();
	}

	private void newAppointment() {
		AppointmentCache appointmentCacheToAdd = new AppointmentCache();
		appointmentCacheToAdd.setRequestCode(REQUEST_CODE_FOR_ADD_APPOINTMENT);
		// Presets type 1 and copies the customer's id, name and phone, so the new appointment
		// starts tied to this customer.
		appointmentCacheToAdd.appointmentData
				.setType(1);
		appointmentCacheToAdd.appointmentData.setUserid(mCustomerCache
				.getCustomerData().getUserid());
		appointmentCacheToAdd.appointmentData.setUsername(mCustomerCache
				.getCustomerData().getUsername());
		appointmentCacheToAdd.appointmentData.setUserphone(mCustomerCache
				.getCustomerData().getPhone());
		appointmentCacheToAdd.fromCustomer = false;
		JumpManager.jump(this, AppointmentEditActivity.class,
				appointmentCacheToAdd);
		mPopMenu.dismiss();
	}

	private void newOrder() {
		OrderDetailCache orderDetailCache = new OrderDetailCache();
		orderDetailCache.setRequestCode(REQUEST_CODE_FOR_ADD_ORDER);
		// Sets from to 2 and passes the same CustomerData reference, so the order screen works on
		// this screen's customer object.
		orderDetailCache.from = 2;
		orderDetailCache.orderData.setUserid(mCustomerCache.getCustomerData()
				.getUserid());
		orderDetailCache.customerData = mCustomerCache.getCustomerData();
		JumpManager.jump(this, OrderCreateActivity.class, orderDetailCache);
		mPopMenu.dismiss();
	}

	private void gotoAppointmentInfoDetail(AppointmentData appointmentData) {
		AppointmentCache appointmentCache = new AppointmentCache();
		// The tapped AppointmentData object is reused, so setting its phone here also changes the
		// entry held in mNoOrderAppointmentData.
		appointmentCache.appointmentData = appointmentData;
		appointmentCache.appointmentData.setUserphone(mCustomerCache
				.getCustomerData().getPhone());
		appointmentCache.setRequestCode(REQUEST_CODE_FOR_EDIT_APPOINTMENT);
		appointmentCache.fromCustomer = false;
		JumpManager.jump(this, AppointmentDetailActivity.class,
				appointmentCache);
		// Deletes this appointment's notices under the appointment set right after the jump. The
		// row's marker is then gone when onResume redraws the list.
		mNotice.setModels(4, 6, 8);
		mNotice.delete(appointmentData.getAppointmentid());
	}

	private void gotoOrderInfoEdit(OrderData orderData) {
		CustomerOrderDetailCache customerOrderDetailCache = new CustomerOrderDetailCache();
		customerOrderDetailCache.setRequestCode(REQUEST_CODE_FOR_EDIT_ORDER);
		customerOrderDetailCache.setCustomerData(mCustomerCache
				.getCustomerData());
		customerOrderDetailCache.setOrderData(orderData);
		// Hands over only the appointments linked to this order's id.
		customerOrderDetailCache.setAppointmentList(mCustomerCache
				.getCustomerData().getOrderAppointmentById(
						orderData.getOrderid()));
		JumpManager.jump(this, CustomerOrderDetailActivity.class,
				customerOrderDetailCache);
		// Switches to the order set before deleting, since the same mNotice is also used for
		// appointments.
		mNotice.setModels(9, 11, 14);
		mNotice.delete(orderData.getOrderid());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as RESULT_CANCELED from a back press, leaves the
		// list as it is.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			case REQUEST_CODE_FOR_ADD_APPOINTMENT:
			case REQUEST_CODE_FOR_ADD_ORDER:
			case REQUEST_CODE_FOR_EDIT_APPOINTMENT:
				// Additions and appointment edits are fetched again from the server, not patched
				// into the cached lists.
				new LoadDataTask().execute();
				break;
			case REQUEST_CODE_FOR_CUSTOMER_EDIT:
			case REQUEST_CODE_FOR_EDIT_ORDER:
				// A customerDeleteFlag result is passed on to this screen's caller with the same
				// flag, and this screen finishes. Without the flag, the list is only redrawn from
				// the cached data.
				if (data != null
						&& data.getBooleanExtra("customerDeleteFlag", false)) {
					Intent intent = new Intent();
					intent.putExtra("customerDeleteFlag", true);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					customerDetailAdapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}

	public class CustomerDetailAdapter extends BaseAdapter {

		/**
		 * Returns 1 when the customer has a recommendation row and 0 when not. Every index
		 * calculation adds it to the header's 1 to find the first appointment row.
		 */
		private int getRecommendSize() {
			return mCustomerCache.getCustomerData().hasRecommend() ? 1 : 0;
		}

		@Override
		public int getItemViewType(int position) {

			int type = -1;
			int offset = 1 + getRecommendSize();
			if (position == 0) {
				type = 0;
			} else if (position == 1 && mCustomerCache.getCustomerData().hasRecommend()) {
				type = 1;
			} else if (position - offset < mNoOrderAppointmentData.size()) {
				type = mCustomerCache.getCustomerData().hasRecommend() ? 2 : 1;
			} else if (position - offset - mNoOrderAppointmentData.size() 
					< mCustomerCache.getCustomerData().getOrders().size()) {
				 type = mCustomerCache.getCustomerData().hasRecommend() ? 3 : 2;
			}
			return type;
		}

		@Override
		public int getViewTypeCount() {
			// Returns four types with a recommendation row and three without, which is one more
			// than the highest type number used.
			return 3 + getRecommendSize();
		}

		@Override
		public int getCount() {
			// One header row, plus the recommendation row when present, plus one row for each
			// no-order appointment and each order.
			return 1
					+ getRecommendSize()
					+ mNoOrderAppointmentData.size()
					+ mCustomerCache.getCustomerData().getOrders()
							.size();
		}

		@Override
		public Object getItem(int position) {
			// Uses the same offsets as getItemViewType. With offset 2 and 2 appointments, position
			// 5 reads orders index 1. The header and the recommendation row both return the
			// CustomerData itself.
			int offset = 1 + getRecommendSize();
			if (position == 0) {
				return mCustomerCache.getCustomerData();
			} else if (position == 1
					&& mCustomerCache.getCustomerData().hasRecommend()) {
				return mCustomerCache.getCustomerData();
			} else if (position - offset < mNoOrderAppointmentData.size()) {
				return mNoOrderAppointmentData.get(position - offset);
			} else if (position - offset - mNoOrderAppointmentData.size()
					< mCustomerCache.getCustomerData()
							.getOrders().size()) {
				return mCustomerCache.getCustomerData()
						.getOrders().get(position - offset - mNoOrderAppointmentData.size());
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View ret = null;
			// ListView only passes back a convertView of the same view type, so the casts in each
			// branch hold. Listeners are attached only to newly built views and stay on them when
			// they are reused.
			if (getItemViewType(position) == 0) {
				CustomerUserInfoItem customerUserInfoItem = null;
				if (convertView == null) {
					ret = customerUserInfoItem = new CustomerUserInfoItem(
							CustomerDetailActivity.this);
					customerUserInfoItem
							.setOnUserInfoEditListener(onUserInfoEditListener);
				} else {
					customerUserInfoItem = (CustomerUserInfoItem) convertView;
					ret = customerUserInfoItem;
				}
				CustomerData customerData = (CustomerData) getItem(position);
				customerUserInfoItem.setCustomerInfo(customerData);
				// The header is read-only unless isFromMe() is true.
				customerUserInfoItem.setReadonly(!customerData.isFromMe());
			} else if (getItemViewType(position) == 1
					&& mCustomerCache.getCustomerData().hasRecommend()) {
				RecommendInfoItem recommendInfoItem;
				if (convertView == null) {
					recommendInfoItem = new RecommendInfoItem(
							CustomerDetailActivity.this);
					ret = recommendInfoItem;
					recommendInfoItem
							.setOnRecommendPointConfirmListener(onRecommendPointConfirmListener);
				} else {
					recommendInfoItem = (RecommendInfoItem) convertView;
					ret = recommendInfoItem;
				}
				CustomerData customerData = (CustomerData) getItem(position);
				// The second argument is true only while hasRecommendPointConfimed() is false.
				recommendInfoItem.setRecommendInfo(customerData, !customerData
						.hasRecommendPointConfimed());
			} else if (getItemViewType(position) == (mCustomerCache
					.getCustomerData().hasRecommend() ? 2 : 1)) {
				AppointmentInfoItem appointmentInfoItem;
				if (convertView == null) {
					ret = appointmentInfoItem = new AppointmentInfoItem(
							CustomerDetailActivity.this);
				} else {
					appointmentInfoItem = (AppointmentInfoItem) convertView;
					ret = appointmentInfoItem;
				}
				// Selects the appointment set before querying. The order branch selects another
				// set, so every bind has to set it again.
				mNotice.setModels(4, 6, 8);
				AppointmentData appointmentData = (AppointmentData) getItem(position);
				// The notice count drives the row's message marker, which is shown only when the
				// count is above zero.
				appointmentInfoItem.setAppointmentInfo(appointmentData,
						mNotice.query(appointmentData.getAppointmentid()));
			} else if (getItemViewType(position) == (mCustomerCache
					.getCustomerData().hasRecommend() ? 3 : 2)) {
				OrderInfoItem orderInfoItem;
				if (convertView == null) {
					ret = orderInfoItem = new OrderInfoItem(
							CustomerDetailActivity.this);
				} else {
					orderInfoItem = (OrderInfoItem) convertView;
					ret = orderInfoItem;
				}
				mNotice.setModels(9, 11, 14);
				OrderData orderData = (OrderData) getItem(position);
				orderInfoItem.setOrderInfo(orderData,
						mNotice.query(orderData.getOrderid()));
			}
			return ret;
		}
	}

	private class LoadDataTask extends AsyncTask<Integer, Integer, RetCusomerList> {
		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}
		
		@Override
		protected RetCusomerList doInBackground(Integer... params) {
			// Runs off the main thread and fetches the whole customer list. The entry for this
			// customer is picked out by user id in onPostExecute.
			return ApiUtil.customerList();
		}

		@Override
		protected void onPostExecute(RetCusomerList result) {
			if (RetChecker.checkStat(result)) {
				// Only the entry whose user id matches is used. Its lists are cleared and refilled
				// in place, so the same CustomerData object stays in use. mNoOrderAppointmentData
				// is rebuilt after the appointments are replaced because it is derived from them.
				for (CustomerData customerData : result.getData()) {
					if (customerData.getUserid().equals(
							mCustomerCache.getCustomerData().getUserid())) {
						mCustomerCache.getCustomerData().getAppointments()
								.clear();
						mCustomerCache.getCustomerData().getAppointments()
								.addAll(customerData.getAppointments());
						mNoOrderAppointmentData.clear();
						mNoOrderAppointmentData.addAll(mCustomerCache
								.getCustomerData().getNoOrderAppointments());
						mCustomerCache.getCustomerData().getOrders()
								.clear();
						mCustomerCache.getCustomerData().getOrders()
								.addAll(customerData.getOrders());

						customerDetailAdapter.notifyDataSetChanged();
					}
				}
			} else {
				// When the check fails, the cached lists are kept unchanged.
				showMessage(R.string.api_get_data_error);
			}
			// The dialog opened in onPreExecute is closed here on both outcomes and again in
			// onCancelled.
			dismissProgressDialog();
		}
		
		@Override
		protected void onCancelled(RetCusomerList result) {
			dismissProgressDialog();
		}
	}

	private class RecommendConfirmTask extends AsyncTask<Integer, Integer, RetObj> {
       
		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}
		
        @Override
        protected RetObj doInBackground(Integer... params) {
            // Runs off the main thread. The result is applied only in onPostExecute.
            return ApiUtil.recommendConfirm(mCustomerCache.getCustomerData().getRecommendid(), 1, "");
        }

        @Override
        protected void onPostExecute(RetObj result) {
            if (RetChecker.checkStat(result)) {
                showMessage(R.string.recommend_confrim_success_0);
                // The status is updated locally instead of reloading from the server, and the list
                // is redrawn from it.
                mCustomerCache.getCustomerData().setRecommendstatus(1);
                customerDetailAdapter.notifyDataSetChanged();
            } else {
                showMessage(R.string.recommend_confrim_failed_0);
            }
            dismissProgressDialog();
        }
        
        @Override
		protected void onCancelled(RetObj result) {
        	// Closes the dialog if the task is cancelled, because onPostExecute does not run in
        	// that case.
        	dismissProgressDialog();
		}
    }
}
