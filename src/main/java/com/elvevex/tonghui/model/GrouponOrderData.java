/*
 * Holds one groupon order as Gson-exposed fields with getters and setters and no other logic. It
 * repeats the five tuangoujia and chentuan pairs of GroupOnData and adds createtime, joincount and
 * enddays. It also has a status whose two named values are GROUPON_ORDER_STATUS_NO and
 * GROUPON_ORDER_STATUS_YES.
 */
package com.elvevex.tonghui.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GrouponOrderData implements Serializable {
	/**
	 * Fixed serialization id, so instances written earlier still deserialize after a recompile
	 * with compatible fields.
	 */
	private static final long serialVersionUID = -2660948665277129213L;

	/**
	 * Named values for status; no method here compares against them.
	 */
	public static final int GROUPON_ORDER_STATUS_NO = 1;
	public static final int GROUPON_ORDER_STATUS_YES = 2;

	/**
	 * 0 is the unset id.
	 */
	@Expose
	private int grouponorderid = 0;
	@Expose
	private String pinpai = "";
	@Expose
	private String chexi = "";
	@Expose
	private String chexing = "";
	/**
	 * Kept as an unparsed string.
	 */
	@Expose
	private String createtime = "";
	/**
	 * Each pair mirrors the like-named fields of GroupOnData but lives in its own copy, so values
	 * are not shared between the two classes.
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

	@Expose
	private int joincount = 0;
	/**
	 * enddays is an int defaulting to 0, and this class does not derive it from createtime or any
	 * other field.
	 */
	@Expose
	private int enddays = 0;
	/**
	 * Defaults to 0, which is neither GROUPON_ORDER_STATUS_NO (1) nor GROUPON_ORDER_STATUS_YES
	 * (2), so an unset status matches no named value.
	 */
	@Expose
	private int status = 0;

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

	public int getGrouponorderid() {
		return grouponorderid;
	}

	public void setGrouponorderid(int grouponorderid) {
		this.grouponorderid = grouponorderid;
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

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public int getJoincount() {
		return joincount;
	}

	public void setJoincount(int joincount) {
		this.joincount = joincount;
	}

	public int getEnddays() {
		return enddays;
	}

	public void setEnddays(int enddays) {
		this.enddays = enddays;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
