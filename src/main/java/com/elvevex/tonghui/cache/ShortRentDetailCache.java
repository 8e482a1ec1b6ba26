/*
 * Carries one short-rent item to its detail page, starting empty.
 */
package com.elvevex.tonghui.cache;

import com.elvevex.tonghui.model.ShortRentData;

/**
 * 短租详情缓存
 * 
 */
public class ShortRentDetailCache extends PageCache {
	public ShortRentData shortrentData;
	public ShortRentDetailCache(){
		shortrentData = new ShortRentData();
	}
}
