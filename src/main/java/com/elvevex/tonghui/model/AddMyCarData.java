/*
 * Carries a single Gson-exposed customcarid that starts at -1 and keeps that value when a parsed
 * payload omits it.
 */
package com.elvevex.tonghui.model;

import com.google.gson.annotations.Expose;

public class AddMyCarData {

	@Expose
	private int customcarid = -1;

	public int getCustomcarid() {
		return customcarid;
	}

	public void setCustomcarid(int customcarid) {
		this.customcarid = customcarid;
	}

}
