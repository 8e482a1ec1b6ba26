/*
 * Builds one appointment row for a list: a title from the type label followed by getPinpai() and
 * getChexing(), a marker for unread messages, and the time, address and status from the
 * appointment's last detail. CustomerDetailActivity's adapter creates or reuses these rows and
 * calls setAppointmentInfo each time it binds one.
 */
package com.elvevex.tonghui.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.model.AppointmentData;
import com.elvevex.tonghui.model.AppointmentDetail;

public class AppointmentInfoItem extends LinearLayout {
	private TextView mMsg;
	private TextView mAppointmentTitle;
	private TextView mAppointmentTime;
	private TextView mAppointmentAddress;
	private ImageView status;
	private TextView statustxt;

	public AppointmentInfoItem(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_appointment_info, this);
		// The layout is inflated with this view as its root, so its views are looked up once here
		// and reused for every later bind.
		mMsg = (TextView) view.findViewById(R.id.msg_count);
		mAppointmentTitle = (TextView) view
				.findViewById(R.id.appointment_title);
		mAppointmentTime = (TextView) view.findViewById(R.id.appointment_time);
		mAppointmentAddress = (TextView) view
				.findViewById(R.id.appointment_address);
		status = (ImageView) view.findViewById(R.id.appointment_stats);
		statustxt = (TextView) view.findViewById(R.id.appointment_stats_txt);
	}

	/**
	 * Binds with a message count of zero, which hides the message marker.
	 */
	public void setAppointmentInfo(AppointmentData appointmentInfo) {
		setAppointmentInfo(appointmentInfo, 0);
	}

	public void setAppointmentInfo(AppointmentData appointmentInfo, int msgCount) {
		mMsg.setVisibility(msgCount > 0 ? View.VISIBLE : View.GONE);
		// getType() is 1-based, so type 1 reads index 0 of appiontment_types. A type of 0 or a
		// type past the array length throws ArrayIndexOutOfBoundsException.
		mAppointmentTitle.setText(getResources().getStringArray(
				R.array.appiontment_types)[appointmentInfo.getType() - 1]
				+ " : "
				+ appointmentInfo.getPinpai() + appointmentInfo.getChexing());
		// With no details, the address and time are reset (to empty) and the status icon and text are
		// cleared, because the list reuses this view for other rows.
		String address = "";
		if (appointmentInfo.getDetails().size() > 0) {
			AppointmentDetail detail = appointmentInfo.getLastDetail();
			address = detail.getAddress();
			status.setImageResource(UiUtils.getImgRes(detail.getStatus()));
			statustxt
					.setText(UiUtils.getStatusText(detail.getStatus()));
			statustxt.setTextColor(getResources().getColor(UiUtils.getStatusTextColor(detail.getStatus())));
			mAppointmentTime.setText(getStr(R.string.appointment_time_f,
					detail.getThetime()));
		} else {
			status.setImageDrawable(null);
			statustxt.setText("");
			mAppointmentTime.setText(getStr(R.string.appointment_time_f, ""));
		}
		mAppointmentAddress.setText(getStr(R.string.appointment_address_f,
				address));
	}

	/**
	 * Fills the single format argument of the string resource with value exactly as given.
	 */
	private String getStr(int key, String value) {
		return String.format(getResources().getString(key), value);
	}

}
