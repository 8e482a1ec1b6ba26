package com.elvevex.tonghui.ApiRet;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * Root of cars.json: brands, each with its series (RetChexi), each with its models (RetChexing).
 */
public class RetChe {
	@Expose
	private ArrayList<RetChepinpai> result = new ArrayList<>();

	public ArrayList<RetChepinpai> getResult() {
		return result;
	}
}
