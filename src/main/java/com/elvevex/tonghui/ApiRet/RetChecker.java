/*
 * Decides whether an API response counts as successful: only a non-null response whose stat is 0
 * passes, so stat 1 or a null response gives false.
 */
package com.elvevex.tonghui.ApiRet;

public class RetChecker {

	// true为请求成功
	public static synchronized boolean checkStat(RetObj ret) {
		boolean bool = false;
		if (ret != null && ret.getStat() == 0) {
			bool = true;
		}
		return bool;
	}
}
