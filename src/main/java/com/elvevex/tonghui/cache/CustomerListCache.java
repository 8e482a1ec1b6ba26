/*
 * Holds two customer lists for the customer list page, each starting empty and replaceable as a
 * whole through its setter.
 */
package com.elvevex.tonghui.cache;

import com.elvevex.tonghui.model.CustomerData;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户列表页面缓存
 * 
 */
public class CustomerListCache extends PageCache {

	// 客户列表
	private List<CustomerData> customerList = new ArrayList<CustomerData>();
	// 代理客户列表
	private List<CustomerData> proxyList = new ArrayList<CustomerData>();

	public List<CustomerData> getCustomerList() {
		return customerList;
	}

	/**
	 * The setters replace the list reference rather than copying the contents.
	 */
	public void setCustomerList(List<CustomerData> customerList) {
		this.customerList = customerList;
	}

	public List<CustomerData> getProxyList() {
		return proxyList;
	}

	public void setProxyList(List<CustomerData> proxyList) {
		this.proxyList = proxyList;
	}

}
