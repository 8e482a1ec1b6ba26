/*
 * Carries an order to its detail page together with related appointments, an optional customer and
 * a from value.
 */
package com.elvevex.tonghui.cache;

import com.elvevex.tonghui.model.AppointmentData;
import com.elvevex.tonghui.model.CustomerData;
import com.elvevex.tonghui.model.OrderData;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页面缓存
 * 
 */
public class OrderDetailCache extends PageCache {
	public OrderData orderData;
	public List<AppointmentData> appointmentList;
	public int from;

	/**
	 * Unlike the other fields, this one starts null and must be checked before use.
	 */
	public CustomerData customerData = null;
	
	public OrderDetailCache(){
		orderData = new OrderData();
		appointmentList = new ArrayList<AppointmentData>();
		// from defaults to 1.
		from = 1;
	}
	/**
	 * True only when the order status is exactly 1.
	 */
	public boolean isOrderApply(){
		return orderData.getStatus() == 1?true:false;
	}
}
