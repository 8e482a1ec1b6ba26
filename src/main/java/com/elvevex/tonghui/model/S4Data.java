package com.elvevex.tonghui.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One 4S store of store.list: the brand it sells, its city and address.
 */
public class S4Data implements Serializable {
	private static final long serialVersionUID = -6210986451215380412L;

	@Expose
	private String pinpai = "";
	@Expose
	private String cityid = "";
	@Expose
	private String cityname = "";
	@Expose
	private String address = "";

	public String getPinpai() {
		return pinpai;
	}

	public String getCityid() {
		return cityid;
	}

	public String getCityname() {
		return cityname;
	}

	public String getAddress() {
		return address;
	}

	/**
	 * Equal when every field is equal, so the same store listed twice counts once.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof S4Data)) {
			return false;
		}
		S4Data other = (S4Data) o;
		return TextUtils.equals(pinpai, other.pinpai) && TextUtils.equals(cityid, other.cityid)
				&& TextUtils.equals(cityname, other.cityname) && TextUtils.equals(address, other.address);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{pinpai, cityid, cityname, address});
	}
}
