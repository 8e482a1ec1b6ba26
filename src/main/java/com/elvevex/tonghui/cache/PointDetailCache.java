/*
 * Carries one point record to its detail page, starting empty.
 */
package com.elvevex.tonghui.cache;

import com.elvevex.tonghui.model.PointData;

public class PointDetailCache extends PageCache {
	public PointData pointData;
	public PointDetailCache(){
		pointData = new PointData();
	}
}
