package com.elvevex.tonghui.ApiRet;

import com.google.gson.annotations.Expose;

/**
 * One model of cars.json (leaf of brand / series / model): name N.
 */
public class RetChexing {
	@Expose
	private String N = "";

	public String getN() {
		return N;
	}
}
