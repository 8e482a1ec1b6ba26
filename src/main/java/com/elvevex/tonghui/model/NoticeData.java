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

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getObjectid() {
		return objectid;
	}

	public void setObjectid(String objectid) {
		this.objectid = objectid;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public int getModel() {
		return model;
	}

	public void setModel(int model) {
		this.model = model;
	}
}
