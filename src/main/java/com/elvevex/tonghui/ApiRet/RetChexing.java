package com.elvevex.tonghui.ApiRet;

import com.google.gson.annotations.Expose;

/**
 * One model of cars.json (leaf of brand / series / model): id I and name N.
 */
public class RetChexing {
	@Expose
	private int I = 0;
	@Expose
	private String N = "";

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
}
