package com.elvevex.tonghui.model;

import com.google.gson.annotations.Expose;

/**
 * Push notice received over MQTT; model is the Module code, objectid/parentid the object it is
 * about.
 */
public class NoticeData {
	@Expose
	private String userid = "";
	@Expose
	private String objectid = "";
	@Expose
	private String parentid = "";
	@Expose
	private int model = 0;

	public String getUserid() {
		return userid;
	}

	public String getObjectid() {
		return objectid;
	}

	public String getParentid() {
		return parentid;
	}

	public int getModel() {
		return model;
	}
}
