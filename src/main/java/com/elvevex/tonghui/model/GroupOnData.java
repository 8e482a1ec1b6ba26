/*
 * Holds one groupon record as Gson-exposed fields with getters and setters, including five
 * numbered tuangoujia and chentuan pairs and a list of GroupOnDetail entries. It has no logic
 * beyond field access, and its times stay as strings that are not parsed here. The nested
 * GroupOnDetail is an inner class, so each detail is bound to an enclosing GroupOnData instance.
 */
package com.elvevex.tonghui.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupOnData implements Serializable {
	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized instances
	 * fail to read back.
	 */
	private static final long serialVersionUID = -4211881210346784747L;

	@Expose
	private int grouponid = 0;
	@Expose
	private String pinpai = "";
	@Expose
	private String chexi = "";
	@Expose
	private String chexing = "";
	@Expose
	private int shichangjia = 0;
	/**
	 * The five pairs are separate ints numbered 1 to 5, and nothing here checks their order or
	 * that later pairs are filled.
	 */
	@Expose
	private int tuangoujia1 = 0;
	@Expose
	private int chentuan1 = 0;
	@Expose
	private int tuangoujia2 = 0;
	@Expose
	private int chentuan2 = 0;
	@Expose
	private int tuangoujia3 = 0;
	@Expose
	private int chentuan3 = 0;
	@Expose
	private int tuangoujia4 = 0;
	@Expose
	private int chentuan4 = 0;
	@Expose
	private int tuangoujia5 = 0;
	@Expose
	private int chentuan5 = 0;

	/**
	 * starttime and endtime are plain strings, kept exactly as set, with no parsing or range check
	 * between them.
	 */
	@Expose
	private String starttime = "";
	@Expose
	private String endtime = "";
	@Expose
	private String picname = "";
	/**
	 * mystatus is a String, while GrouponOrderData keeps its status as an int.
	 */
	@Expose
	private String mystatus = "";
	/**
	 * 0 by default and changed only through its setter.
	 */
	@Expose
	private int joincount = 0;

	/**
	 * Starts empty, and the list keeps the order it was set or parsed in; sortno is not applied
	 * here.
	 */
	@Expose
	private List<GroupOnDetail> details = new ArrayList<GroupOnDetail>();

	public int getGrouponid() {
		return grouponid;
	}

	public void setGrouponid(int grouponid) {
		this.grouponid = grouponid;
	}

	public String getPinpai() {
		return pinpai;
	}

	public void setPinpai(String pinpai) {
		this.pinpai = pinpai;
	}

	public String getChexi() {
		return chexi;
	}

	public void setChexi(String chexi) {
		this.chexi = chexi;
	}

	public String getChexing() {
		return chexing;
	}

	public void setChexing(String chexing) {
		this.chexing = chexing;
	}

	public int getShichangjia() {
		return shichangjia;
	}

	public void setShichangjia(int shichangjia) {
		this.shichangjia = shichangjia;
	}

	public int getTuangoujia1() {
		return tuangoujia1;
	}

	public void setTuangoujia1(int tuangoujia1) {
		this.tuangoujia1 = tuangoujia1;
	}

	public int getChentuan1() {
		return chentuan1;
	}

	public void setChentuan1(int chentuan1) {
		this.chentuan1 = chentuan1;
	}

	public int getTuangoujia2() {
		return tuangoujia2;
	}

	public void setTuangoujia2(int tuangoujia2) {
		this.tuangoujia2 = tuangoujia2;
	}

	public int getChentuan2() {
		return chentuan2;
	}

	public void setChentuan2(int chentuan2) {
		this.chentuan2 = chentuan2;
	}

	public int getTuangoujia3() {
		return tuangoujia3;
	}

	public void setTuangoujia3(int tuangoujia3) {
		this.tuangoujia3 = tuangoujia3;
	}

	public int getChentuan3() {
		return chentuan3;
	}

	public void setChentuan3(int chentuan3) {
		this.chentuan3 = chentuan3;
	}

	public int getTuangoujia4() {
		return tuangoujia4;
	}

	public void setTuangoujia4(int tuangoujia4) {
		this.tuangoujia4 = tuangoujia4;
	}

	public int getChentuan4() {
		return chentuan4;
	}

	public void setChentuan4(int chentuan4) {
		this.chentuan4 = chentuan4;
	}

	public int getTuangoujia5() {
		return tuangoujia5;
	}

	public void setTuangoujia5(int tuangoujia5) {
		this.tuangoujia5 = tuangoujia5;
	}

	public int getChentuan5() {
		return chentuan5;
	}

	public void setChentuan5(int chentuan5) {
		this.chentuan5 = chentuan5;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getPicname() {
		return picname;
	}

	public void setPicname(String picname) {
		this.picname = picname;
	}

	public String getMystatus() {
		return mystatus;
	}

	public void setMystatus(String mystatus) {
		this.mystatus = mystatus;
	}

	public int getJoincount() {
		return joincount;
	}

	public void setJoincount(int joincount) {
		this.joincount = joincount;
	}

	public List<GroupOnDetail> getDetails() {
		return details;
	}

	public void setDetails(List<GroupOnDetail> details) {
		this.details = details;
	}

	/**
	 * Non-static, so every instance keeps a hidden reference to a GroupOnData. Java serialization
	 * of a detail writes that outer object too, which works because GroupOnData is Serializable.
	 */
	public class GroupOnDetail implements Serializable {
		private static final long serialVersionUID = 2538923490733334377L;

		/**
		 * Carried as data only, and no code in this class sorts by it.
		 */
		@Expose
		private int sortno = 0;
		/**
		 * image and content default to empty strings, not null.
		 */
		@Expose
		private String image = "";
		@Expose
		private String content = "";

		public int getSortno() {
			return sortno;
		}

		public void setSortno(int sortno) {
			this.sortno = sortno;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

	}
}
