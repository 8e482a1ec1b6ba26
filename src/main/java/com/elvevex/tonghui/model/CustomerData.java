/*
 * Models a customer with recommendation details, plus that customer's appointments and orders.
 * getOrderAppointmentById picks the appointments tied to one orderid and sorts them through
 * AppointmentData.sortAppointment. getNoOrderAppointments is its orderid 0 case. The remaining
 * helpers turn from, recommendid and recommendstatus into booleans.
 */
package com.elvevex.tonghui.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomerData implements Serializable {
	private static final long serialVersionUID = -7580637187539539654L;

	/**
	 * Values for from; isFromMe checks only FROM_ME.
	 */
	public static final int FROM_ORDER = 1;
	public static final int FROM_ME = 2;

	@Expose
	private String userid = "";
	@Expose
	private String username = "";
	@Expose
	private String phone = "";
	@Expose
	private int sex = 1;
	@Expose
	private String email = "";
	@Expose
	private String birthday = "";
	/**
	 * -1 matches neither FROM_ORDER nor FROM_ME, so isFromMe is false until a value is set.
	 */
	@Expose
	private int from = -1;
	@Expose
	private int recommendid = -1;
	@Expose
	private String recommendusername = "";
	@Expose
	private String recommenduserphone = "";
	/**
	 * Only the value 1 makes hasRecommendPointConfimed true.
	 */
	@Expose
	private int recommendstatus = 0;

	/**
	 * Both lists start empty. getOrderAppointmentById iterates appointments directly, so it must
	 * not be null when that method runs.
	 */
	@Expose
	private List<AppointmentData> appointments = new ArrayList<AppointmentData>();
	@Expose
	private List<OrderData> orders = new ArrayList<OrderData>();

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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	/**
	 * True for every recommendid except 0 and the unset default of -1.
	 */
	public boolean hasRecommend() {
		return recommendid != 0 && recommendid != -1;
	}

	public int getRecommendid() {
		return recommendid;
	}

	public void setRecommendid(int recommendid) {
		this.recommendid = recommendid;
	}

	public String getRecommendusername() {
		return recommendusername;
	}

	public void setRecommendusername(String recommendusername) {
		this.recommendusername = recommendusername;
	}

	public String getRecommenduserphone() {
		return recommenduserphone;
	}

	public void setRecommenduserphone(String recommenduserphone) {
		this.recommenduserphone = recommenduserphone;
	}

	public List<AppointmentData> getAppointments() {
		return appointments;
	}

	public void setAppointments(List<AppointmentData> appointments) {
		this.appointments = appointments;
	}

	public List<OrderData> getOrders() {
		return orders;
	}

	public void setOrders(List<OrderData> orders) {
		this.orders = orders;
	}

	public int getRecommendstatus() {
		return recommendstatus;
	}

	public void setRecommendstatus(int recommendstatus) {
		this.recommendstatus = recommendstatus;
	}

	public boolean isFromMe() {
		return from == FROM_ME;
	}

	/**
	 * Appointments with orderid 0 are those without an order, matching AppointmentData.hasOrder.
	 */
	public List<AppointmentData> getNoOrderAppointments() {
		return getOrderAppointmentById(0);
	}

	/**
	 * Builds a new list, so the appointments field keeps its order, but sorting still reorders the
	 * details lists inside the shared AppointmentData objects. For example, orderids 0, 5, 0
	 * queried for 0 give the first and third, with the one whose last detail is newest first. No
	 * match gives an empty list.
	 */
	public List<AppointmentData> getOrderAppointmentById(int orderid) {
		List<AppointmentData> result = new ArrayList<AppointmentData>();

		for (AppointmentData item : appointments) {
			if (item.getOrderid() == orderid) {
				result.add(item);
			}
		}

		AppointmentData.sortAppointment(result);
		return result;
	}
	
	public boolean hasRecommendPointConfimed(){
		return recommendstatus == 1;
	}
}
