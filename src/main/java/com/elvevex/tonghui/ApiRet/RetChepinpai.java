package com.elvevex.tonghui.ApiRet;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * One brand of cars.json: id I, name N and its series.
 */
public class RetChepinpai {
	@Expose
	private int I = 0;
	@Expose
	private String N = "";
	@Expose
	private ArrayList<RetChexi> List = new ArrayList<>();

	public int getI() {
		return I;
	}

	public void setI(int i) {
		I = i;
	}

	public String getN() {
		return N;
	}

	public void setN(String n) {
		N = n;
	}

	public ArrayList<RetChexi> getList() {
		return List;
	}

	public void setList(ArrayList<RetChexi> list) {
		List = list;
	}
}
