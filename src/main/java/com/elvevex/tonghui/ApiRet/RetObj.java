package com.elvevex.tonghui.ApiRet;

import com.google.gson.annotations.Expose;

/**
 * Envelope of every old API answer: {"stat":0,"error":"","data":...}. stat 0 is success
 * (RetChecker); subclasses fix T so Gson can read data at runtime.
 */
public class RetObj<T> {
	@Expose
	private int stat = -1;
	@Expose
	private String error = "";
	@Expose
	private T data;

	public int getStat() {
		return stat;
	}

	public String getError() {
		return error;
	}

	public T getData() {
		return data;
	}
}
