package com.elvevex.tonghui.ApiRet;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * One brand of cars.json: name N and its series.
 */
public class RetChepinpai {
	@Expose
	private String N = "";
	@Expose
	private ArrayList<RetChexi> List = new ArrayList<>();

	public String getN() {
		return N;
	}

	public ArrayList<RetChexi> getList() {
		return List;
	}
}
