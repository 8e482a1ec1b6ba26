package com.elvevex.tonghui.ApiRet;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * Holds an exposed integer I, string N and a list of RetChexing entries with plain accessors; they
 * start as 0, an empty string and an empty list, so a fresh instance has no null fields.
 */
public class RetChexi {
	@Expose
	private int I = 0;
	@Expose
	private String N = "";
	@Expose
	private ArrayList<RetChexing> List = new ArrayList<>();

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

	public ArrayList<RetChexing> getList() {
		return List;
	}

	public void setList(ArrayList<RetChexing> list) {
		List = list;
	}
}
