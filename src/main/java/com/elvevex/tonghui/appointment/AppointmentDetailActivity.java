/*
 * Shows the revision history of one appointment as a list of details sorted by update time. The
 * appointment and its flags come from a page cache that is shared with the calling screen and the
 * edit screen. The user can confirm the latest detail or delete the whole appointment. Each action
 * runs an AsyncTask that calls the API behind a progress dialog. Success flags are recorded in the
 * cache, and finish turns them into RESULT_OK for the caller. Each row marks in red the fields
 * that changed since the previous revision.
 */
package com.elvevex.tonghui.appointment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetObj;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.AppointmentCache;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.DateTimeUtil;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.common.NetParam;
import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.model.AppointmentData;
import com.elvevex.tonghui.model.AppointmentDetail;
import com.elvevex.tonghui.widgets.TopActionBar;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

public class AppointmentDetailActivity extends BaseActivity {

	private ListAdapter mAdapter;
	private ListView mListView;
	private AppointmentData mAppointment;
	private AppointmentCache mAppointmentCache;
	private AppointmentDelete mApplyImpl = new AppointmentDelete();
	
	private Button mEditButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment_detail);

		// mPageCache from BaseActivity must be an AppointmentCache. Both flags are reset so that
		// the result reported by finish reflects only actions taken during this visit.
		mAppointmentCache = (AppointmentCache) mPageCache;
		mAppointmentCache.mUpdateSuccess = false;
		mAppointmentCache.mDeleteSuccess = false;
		mAppointment = mAppointmentCache.appointmentData;
		
		String title = mAppointmentCache.appointmentData.getAppointmentType(this) +
				getString(R.string.appointment_title_detail_suffix);
		
		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(title, mCallbackReturn, R.drawable.btn_headbar_delete, mApplyImpl);
		// The delete button's visibility is decided once, at creation.
		mTopActionBar.getDoneButton().setVisibility(displayDelete() ? View.VISIBLE : View.INVISIBLE);
		
		mAdapter = new ListAdapter();
				
		mListView = (ListView) findViewById(R.id.list_details);
		mListView.setAdapter(mAdapter);
		
		mEditButton = (Button) findViewById(R.id.appointment_edit);
		mEditButton.setOnClickListener(mEditListener);
		// sort details by update time
		sortDetail();
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// The edit screen works on the same cache object and its detail list, so a notify is
		// enough to redraw with the edited data.
		if (mAppointmentCache.mUpdateSuccess) {
			mAdapter.notifyDataSetChanged();
		}
	}



	/**
	 * The set starts with the current user's id and gains each detail's updater id. Size 1 means
	 * every detail was updated by the current user. Example: current user "7" with details by "7"
	 * and "7" gives {"7"}, so the button is shown; one detail by "9" gives size 2, so it is
	 * hidden. An empty detail list also gives size 1. The employee id must additionally be empty.
	 */
	private boolean displayDelete() {
		// deletable only if every detail was updated by the current user and no employee is assigned
		Set<String> ids=new HashSet<String>();
		ids.add(NetParam.userData.getUserid());
		for (AppointmentDetail d : mAppointment.getDetails()) {
			ids.add(d.getUpdateuserid());
		}
		if (ids.size() == 1 && TextUtils.isEmpty(mAppointment.getEmployeeid())) {
			return true;
		}
		return false;
	}

	
	private void sortDetail() {
		// Sorts in place in ascending order, oldest first, so the last element is the newest
		// revision. The isLast check and the confirm listener rely on this order. Collections.sort
		// is stable, so equal times keep their order.
		Collections.sort(mAppointment.getDetails(), new Comparator<AppointmentDetail>() {
			@Override
			public int compare(AppointmentDetail lhs, AppointmentDetail rhs) {
				long l=DateTimeUtil.getDate(lhs.getUpdatetime());
				long r=DateTimeUtil.getDate(rhs.getUpdatetime());
				Log.e("1",l+"");
				Log.e("2",r+"");
				// Comparing the values directly, instead of subtracting and narrowing to int,
				// keeps large millisecond gaps from overflowing the result.
				return l>r? 1 : (l<r? -1 : 0);
			}
		});
	}



	@Override
	public void finish() {
		// RESULT_OK is set only after a successful update or delete; otherwise the caller gets the
		// default result.
		if (mAppointmentCache.mUpdateSuccess || mAppointmentCache.mDeleteSuccess) {
			setResult(Activity.RESULT_OK);
		}
		super.finish();
	}

	/**
	 * Runs from the action bar's done button. It asks for confirmation, then starts DeleteTask
	 * with the appointment id. doInBackground reads only params[0]. Choosing cancel does nothing.
	 */
	private class AppointmentDelete implements ClickCallback {

		@Override
		public void doClick() {
			UiUtils.createAlertDialog(AppointmentDetailActivity.this,
					R.string.appointment_delete_tip, R.string.confirm, R.string.cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							DeleteTask deleteTask = new DeleteTask();

							deleteTask.execute(mAppointment.getAppointmentid(), 0, null);
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {

						}
					}).show();
		}
	}
	
	/**
	 * The button is shown only on the last row, so the listener always confirms the last detail's
	 * id and never reads the view's position tag.
	 */
	private View.OnClickListener mConfirmListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// last detail id
			int id = mAppointment.getDetails().get(mAppointment.getDetails().size() - 1).getAppointmentdetailid();
			ConfirmTask confirmTask = new ConfirmTask();
			confirmTask.execute(id, 0, null);
		}
	};

	/**
	 * Passing the same cache object lets the edit screen set mUpdateSuccess, which onResume and
	 * finish then read.
	 */
	private View.OnClickListener mEditListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			JumpManager.jump(AppointmentDetailActivity.this, AppointmentEditActivity.class,
					mAppointmentCache);
		}
	};
	
	/**
	 * Reads rows directly from mAppointment's detail list with no copy, so changes made by the
	 * tasks or the edit screen show up after a notify.
	 */
	class ListAdapter extends BaseAdapter {
		
		private LayoutInflater mInflater;
		public ListAdapter() {
			mInflater = LayoutInflater.from(mContext);
		}
		
		@Override
		public int getCount() {
			return mAppointment.getDetails().size();
		}

		@Override
		public Object getItem(int position) {
			return mAppointment.getDetails().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder viewHolder;
			
			// Views are looked up and the confirm listener attached only when a row is inflated;
			// recycled rows reuse the holder stored in the tag.
			if (convertView == null){
				convertView = mInflater.inflate(R.layout.item_appointment_detail, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.type = (TextView) convertView.findViewById(R.id.appointment_type);
				viewHolder.customer = (TextView) convertView.findViewById(R.id.appointment_customer);
				viewHolder.employee = (TextView) convertView.findViewById(R.id.appointment_employee);
				viewHolder.date = (TextView) convertView.findViewById(R.id.appointment_date);
				viewHolder.address = (TextView) convertView.findViewById(R.id.appointment_address);
				viewHolder.carType = (TextView) convertView.findViewById(R.id.appointment_car_type);
				viewHolder.objects = (TextView) convertView.findViewById(R.id.appointment_objects);
				viewHolder.remark = (TextView) convertView.findViewById(R.id.appointment_remark);
				viewHolder.update = (TextView) convertView.findViewById(R.id.appointment_update);
				viewHolder.confirm = (Button) convertView.findViewById(R.id.detail_confirm);
				viewHolder.status = (ImageView) convertView.findViewById(R.id.appointment_stats);
				viewHolder.statustxt = (TextView) convertView.findViewById(R.id.appointment_stats_txt);
				viewHolder.confirm.setOnClickListener(mConfirmListener);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			
			AppointmentDetail detail = (AppointmentDetail) getItem(position);
			
			// type
			StringBuilder s = new StringBuilder();
			// Type, customer, employee and car are taken from the appointment and repeat on every
			// row. Time, address, objects, remarks and updater come from the row's own detail.
			s.append(getString(R.string.appointment_type)).append(" : ").append(mAppointment.getAppointmentType(AppointmentDetailActivity.this));
			viewHolder.type.setText(s.toString());
			
			// customer
			s.delete(0, s.length());
			s.append(getString(R.string.customer)).append(" : ").append(mAppointment.getUsername());
			viewHolder.customer.setText(s.toString());

			// employee
			s.delete(0, s.length());
			s.append(getString(R.string.employee)).append(" : ").append(mAppointment.getEmployeename());
			viewHolder.employee.setText(s.toString());
			
			// time
			s.delete(0, s.length());
			s.append(getString(R.string.time)).append(" : ").append(detail.getThetime());
			viewHolder.date.setText(s.toString());

			// address
			s.delete(0, s.length());
			s.append(getString(R.string.address)).append(" : ").append(detail.getAddress());
			viewHolder.address.setText(s.toString());

			
			//car
			s.delete(0, s.length());
			s.append(getString(R.string.appointment_car_name)).append(" : ").append(mAppointment.getPinpai() + mAppointment.getChexing());
			viewHolder.carType.setText(s.toString());
			
			// objects
			s.delete(0, s.length());
			s.append(getString(R.string.appointment_objects)).append(" : ").append(detail.getObjects());
			viewHolder.objects.setText(s.toString());
			
			// remark
			s.delete(0, s.length());
			s.append(getString(R.string.appointment_remark)).append(" : ").append(detail.getRemarks());
			viewHolder.remark.setText(s.toString());
			
			// update
			s.delete(0, s.length());
			s.append("").append(detail.getUpdateusername()).append("  ").append(getString(R.string.appointment_update_at))
					.append(detail.getUpdatetime());
			viewHolder.update.setText(s.toString());
			Resources resources = getResources();
			// Colors are reset because a recycled row may still carry red from another position.
			viewHolder.date.setTextColor(resources.getColor(R.color.black));
			viewHolder.address.setTextColor(resources.getColor(R.color.black));
			viewHolder.remark.setTextColor(resources.getColor(R.color.black));
			// status
			
			boolean isLast = position == mAppointment.getDetails().size() - 1;
			// The button appears only on the last row: for status 1 when not opened from the
			// customer side, or for status 2 when it was. Since && binds tighter than ||,
			// fromCustomer with status 1 shows the status icon instead of the button.
			boolean showButton = false;
			if (isLast) {
				boolean fromCustomer = mAppointmentCache.fromCustomer;
				if (!fromCustomer && detail.getStatus() == 1
						|| fromCustomer && detail.getStatus() == 2) {
					showButton = true;
				}
			}
			
			if (showButton) {
				viewHolder.status.setVisibility(View.GONE);
				viewHolder.statustxt.setVisibility(View.GONE);
				viewHolder.confirm.setVisibility(View.VISIBLE);
				viewHolder.confirm.setTag(position);
			} else {
				viewHolder.confirm.setVisibility(View.GONE);
				viewHolder.status.setVisibility(View.VISIBLE);
				viewHolder.statustxt.setVisibility(View.VISIBLE);
				viewHolder.status.setImageResource(UiUtils.getImgRes(detail.getStatus()));
				viewHolder.statustxt.setText(UiUtils.getStatusText(detail.getStatus()));
				viewHolder.statustxt.setTextColor(getResources().getColor(UiUtils.getStatusTextColor(detail.getStatus())));
			}
			// compare to previous
			if (position > 0) {
				// Time, address, objects and remark are each compared with the row above using
				// equals; any difference turns that field red. For example, if row 2's time
				// differs from row 1's, row 2's time is red. Row 0 has nothing to compare against
				// and stays black.
				AppointmentDetail preDetail = mAppointment.getDetails().get(position - 1);
				
				// date
				viewHolder.date.setTextColor(resources.getColor(
						preDetail.getThetime().equals(detail.getThetime()) ?
								R.color.black : R.color.red));
				// address
				viewHolder.address.setTextColor(resources.getColor(
						preDetail.getAddress().equals(detail.getAddress()) ?
								R.color.black : R.color.red));
				// objects
				viewHolder.objects.setTextColor(resources.getColor(
						preDetail.getObjects().equals(detail.getObjects()) ?
								R.color.black : R.color.red));
				// remark
				viewHolder.remark.setTextColor(resources.getColor(
						preDetail.getRemarks().equals(detail.getRemarks()) ?
								R.color.black : R.color.red));
			} else {
				// date
				viewHolder.date.setTextColor(resources.getColor(R.color.black));
				// address
				viewHolder.address.setTextColor(resources.getColor(R.color.black));
				// objects
				viewHolder.objects.setTextColor(resources.getColor(R.color.black));
				// remark
				viewHolder.remark.setTextColor(resources.getColor(R.color.black));
			}
			
			// Objects and remarks are hidden when null or empty. The red-or-black color is still
			// set first, so it is correct whenever the field becomes visible again.
			if (TextUtils.isEmpty(detail.getObjects())) {
				viewHolder.objects.setVisibility(View.GONE);
			} else {
				viewHolder.objects.setVisibility(View.VISIBLE);
			}
			
			if (TextUtils.isEmpty(detail.getRemarks())) {
				viewHolder.remark.setVisibility(View.GONE);
			} else {
				viewHolder.remark.setVisibility(View.VISIBLE);
			}
			
			return convertView;
		}
		
		class ViewHolder {
			TextView type;
			TextView customer;
			TextView employee;
			TextView date;
			TextView address;
			TextView carType;
			TextView objects;
			TextView remark;
			TextView update;
			// only visible at last position
			Button confirm;
			ImageView status;
			TextView statustxt;
		}
	}
	
	/**
	 * On success this sets mDeleteSuccess and finishes, so the caller receives RESULT_OK. On
	 * failure the screen stays open and shows an error.
	 */
	private class DeleteTask extends AsyncTask<Integer, Integer, RetObj> {

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected RetObj doInBackground(Integer... params) {
			return ApiUtil.deleteAppointment(params[0]);
		}

		@Override
		protected void onPostExecute(RetObj ret) {
			dismissProgressDialog();
			if (RetChecker.checkStat(ret)) {
				mAppointmentCache.mDeleteSuccess = true;
				finish();
			} else {
				showMessage(R.string.appointment_delete_error);
			}
		}

		@Override
		protected void onCancelled(RetObj ret) {
			dismissProgressDialog();
			showMessage(R.string.appointment_delete_error);
		}
	}
	
	private class ConfirmTask extends AsyncTask<Integer, Integer, RetObj> {

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected RetObj doInBackground(Integer... params) {
			return ApiUtil.confirmAppointment(params[0]);
		}

		@Override
		protected void onPostExecute(RetObj ret) {
			dismissProgressDialog();
			if (RetChecker.checkStat(ret)) {
				// On success the last detail's status is set to 3 locally, with no refetch. Status
				// 3 matches neither button condition, so the refresh swaps the button for the
				// status icon, and mUpdateSuccess makes finish report RESULT_OK.
				int pos = mAppointment.getDetails().size() - 1;
				mAppointment.getDetails().get(pos).setStatus(3);
				mAppointmentCache.mUpdateSuccess = true;
				mAdapter.notifyDataSetChanged();
			} else {
				showMessage(R.string.appointment_confirm_error);
			}
		}

		@Override
		protected void onCancelled(RetObj ret) {
			dismissProgressDialog();
			showMessage(R.string.appointment_confirm_error);
		}
	}
}
