/*
 * Holds a list of point records for a list page; the list starts empty.
 */
package com.elvevex.tonghui.cache;

import com.elvevex.tonghui.model.PointData;

import java.util.ArrayList;
import java.util.List;

public class PointListCache extends PageCache {
	public List<PointData> pointList;
	public PointListCache(){
		pointList = new ArrayList<PointData>();
	}
}
