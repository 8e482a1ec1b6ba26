/*
 * Plain record of one appointment revision, read and written by Gson through its @Expose fields
 * and also Serializable. Fields start at 0 or "", so a field missing from the JSON reads as status
 * 0.
 */
package com.elvevex.tonghui.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One revision of an appointment. status 1 waits for an employee, 2 waits for the customer, 3 is
 * confirmed.
 */
public class AppointmentDetail implements Serializable {
	/**
	 * Fixed so that serialized forms written earlier stay readable; changing it makes those forms
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 2735310984405721096L;

	@Expose
	private int appointmentdetailid = 0;
	/**
	 * UiUtils maps 1 and 2 to order_status_1 in orange, and 3 to order_status_2 in green. Any
	 * other value, including the default 0, gets order_status, empty text and the hint colour.
	 */
	@Expose
	private int status = 0;
	/**
	 * Kept as the server's text and never parsed here.
	 */
	@Expose
	private String thetime = "";
	@Expose
	private String address = "";
	@Expose
	private String objects = "";
	@Expose
	private String remarks = "";
	@Expose
	private String updatetime = "";
	@Expose
	private String updateuserid = "";
	@Expose
	private String updateusername = "";

	public int getAppointmentdetailid() {
		return appointmentdetailid;
	}

	public void setAppointmentdetailid(int appointmentdetailid) {
		this.appointmentdetailid = appointmentdetailid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getThetime() {
		return thetime;
	}

	public void setThetime(String thetime) {
		this.thetime = thetime;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getObjects() {
		return objects;
	}

	public void setObjects(String objects) {
		this.objects = objects;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getUpdateuserid() {
		return updateuserid;
	}

	public void setUpdateuserid(String updateuserid) {
		this.updateuserid = updateuserid;
	}

	public String getUpdateusername() {
		return updateusername;
	}

	public void setUpdateusername(String updateusername) {
		this.updateusername = updateusername;
	}
}
