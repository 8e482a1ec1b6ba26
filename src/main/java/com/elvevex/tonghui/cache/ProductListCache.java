/*
 * Keeps a list of strings next to a list of CarData lists; both start empty.
 */
package com.elvevex.tonghui.cache;

import com.elvevex.tonghui.model.CarData;

import java.util.ArrayList;

/**
 * 车型缓存
 * 
 */
public class ProductListCache extends PageCache {
	public ArrayList<String>              pinpailist;
	public ArrayList<ArrayList<CarData>>  carlist;
	public ProductListCache(){
		pinpailist = new ArrayList<String>();
		carlist = new ArrayList<ArrayList<CarData>>();

	}
}
