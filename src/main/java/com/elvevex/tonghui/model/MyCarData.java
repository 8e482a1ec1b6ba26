/*
 * Holds one car entry as Gson-exposed fields with getters and setters. customcarid defaults to 0
 * here, while AddMyCarData starts the same field at -1.
 */
package com.elvevex.tonghui.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MyCarData implements Serializable {

	/**
	 * Fixed so serialized instances remain readable across recompiles.
	 */
	private static final long serialVersionUID = 1103282051739967365L;

	@Expose
	private int customcarid = 0;
	@Expose
	private String pinpai = "";
	@Expose
	private String chexing = "";
	@Expose
	private int shichangjia = 0;
	/**
	 * The only double field, so fractional values survive here while shichangjia holds whole
	 * numbers only.
	 */
	@Expose
	private double pailiang = 0.0;

	public int getCustomcarid() {
		return customcarid;
	}

	public void setCustomcarid(int customcarid) {
		this.customcarid = customcarid;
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

	public double getPailiang() {
		return pailiang;
	}

	public void setPailiang(double pailiang) {
		this.pailiang = pailiang;
	}

}
