/*
 * Holds, for the customer order detail screen, one customer, one order and that order's
 * appointments. Each field starts as a fresh empty object or list, so the screen can read them
 * before any data is set.
 */
package com.elvevex.tonghui.cache;

import com.elvevex.tonghui.model.AppointmentData;
import com.elvevex.tonghui.model.CustomerData;
import com.elvevex.tonghui.model.OrderData;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户订单详情页面缓存: one order of a customer with the appointments attached to it.
 */
public class CustomerOrderDetailCache extends PageCache {

	private CustomerData customerData = new CustomerData();
	private OrderData orderData = new OrderData();
	private List<AppointmentData> appointmentList = new ArrayList<AppointmentData>();

	public CustomerData getCustomerData() {
		return customerData;
	}

	public void setCustomerData(CustomerData customerData) {
		this.customerData = customerData;
	}

	public OrderData getOrderData() {
		return orderData;
	}

	public void setOrderData(OrderData orderData) {
		this.orderData = orderData;
	}

	public List<AppointmentData> getAppointmentList() {
		return appointmentList;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show through this cache.
	 */
	public void setAppointmentList(List<AppointmentData> appointmentList) {
		this.appointmentList = appointmentList;
	}
}
