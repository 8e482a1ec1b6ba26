/*
 * Holds a list of group-on items for a list page; the list starts empty.
 */
package com.elvevex.tonghui.cache;

import com.elvevex.tonghui.model.GroupOnData;

import java.util.ArrayList;
import java.util.List;

public class GroupOnListCache extends PageCache {
	public List<GroupOnData> groupOnList;

	public GroupOnListCache() {
		groupOnList = new ArrayList<GroupOnData>();

	}
}
