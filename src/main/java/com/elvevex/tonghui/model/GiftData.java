/*
 * Gift record filled by Gson from its @Expose fields. It has only getters, so its values come from
 * deserialization alone. A missing number reads as 0 and a missing text as "".
 */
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

	public String getGiftname() {
		return giftname;
	}

	public int getNeedpoint() {
		return needpoint;
	}

	public String getPicname() {
		return picname;
	}

	public String getDetail() {
		return detail;
	}
}
