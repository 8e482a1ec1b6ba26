/*
 * Models an appointment with its list of AppointmentDetail entries and maps its numeric type to a
 * localized label. The static sortAppointment puts each appointment's details in ascending
 * updatetime order and then orders the appointments newest first by their last detail.
 * getLastDetail therefore yields the latest detail only after that sort has run. isNew, hasOrder
 * and hasCustomer treat the defaults of -1, 0 and an empty userid as not set.
 */
package com.elvevex.tonghui.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.common.DateTimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppointmentData implements Serializable {
	private static final long serialVersionUID = 6808503687914373149L;

	/**
	 * Values for type, each mapped to its own string in getAppointmentType.
	 */
	public static final int TYPE_DRIVE = 1;
	public static final int TYPE_SIGNING = 2;
	public static final int TYPE_CAR = 3;
	public static final int TYPE_CARD = 4;
	public static final int TYPE_MAINTENANCE = 5;
	public static final int TYPE_INSURANCE = 6;
	public static final int TYPE_CLAIM = 7;
	public static final int TYPE_CHANGE = 8;

	public static final int AGREE_USER = 1;
	public static final int AGREE_EMPLOYEE = 2;
	public static final int AGREE_ALL = 3;

	public static final int FROM_USER = 1;
	public static final int FROM_EMPLOYEE = 2;

	/**
	 * -1 marks an appointment not yet stored, and isNew tests for it.
	 */
	@Expose
	private int appointmentid = -1;
	@Expose
	private int type = 0;
	@Expose
	private String pinpai = "";
	@Expose
	private String chexing = "";
	@Expose
	private String createtime = "";
	@Expose
	private String userid = "";
	@Expose	
	private String username = "";
	@Expose	
	private String userphone = "";
	@Expose
	private String employeeid = "";
	@Expose
	private String employeename = "";
	/**
	 * 0 means no order; hasOrder and CustomerData.getNoOrderAppointments rely on this.
	 */
	@Expose
	private int orderid = 0;

	@Expose
	private List<AppointmentDetail> details = new ArrayList<AppointmentDetail>();

	public int getAppointmentid() {
		return appointmentid;
	}

	public void setAppointmentid(int appointmentid) {
		this.appointmentid = appointmentid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPinpai() {
		return pinpai;
	}

	public void setPinpai(String pinpai) {
		this.pinpai = pinpai;
	}

	public String getChexing() {
		return chexing;
	}

	public void setChexing(String chexing) {
		this.chexing = chexing;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getEmployeeid() {
		return employeeid;
	}

	public void setEmployeeid(String employeeid) {
		this.employeeid = employeeid;
	}	

	public String getEmployeename() {
		return employeename;
	}

	public void setEmployeename(String employeename) {
		this.employeename = employeename;
	}

	public int getOrderid() {
		return orderid;
	}

	public void setOrderid(int orderid) {
		this.orderid = orderid;
	}

	public List<AppointmentDetail> getDetails() {
		return details;
	}

	public void setDetails(List<AppointmentDetail> details) {
		this.details = details;
	}

	public String getUserphone() {
		return userphone;
	}

	public void setUserphone(String userphone) {
		this.userphone = userphone;
	}

	/**
	 * Any type outside 1 to 8, including the default 0, gets the same label as TYPE_DRIVE.
	 */
	public String getAppointmentType(Context context) {
		String type = "";
		switch (getType()) {
		case TYPE_DRIVE:
			type = context.getString(R.string.appointment_drive);
			break;
		case TYPE_SIGNING:
			type = context.getString(R.string.appointment_singing);
			break;
		case TYPE_CAR:
			type = context.getString(R.string.appointment_car);
			break;
		case TYPE_CARD:
			type = context.getString(R.string.appointment_card);
			break;
		case TYPE_MAINTENANCE:
			type = context.getString(R.string.appointment_maintenance);
			break;
		case TYPE_INSURANCE:
			type = context.getString(R.string.appointment_insurance);
			break;
		case TYPE_CLAIM:
			type = context.getString(R.string.appointment_claim);
			break;
		case TYPE_CHANGE:
			type = context.getString(R.string.appointment_change);
			break;
		default:
			type = context.getString(R.string.appointment_drive);
			break;
		}

		return type;
	}

	public boolean isNew() {
		return appointmentid == -1;
	}

	public boolean hasOrder() {
		return orderid != 0;
	}
	
	/**
	 * TextUtils.isEmpty treats both null and "" as no customer.
	 */
	public boolean hasCustomer() {
		return !TextUtils.isEmpty(userid);
	}

	/**
	 * Returns null for an empty list, and this is the newest detail only once sortAppointment has
	 * ordered the list.
	 */
	public AppointmentDetail getLastDetail() {
		return details.isEmpty() ? null : details.get(details.size() - 1);
	}

	/**
	 * Appointments without details get Long.MIN_VALUE, so the descending sort places them after
	 * every dated one.
	 */
	private static long lastUpdateTime(AppointmentData order) {
		AppointmentDetail last = order.getLastDetail();
		return last == null ? Long.MIN_VALUE : DateTimeUtil.getDate(last.getUpdatetime());
	}

	/**
	 * Sorts in place and does nothing for null. Details are sorted first because the outer
	 * comparator reads getLastDetail. For example, details at 300, 100, 200 become 100, 200, 300,
	 * with 300 as the last. Appointments whose last times are 300, 500 and none end up ordered
	 * 500, 300, none. Collections.sort is stable, so equal times keep their prior order.
	 */
	public static void sortAppointment(List<AppointmentData> result) {
		if (result != null) {
			for (AppointmentData order : result) {
				Collections.sort(order.getDetails(),
						new Comparator<AppointmentDetail>() {
							@Override
							public int compare(AppointmentDetail item1,
									AppointmentDetail item2) {
								long timestamp1 = DateTimeUtil.getDate(item1
										.getUpdatetime());
								long timestamp2 = DateTimeUtil.getDate(item2
										.getUpdatetime());

								// Compares with < and > rather than by subtracting, since a long
								// difference can overflow.
								return timestamp1 > timestamp2 ? 1 : (timestamp1 < timestamp2 ? -1 : 0);
							}
						});
			}

			Collections.sort(result, new Comparator<AppointmentData>() {
				@Override
				public int compare(AppointmentData order1,
						AppointmentData order2) {
					long timestamp1 = lastUpdateTime(order1);
					long timestamp2 = lastUpdateTime(order2);

					// Reversed operands give newest first, and subtraction is avoided because
					// Long.MIN_VALUE minus a positive time overflows.
					return timestamp1 < timestamp2 ? 1 : (timestamp1 > timestamp2 ? -1 : 0);
				}
			});
		}
	}

}
