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
	@Expose
	private int realpoint = 0;
	@Expose
	private int isvalid = 0;
	@Expose
	private int status = 0;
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
	@Expose
	private int recommendsex = 1;
	@Expose
	private String recommendpinpai = "";
	@Expose
	private String recommendchexing = "";

	public String getPointid() {
		return pointid;
	}

	public void setPointid(String pointid) {
		this.pointid = pointid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public int getRealpoint() {
		return realpoint;
	}

	public void setRealpoint(int realpoint) {
		this.realpoint = realpoint;
	}

	public int getIsvalid() {
		return isvalid;
	}

	public void setIsvalid(int isvalid) {
		this.isvalid = isvalid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getGiftname() {
		return giftname;
	}

	public void setGiftname(String giftname) {
		this.giftname = giftname;
	}

	public String getPicname() {
		return picname;
	}

	public void setPicname(String picname) {
		this.picname = picname;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getExpress() {
		return express;
	}

	public void setExpress(String express) {
		this.express = express;
	}

	public String getRecommendusername() {
		return recommendusername;
	}

	public void setRecommendusername(String recommendusername) {
		this.recommendusername = recommendusername;
	}

	public String getRecommendphone() {
		return recommendphone;
	}

	public void setRecommendphone(String recommendphone) {
		this.recommendphone = recommendphone;
	}

	public int getRecommendsex() {
		return recommendsex;
	}

	public void setRecommendsex(int recommendsex) {
		this.recommendsex = recommendsex;
	}

	public String getRecommendpinpai() {
		return recommendpinpai;
	}

	public void setRecommendpinpai(String recommendpinpai) {
		this.recommendpinpai = recommendpinpai;
	}

	public String getRecommendchexing() {
		return recommendchexing;
	}

	public void setRecommendchexing(String recommendchexing) {
		this.recommendchexing = recommendchexing;
	}
}
