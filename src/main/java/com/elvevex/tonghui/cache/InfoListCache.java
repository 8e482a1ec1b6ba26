/*
 * Holds a list of info items for a list page; the list starts empty.
 */
package com.elvevex.tonghui.cache;

import com.elvevex.tonghui.model.InfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息内容列表
 * 
 */
public class InfoListCache extends PageCache {
	public List<InfoData> infoList;
	
	public InfoListCache(){
		infoList = new ArrayList<InfoData>();
	}
	
}
