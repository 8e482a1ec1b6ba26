/*
 * Shows one order's details: a summary header whose rows depend on order status, a status-history
 * row at the top of the list, and the order's appointments, fetched in the background into the
 * shared OrderDetailCache that the adapter reads. Tapping an appointment clears its notice and
 * opens its detail screen; a RESULT_OK back with REQUEST_CODE_FOR_APPOINTMENT_CHANGE reloads the
 * list. The delete button confirms, deletes the order on the server and finishes with RESULT_OK.
 * The tabs download contract PDFs on a worker thread and open them, reusing a copy already on
 * disk.
 */
package com.elvevex.tonghui.order;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevex.tonghui.ApiRet.RetAppointmentList;
import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetObj;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.appointment.AppointmentDetailActivity;
import com.elvevex.tonghui.cache.AppointmentCache;
import com.elvevex.tonghui.cache.OrderDetailCache;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.ConstValue;
import com.elvevex.tonghui.common.FileUtils;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.model.AppointmentData;
import com.elvevex.tonghui.model.AppointmentDetail;
import com.elvevex.tonghui.widgets.TabButtonBar;
import com.elvevex.tonghui.widgets.TopActionBar;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private TabButtonBar mTabbar;
	private ListView mOrderDetailList;
	private ListAdapter mAdapter;
	/**
	 * Request code set on the AppointmentCache when an appointment is opened; onActivityResult
	 * reloads the list only for this code combined with RESULT_OK.
	 */
	public static final int REQUEST_CODE_FOR_APPOINTMENT_CHANGE = 1;

	private DeleteOrderImpl mDeleteOrderImpl = new DeleteOrderImpl();
	/**
	 * Cast from mPageCache in onCreate; it holds the order being shown and its appointment list,
	 * which the adapter reads directly, so it must be set before the list is bound.
	 */
	private OrderDetailCache mOrderDetailCache;

	/**
	 * Delete button handler: asks for confirmation first, and the server call happens only from
	 * the confirm branch.
	 */
	private class DeleteOrderImpl implements ClickCallback {

		@Override
		public void doClick() {
			UiUtils.createAlertDialog(OrderDetailActivity.this,R.string.order_delete_tip, R.string.confirm, R.string.cancel,
				new DialogInterface.OnClickListener() {
	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Checked again at confirmation time; when it is false a message is shown
						// and no server call is made.
						if (mOrderDetailCache.isOrderApply()) {
							deleteOrder();
						}
						else {
							showMessage(R.string.order_unable_delete);
						}
					}
				}, 
				new DialogInterface.OnClickListener() {
	
					// Cancel does nothing beyond letting the dialog close.
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
		}
	}

	/**
	 * The three tabs map to PDF suffixes out of order: the first tab uses 1, the second 3 and the
	 * third 2, so the second tab fetches <contractno>_3.pdf.
	 */
	private Tab1Impl mTab1Impl = new Tab1Impl();
	private class Tab1Impl implements ClickCallback {

		@Override
		public void doClick() {
			OrderDetailActivity.this.downLoadPdf(getPdfUrl(1));
		}
	}

	private Tab2Impl mTab2Impl = new Tab2Impl();
	private class Tab2Impl implements ClickCallback {

		@Override
		public void doClick() {
			OrderDetailActivity.this.downLoadPdf(getPdfUrl(3));
		}
	}

	private Tab3Impl mTab3Impl = new Tab3Impl();
	private class Tab3Impl implements ClickCallback {

		@Override
		public void doClick() {
			OrderDetailActivity.this.downLoadPdf(getPdfUrl(2));
		}
	}

	private View.OnClickListener mCallEmployeeClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// initHeaderView stores the employee's phone number as this view's tag; ACTION_DIAL
			// only opens the dialer with the number filled in, without placing the call.
			String employeePhone = (String) v.getTag();
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + employeePhone));
			OrderDetailActivity.this.startActivity(intent);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_order_detail);
		mNotice.setModels(19);
		// mPageCache must be an OrderDetailCache; every later step reads the order from it.
		mOrderDetailCache = (OrderDetailCache) mPageCache;

		mTopActionBar = (TopActionBar)findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(getString(R.string.order_detail_title), mCallbackReturn, R.drawable.btn_headbar_delete, mDeleteOrderImpl);
		
		mTabbar = (TabButtonBar) findViewById(R.id.tab_button_bar);
		String []tabs = getResources().getStringArray(R.array.order_tabs);
		mTabbar.setParams(tabs[0], R.drawable.rezixin, mTab1Impl, 
						  tabs[1], R.drawable.apply, mTab2Impl,
						  tabs[2], R.drawable.apply, mTab3Impl);
		initHeaderView(findViewById(R.id.item_order));
		findViewById(R.id.new_info).setVisibility(View.INVISIBLE);
		
		View listHeaderView = initListHeaderView();
		mOrderDetailList = (ListView)findViewById(R.id.list_order_detail);
		// Added before setAdapter, as older ListView versions require; the header takes list
		// position 0, which is why onItemClick subtracts one.
		mOrderDetailList.addHeaderView(listHeaderView);
		mAdapter = new ListAdapter();
		mOrderDetailList.setAdapter(mAdapter);
		mOrderDetailList.setOnItemClickListener(this);
		
		// Deletion is offered only while isOrderApply holds.
		if (!mOrderDetailCache.isOrderApply()) {
			mTopActionBar.getDoneButton().setVisibility(View.INVISIBLE);
		}
		
		// Statuses below 5 hide the document tabs, so PDFs can be downloaded only from status 5
		// upward.
		if(mOrderDetailCache.orderData.getStatus() < 5){
		    mTabbar.setVisibility(View.GONE);
		}
		
		// The adapter shows whatever list the cache holds until this task replaces it and
		// refreshes the rows.
		LoadDataTask load = new LoadDataTask(mOrderDetailCache.orderData.getOrderid());
		load.execute(0);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws rows so the new-info dots, read from mNotice for each row, match notices cleared
		// in onItemClick or changed while another screen was open.
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Fills the order summary at the top of the screen from the cached order, choosing the visible
	 * rows by status.
	 */
	private void initHeaderView(View view) {
		view.setBackgroundResource(R.drawable.item_normal);

		TextView carBrand = (TextView)view.findViewById(R.id.car_brand);
		TextView carColor_in = (TextView)view.findViewById(R.id.car_color_in);
		TextView carColor_out = (TextView)view.findViewById(R.id.car_color_out);
		TextView total = (TextView)view.findViewById(R.id.total);
		TextView downpayment = (TextView)view.findViewById(R.id.downpayment);
		TextView months = (TextView)view.findViewById(R.id.months);
		TextView servicecharge = (TextView)view.findViewById(R.id.servicecharge);
		TextView monthpayment = (TextView)view.findViewById(R.id.monthpayment);
		TextView cashdeposit = (TextView)view.findViewById(R.id.cashdeposit);
		TextView currentmonth = (TextView)view.findViewById(R.id.currentmonth);
		TextView salvage = (TextView)view.findViewById(R.id.salvage);
		TextView employee = (TextView)view.findViewById(R.id.employee);
		View phone = view.findViewById(R.id.phone);
		TextView order_status = (TextView)view.findViewById(R.id.order_status);

		// Both colour rows are shown as soon as either colour is set, and both are hidden only
		// when both are empty.
		boolean hasColor = true;
		if (TextUtils.isEmpty(mOrderDetailCache.orderData.getCarcolorin())
			&& TextUtils.isEmpty(mOrderDetailCache.orderData.getCarcolorout())) {
			hasColor = false;
		}
		if (hasColor) {
			carColor_in.setVisibility(View.VISIBLE);
			carColor_out.setVisibility(View.VISIBLE);
			carColor_in.setText(getResources().getString(R.string.car_color_in) + mOrderDetailCache.orderData.getCarcolorin());
			carColor_out.setText(getResources().getString(R.string.car_color_out) + mOrderDetailCache.orderData.getCarcolorout());
		} else {
			carColor_in.setVisibility(View.GONE);
			carColor_out.setVisibility(View.GONE);
		}

		int status = mOrderDetailCache.orderData.getStatus();
		// Statuses 1 and 2 hide every payment row; status 2 then shows the employee name and call
		// button again. Any other status fills the payment rows and leaves their visibility as the
		// layout sets it.
		if (status == 1 || status == 2) {
			total.setVisibility(View.GONE);
			downpayment.setVisibility(View.GONE);
			months.setVisibility(View.GONE);
			servicecharge.setVisibility(View.GONE);
			monthpayment.setVisibility(View.GONE);
			cashdeposit.setVisibility(View.GONE);
			currentmonth.setVisibility(View.GONE);
			salvage.setVisibility(View.GONE);
			employee.setVisibility(View.GONE);
			phone.setVisibility(View.GONE);

			if (status == 2) {
				employee.setVisibility(View.VISIBLE);
				employee.setText(getResources().getString(R.string.order_employee)
					+ mOrderDetailCache.orderData.getEmployeename());
				phone.setVisibility(View.VISIBLE);
				phone.setOnClickListener(mCallEmployeeClick);
				phone.setTag(mOrderDetailCache.orderData.getEmployeephone());
			}
		} else {
			total.setText(getResources().getString(R.string.total) + mOrderDetailCache.orderData.getTotal());
			downpayment.setText(getResources().getString(R.string.downpayment) + mOrderDetailCache.orderData.getDownpayment());
			months.setText(getResources().getString(R.string.months) + mOrderDetailCache.orderData.getMonths());
			servicecharge.setText(getResources().getString(R.string.servicecharge) + mOrderDetailCache.orderData.getServicecharge());
			monthpayment.setText(getResources().getString(R.string.monthpayment) + mOrderDetailCache.orderData.getMonthpayment());
			cashdeposit.setText(getResources().getString(R.string.cashdeposit) + mOrderDetailCache.orderData.getCashdeposit());
			currentmonth.setText(getResources().getString(R.string.currentmonth) + mOrderDetailCache.orderData.getCurrentmonth());
			salvage.setText(getResources().getString(R.string.salvage) + mOrderDetailCache.orderData.getSalvage());
			employee.setText(getResources().getString(R.string.order_employee) + mOrderDetailCache.orderData.getEmployeename());
			phone.setOnClickListener(mCallEmployeeClick);
			phone.setTag(mOrderDetailCache.orderData.getEmployeephone());
		}

		carBrand.setText(getResources().getString(R.string.car_brand)
			+ mOrderDetailCache.orderData.getPinpai() + mOrderDetailCache.orderData.getChexing());

		// status is 1-based into the order_status array: status 3 shows statusTable[2]; 0,
		// negative values or values past the array length leave the text unset.
		String []statusTable = getResources().getStringArray(R.array.order_status);
		if (status - 1 >= 0 && status <= statusTable.length) {
			order_status.setText(getResources().getString(R.string.order_status) + statusTable[status - 1]);
		}
	}

	/**
	 * Builds the status-history view that the list uses as its header row, from the order's status
	 * and history.
	 */
	private View initListHeaderView() {
		OrderStatusItem orderStatusItem = new OrderStatusItem(this);
		orderStatusItem.setOrderStatus(mOrderDetailCache.orderData.getStatus(),mOrderDetailCache.orderData.getHistory());
		return orderStatusItem;
	}

	private String getPdfUrl(int index) {
		StringBuffer sb = new StringBuffer();
		sb.append("http://" + ConstValue.host() + "/web/files/");
		sb.append(mOrderDetailCache.orderData.getContractno());
		sb.append("_");
		sb.append(index);
		sb.append(".pdf");
		return sb.toString();
	}

	/**
	 * Adapter over the cache's appointment list without a copy of its own; replacing
	 * mOrderDetailCache.appointmentList and calling notifyDataSetChanged is how the rows update.
	 */
	class ListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private String []types;

		public ListAdapter() {
			mInflater = LayoutInflater.from(mContext);
			// Type labels, indexed by appointment type minus one in getView.
			types = OrderDetailActivity.this.mContext.getResources().getStringArray(R.array.appiontment_types);
		}

		@Override
		public int getCount() {
			return mOrderDetailCache.appointmentList.size();
		}

		@Override
		public Object getItem(int position) {
			return mOrderDetailCache.appointmentList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Child views are looked up once per inflated row and kept in a ViewHolder tag, which
			// recycled rows reuse.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_order_appointment, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.appointType = (TextView)convertView.findViewById(R.id.appoint_type);
				viewHolder.appointTime = (TextView)convertView.findViewById(R.id.appoint_time);
				viewHolder.appointAddr = (TextView)convertView.findViewById(R.id.appoint_address);
				viewHolder.status = (ImageView)convertView.findViewById(R.id.appointment_stats);
				viewHolder.statustxt = (TextView)convertView.findViewById(R.id.appointment_stats_txt);
				viewHolder.newInfo = convertView.findViewById(R.id.new_info);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder)convertView.getTag();
			}
			AppointmentData data = (AppointmentData)getItem(position);
			int appointmentId = data.getAppointmentid();
			// The dot is shown when mNotice reports a count above zero for this appointment id.
			int msgcount = mNotice.query(appointmentId);
			viewHolder.newInfo.setVisibility(msgcount > 0 ? View.VISIBLE : View.INVISIBLE);
			int type = data.getType();

			String stype;
			// type is 1-based: type 2 gives types[1], while 0 or a value past the array gives an
			// empty label.
			if (type > 0 && type <= types.length) {
				stype = types[type-1];
			} else {
				stype = "";
			}
			viewHolder.appointType.setText(stype);

			// Only the last entry in the details list is shown: its time, address, status icon,
			// status text and colour.
			if (data.getDetails().size() > 0) {
				AppointmentDetail detail = data.getDetails().get(data.getDetails().size() - 1);
				viewHolder.appointTime.setText(getResources().getString(R.string.time) + "：" + detail.getThetime());
				viewHolder.appointAddr.setText(getResources().getString(R.string.address) + "：" + detail.getAddress());
				viewHolder.status.setImageResource(UiUtils.getImgRes(detail.getStatus()));

				viewHolder.statustxt.setText(UiUtils.getStatusText(detail.getStatus()));
				viewHolder.statustxt.setTextColor(getResources().getColor(UiUtils.getStatusTextColor(detail.getStatus())));
			} else {
				viewHolder.appointTime.setText(getResources().getString(R.string.time) + "：");
				viewHolder.appointAddr.setText(getResources().getString(R.string.address) + "：");
			}
			return convertView;
		}

		class ViewHolder {
			TextView appointType;
			TextView appointTime;
			TextView appointAddr;
			ImageView status;
			TextView statustxt;
			View newInfo;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
		// Position 0 is the status header, so appointments start at position 1 and map to adapter
		// index position - 1.
		if (position > 0) {
			AppointmentData data = (AppointmentData)mAdapter.getItem(position - 1);
			AppointmentCache cache = new AppointmentCache();
			cache.appointmentData = data;
			cache.setRequestCode(REQUEST_CODE_FOR_APPOINTMENT_CHANGE);
			// The notice is cleared before leaving, so the redraw in onResume hides this row's
			// dot.
			mNotice.delete(cache.appointmentData.getAppointmentid());
			JumpManager.jump(this, AppointmentDetailActivity.class, cache);
		}
	}

	/**
	 * Starts the server delete; DeleteDataTask handles the outcome on the main thread.
	 */
	public void deleteOrder() {
		DeleteDataTask delete = new DeleteDataTask(mOrderDetailCache.orderData.getOrderid());
		delete.execute(0);
	}

	/**
	 * Calls the delete API off the main thread behind a progress dialog; on success it sets
	 * RESULT_OK and closes the screen, otherwise it shows a failure message and stays.
	 */
	private class DeleteDataTask extends AsyncTask<Integer, Integer, RetObj> {
		int orderId;

		public DeleteDataTask(int orderId) {
			this.orderId = orderId;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected RetObj doInBackground(Integer... params) {
			return ApiUtil.orderDelete(orderId);
		}

		@Override
		protected void onPostExecute(RetObj result) {
			if (RetChecker.checkStat(result)) {
				showMessage(R.string.order_success_delete);
				setResult(RESULT_OK);
				finish();
			}
			else {
				showMessage(R.string.order_failed_delete);
			}
			dismissProgressDialog();
		}

		@Override
		protected void onCancelled(RetObj result) {
			dismissProgressDialog();
		}
	}


	/**
	 * Fetches the order's appointments off the main thread behind a progress dialog, passes them
	 * through AppointmentData.sortAppointment and stores the list in the cache for the adapter.
	 */
	private class LoadDataTask extends AsyncTask<Integer, Integer, RetAppointmentList> {
		int orderId;

		public LoadDataTask(int orderId) {
			this.orderId = orderId;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected RetAppointmentList doInBackground(Integer... params) {
			return ApiUtil.appointmentList(false, 0, true, orderId);
		}

		@Override
		protected void onPostExecute(RetAppointmentList result) {
			// On failure the cached list is left unchanged and only an error message is shown.
			if (RetChecker.checkStat(result)) {
				AppointmentData.sortAppointment((List) result.getData());
				mOrderDetailCache.appointmentList = (List) result.getData();
				mAdapter.notifyDataSetChanged();
			}
			else {
				showMessage(R.string.appointment_get_error);
			}
			dismissProgressDialog();
		}

		@Override
		protected void onCancelled(RetAppointmentList result) {
			dismissProgressDialog();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK from the screen opened with REQUEST_CODE_FOR_APPOINTMENT_CHANGE reloads
		// the list; any other result is ignored.
		if (RESULT_OK == resultCode) {
			switch(requestCode) {
				case REQUEST_CODE_FOR_APPOINTMENT_CHANGE: {
					LoadDataTask load = new LoadDataTask(mOrderDetailCache.orderData.getOrderid());
					load.execute(0);
					break;
				}
				default: break;
			}
		}
	}

	// 下载Pdf，并打开
	public void downLoadPdf(String url) {
		// The local name is the MD5 of the full URL plus .pdf in the external storage root;
		// getFileFromServer derives the same name, so a file already there is opened without
		// downloading.
		String filePath = FileUtils.stringToMD5(url) + ".pdf";

		File file = new File(Environment.getExternalStorageDirectory(), filePath);
		if(file.exists()){
		        openPdf(file);
		}else{
			// Horizontal style lets the download thread set the maximum and the progress from byte
			// counts.
			final ProgressDialog pd = new ProgressDialog(this);
			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pd.setMessage("正在下载文件...");
			pd.show();
			new Thread() {
				public void run() {
					// The download runs on this plain thread; its result and any errors reach the
					// main thread through a Handler on the main looper.
					final Handler mainHandler = new Handler(OrderDetailActivity.this.getMainLooper());
					final File downloadFile = getFileFromServer(url, pd, mainHandler);
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
		                // A null file means the download failed or storage was unavailable;
		                // getFileFromServer has already posted the message.
		                if(downloadFile != null){
		                openPdf(downloadFile);
		                }
		                pd.dismiss(); // 结束掉进度条对话框
						}
					});
				}
			}.start();
		}
	}

	/**
	 * Hands the file to any app that handles application/pdf, through a file URI.
	 */
	public void openPdf(File file) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/pdf");
		startActivity(intent);
	}


	/**
	 * Runs on the worker thread: saves path to external storage under its MD5 name, updating pd
	 * with the bytes read, and returns the file, or null on any failure. Errors are reported only
	 * as messages posted through mainHandler.
	 */
	public File getFileFromServer(String path, ProgressDialog pd, final Handler mainHandler) {
		File file = null;
		// Without mounted external storage nothing is fetched and no_sdcard is shown.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				URL url = new URL(path);
				conn = (HttpURLConnection)url.openConnection();
				conn.setConnectTimeout(5000);
				// Content-Length in bytes; the download is skipped and no_free_sdcard shown when
				// FileUtils reports less free space than this.
				int fileSize = conn.getContentLength();
				if (FileUtils.getSDFreeSize() < fileSize) {
					showDownloadError(mainHandler, R.string.no_free_sdcard);
				}
				else {
					pd.setMax(fileSize);
					is = conn.getInputStream();
					String filePath = FileUtils.stringToMD5(path) + ".pdf";
					file = new File(Environment.getExternalStorageDirectory(), filePath);
					fos = new FileOutputStream(file);
					BufferedInputStream bis = new BufferedInputStream(is);
					byte[] buffer = new byte[1024];
					int len;
					int total = 0;
					// Copies in 1024-byte chunks; total is the running byte count, so after three
					// full reads the progress is 3072.
					while ((len = bis.read(buffer)) != -1) {
						fos.write(buffer, 0, len);
						total += len;
						pd.setProgress(total);
					}
					fos.close();
					bis.close();
					is.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (isNetworkAvailable()) {
					showDownloadError(mainHandler, R.string.no_network_file);
				}
				else {
					showDownloadError(mainHandler, R.string.download_failed);
				}
				closeQuietly(fos);
				if (file != null) {
					file.delete();
				}
				file = null;
			} finally {
				closeQuietly(fos);
				closeQuietly(is);
				if (conn != null) {
					conn.disconnect();
				}
			}
		} else {
			showDownloadError(mainHandler, R.string.no_sdcard);
		}
		return file;
	}

	/**
	 * Closes c when it is not null and ignores any exception from close.
	 */
	private void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Posts showMessage to the main thread, since getFileFromServer runs on the worker thread.
	 */
	private void showDownloadError(Handler mainHandler, final int messageResId) {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				showMessage(messageResId);
			}
		});
	}

	/**
	 * False when there is no active network or it is not connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetInfo == null ? false : activeNetInfo.isConnected();
	}
}
