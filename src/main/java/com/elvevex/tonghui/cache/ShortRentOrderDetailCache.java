/*
 * Carries a short-rent item, a short-rent order and a group-on order together.
 */
package com.elvevex.tonghui.cache;

import com.elvevex.tonghui.model.GrouponOrderData;
import com.elvevex.tonghui.model.ShortRentData;
import com.elvevex.tonghui.model.ShortRentOrderData;

public class ShortRentOrderDetailCache extends PageCache {
	public ShortRentData shortRentData;
	public ShortRentOrderData shortRentOrderData;
	public GrouponOrderData grouponOrderData;
	
	/**
	 * All three start as new empty objects, so none of them is null.
	 */
	public ShortRentOrderDetailCache(){
		shortRentData = new ShortRentData();
		shortRentOrderData = new ShortRentOrderData();
		grouponOrderData = new GrouponOrderData();
	}
	
}
