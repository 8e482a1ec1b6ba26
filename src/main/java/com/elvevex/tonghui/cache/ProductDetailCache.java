/*
 * Carries one car to its detail page, with add, update and delete flags.
 */
package com.elvevex.tonghui.cache;

import com.elvevex.tonghui.model.CarData;

/**
 * 车型详情缓存
 * 
 */
public class ProductDetailCache extends PageCache {
	public CarData carData;
	/**
	 * These flags start false, as Java booleans do.
	 */
	public boolean mAddSuccess;
	public boolean mUpdateSuccess;
	public boolean mDeleteSuccess;
	
	public ProductDetailCache(){
		carData = new CarData();
	}
}
