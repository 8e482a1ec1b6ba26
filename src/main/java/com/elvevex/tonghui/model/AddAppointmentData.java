/*
 * Carries appointmentid and appointmentdetailid as Gson-exposed ints starting at -1, which stays
 * their value when Gson parses a payload that omits them.
 */
package com.elvevex.tonghui.model;

import com.google.gson.annotations.Expose;

public class AddAppointmentData {

	@Expose
	private int appointmentid = -1;

	@Expose
	private int appointmentdetailid = -1;

	public int getAppointmentid() {
		return appointmentid;
	}

	public void setAppointmentid(int appointmentid) {
		this.appointmentid = appointmentid;
	}

	public int getAppointmentdetailid() {
		return appointmentdetailid;
	}

	public void setAppointmentdetailid(int appointmentdetailid) {
		this.appointmentdetailid = appointmentdetailid;
	}

}
