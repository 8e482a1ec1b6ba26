/*
 * Holds three separate order lists, each of its own order type, and all three start empty.
 */
package com.elvevex.tonghui.cache;

import com.elvevex.tonghui.model.GrouponOrderData;
import com.elvevex.tonghui.model.OrderData;
import com.elvevex.tonghui.model.ShortRentOrderData;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表页面缓存
 * 
 */
public class OrderListCache extends PageCache {
	public List<OrderData> orderList;
	public List<ShortRentOrderData> shortRentOrderList;
	public List<GrouponOrderData> grouponOrderList;
	
	public OrderListCache(){
		orderList = new ArrayList<OrderData>();
		shortRentOrderList = new ArrayList<ShortRentOrderData>();
		grouponOrderList = new ArrayList<GrouponOrderData>();
	}
	
}
