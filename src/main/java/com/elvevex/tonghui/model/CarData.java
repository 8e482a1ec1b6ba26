/*
 * Holds one car record as Gson-exposed fields with plain getters and setters and no logic of its
 * own. It is Serializable, with every field a primitive, a String or an ArrayList of String.
 */
package com.elvevex.tonghui.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class CarData implements Serializable {

	/**
	 * Fixed so instances written by Java serialization still read back after the class is
	 * recompiled, as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1282654362787456102L;

	/**
	 * 0 is the unset carid here, unlike the -1 used by AddMyCarData and AppointmentData.
	 */
	@Expose
	private int carid = 0;
	@Expose
	private String pinpai = "";
	@Expose
	private String chexing = "";
	/**
	 * shichangjia through yuegong3 are ints and hold whole numbers only.
	 */
	@Expose
	private int shichangjia = 0;
	@Expose
	private int caigouzhekou = 0;
	@Expose
	private int zhekoujine = 0;
	@Expose
	private int baoxian = 0;
	@Expose
	private int gouzhishui = 0;
	@Expose
	private int yuegong1 = 0;
	@Expose
	private int yuegong2 = 0;
	@Expose
	private int yuegong3 = 0;
	/**
	 * Its declared type, ArrayList, is Serializable, unlike List. It starts empty, and getPicname
	 * hands out this same list, so changes made through it alter the record.
	 */
	@Expose
	private ArrayList<String> picname = new ArrayList<String>();

	/**
	 * 0 by default, and no method here interprets it.
	 */
	@Expose
	private int flag = 0;
	/**
	 * The only fractional field, defaulting to 0.0.
	 */
	@Expose
	private double pailiang = 0.0;
	/**
	 * detail, info and pinpaipic start as empty strings rather than null, so callers can use them
	 * before any value is set.
	 */
	@Expose
	private String detail = "";
	@Expose
	private String info = "";
	@Expose
	private String pinpaipic = "";

	public int getCarid() {
		return carid;
	}

	public void setCarid(int carid) {
		this.carid = carid;
	}

	public String getPinpai() {
		return pinpai;
	}

	public void setPinpai(String pinpai) {
		this.pinpai = pinpai;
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

	public int getCaigouzhekou() {
		return caigouzhekou;
	}

	public void setCaigouzhekou(int caigouzhekou) {
		this.caigouzhekou = caigouzhekou;
	}

	public int getBaoxian() {
		return baoxian;
	}

	public void setBaoxian(int baoxian) {
		this.baoxian = baoxian;
	}

	public int getGouzhishui() {
		return gouzhishui;
	}

	public void setGouzhishui(int gouzhishui) {
		this.gouzhishui = gouzhishui;
	}

	public int getYuegong1() {
		return yuegong1;
	}

	public void setYuegong1(int yuegong1) {
		this.yuegong1 = yuegong1;
	}

	public int getYuegong2() {
		return yuegong2;
	}

	public void setYuegong2(int yuegong2) {
		this.yuegong2 = yuegong2;
	}

	public int getYuegong3() {
		return yuegong3;
	}

	public void setYuegong3(int yuegong3) {
		this.yuegong3 = yuegong3;
	}

	public ArrayList<String> getPicname() {
		return picname;
	}

	public void setPicname(ArrayList<String> picname) {
		this.picname = picname;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public double getPailiang() {
		return pailiang;
	}

	public void setPailiang(double pailiang) {
		this.pailiang = pailiang;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getPinpaipic() {
		return pinpaipic;
	}

	public void setPinpaipic(String pinpaipic) {
		this.pinpaipic = pinpaipic;
	}

	public int getZhekoujine() {
		return zhekoujine;
	}

	public void setZhekoujine(int zhekoujine) {
		this.zhekoujine = zhekoujine;
	}

}
