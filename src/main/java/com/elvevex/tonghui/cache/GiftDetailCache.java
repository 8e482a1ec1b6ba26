/*
 * Carries one gift and a point value, starting from an empty GiftData and zero.
 */
package com.elvevex.tonghui.cache;

import com.elvevex.tonghui.model.GiftData;

public class GiftDetailCache extends PageCache {
	public GiftData giftData;
	public int point;
	public GiftDetailCache(){
		giftData = new GiftData();
		point = 0;
	}
}
