/*
 * Carries one group-on item to its detail page together with an update flag that starts false.
 */
package com.elvevex.tonghui.cache;

import com.elvevex.tonghui.model.GroupOnData;

/**
 * 团购详情页面缓存
 * 
 */
public class GroupOnDetailCache extends PageCache {

	public GroupOnData groupOnData;
	public boolean mUpdateSuccess;

	public GroupOnDetailCache() {
		groupOnData = new GroupOnData();
		mUpdateSuccess = false;
	}
}
