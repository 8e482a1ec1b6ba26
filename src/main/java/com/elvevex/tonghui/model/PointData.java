/*
 * Point ledger entry filled by Gson from its @Expose fields, with getters only. One shape serves
 * every entry type. Fields that don't apply to an entry keep their defaults: 0 for numbers and ""
 * for text, except recommendsex.
 */
package com.elvevex.tonghui.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One entry of point.list. realpoint is the balance after this entry; exchange entries (type
 * Point_Exchange) carry the gift and delivery fields, recommend entries the recommended customer.
 */
public class PointData implements Serializable {
	private static final long serialVersionUID = 7014582294166017233L;

	@Expose
	private String pointid = "";
	@Expose
	private int type = 0;
	@Expose
	private int point = 0;
	/**
	 * Read straight from the server rather than summed on the device.
	 */
	@Expose
	private int realpoint = 0;
	@Expose
	private int isvalid = 0;
	@Expose
	private int status = 0;
	/**
	 * Kept as the server's text and never parsed here.
	 */
	@Expose
	private String createtime = "";
	@Expose
	private String giftname = "";
	@Expose
	private String picname = "";
	@Expose
	private int count = 0;
	@Expose
	private String name = "";
	@Expose
	private String phone = "";
	@Expose
	private String address = "";
	@Expose
	private String zipcode = "";
	@Expose
	private String express = "";
	@Expose
	private String recommendusername = "";
	@Expose
	private String recommendphone = "";
	/**
	 * Defaults to 1, so a recommend entry without a sex code shows R.array.sex[0] through
	 * StringUtil.getSexString. A code outside 1 to the array length shows "".
	 */
	@Expose
	private int recommendsex = 1;
	@Expose
	private String recommendpinpai = "";
	@Expose
	private String recommendchexing = "";

	public String getPointid() {
		return pointid;
	}

	public int getType() {
		return type;
	}

	public int getPoint() {
		return point;
	}

	public int getRealpoint() {
		return realpoint;
	}

	public int getIsvalid() {
		return isvalid;
	}

	public int getStatus() {
		return status;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getGiftname() {
		return giftname;
	}

	public String getPicname() {
		return picname;
	}

	public int getCount() {
		return count;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddress() {
		return address;
	}

	public String getZipcode() {
		return zipcode;
	}

	public String getExpress() {
		return express;
	}

	public String getRecommendusername() {
		return recommendusername;
	}

	public String getRecommendphone() {
		return recommendphone;
	}

	public int getRecommendsex() {
		return recommendsex;
	}

	public String getRecommendpinpai() {
		return recommendpinpai;
	}

	public String getRecommendchexing() {
		return recommendchexing;
	}
}
