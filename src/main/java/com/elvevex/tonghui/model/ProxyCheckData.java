/*
 * Read-only dealer name, employee name and phone, filled by Gson from @Expose fields. Each starts
 * as "", so a missing field reads as empty text rather than null.
 */
package com.elvevex.tonghui.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One dealer/employee pair of proxy.check that a recommendation can go to.
 */
public class ProxyCheckData implements Serializable {
	private static final long serialVersionUID = 3378123456654321987L;

	@Expose
	private String dealername = "";
	@Expose
	private String employeename = "";
	@Expose
	private String employeephone = "";

	public String getDealername() {
		return dealername;
	}

	public String getEmployeename() {
		return employeename;
	}

	public String getEmployeephone() {
		return employeephone;
	}
}
