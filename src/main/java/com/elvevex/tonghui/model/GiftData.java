package com.elvevex.tonghui.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One gift of gift.list that points can be exchanged for.
 */
public class GiftData implements Serializable {
	private static final long serialVersionUID = 5930472617704925563L;

	@Expose
	private int giftid = 0;
	@Expose
	private String giftname = "";
	@Expose
	private int needpoint = 0;
	@Expose
	private String picname = "";
	@Expose
	private String detail = "";

	public int getGiftid() {
		return giftid;
	}

	public void setGiftid(int giftid) {
		this.giftid = giftid;
	}

	public String getGiftname() {
		return giftname;
	}

	public void setGiftname(String giftname) {
		this.giftname = giftname;
	}

	public int getNeedpoint() {
		return needpoint;
	}

	public void setNeedpoint(int needpoint) {
		this.needpoint = needpoint;
	}

	public String getPicname() {
		return picname;
	}

	public void setPicname(String picname) {
		this.picname = picname;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
