/*
 * Holds the customer being shown or edited, with a page type that picks add or edit mode.
 */
package com.elvevex.tonghui.cache;

import com.elvevex.tonghui.model.CustomerData;

/**
 * 客户信息页面缓存
 * 
 */
public class CustomerCache extends PageCache {

	public static final int page_add = 1;
	public static final int page_edit = 2;

	// 页面类型，page_add，page_edit
	private int pageType = 0;

	// 客户信息对象
	private CustomerData customerData = new CustomerData();

	public int getPageType() {
		return pageType;
	}

	public void setPageType(int pageType) {
		this.pageType = pageType;
	}

	public CustomerData getCustomerData() {
		return customerData;
	}

	public void setCustomerData(CustomerData customerData) {
		this.customerData = customerData;
	}
}
