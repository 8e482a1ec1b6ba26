/*
 * Keeps a list of strings next to a list of ShortRentData lists for the short-rent list page; both
 * start empty.
 */
package com.elvevex.tonghui.cache;

import com.elvevex.tonghui.model.ShortRentData;

import java.util.ArrayList;

/**
 * 短租列表缓存
 * 
 */
public class ShortRentListCache extends PageCache {
	public ArrayList<String>                   pinpailist;
	public ArrayList<ArrayList<ShortRentData>> shortrentlist;
	public ShortRentListCache(){
		pinpailist = new ArrayList<String>();
		shortrentlist = new ArrayList<ArrayList<ShortRentData>>();

	}
}
