/*
 * Holds a point value and a list of gifts, starting at zero and empty.
 */
package com.elvevex.tonghui.cache;

import com.elvevex.tonghui.model.GiftData;

import java.util.ArrayList;
import java.util.List;

public class GiftListCache extends PageCache {
	public int point;
	public List<GiftData> giftList;
	public GiftListCache(){
		point = 0;
		giftList = new ArrayList<GiftData>();
	}
}
