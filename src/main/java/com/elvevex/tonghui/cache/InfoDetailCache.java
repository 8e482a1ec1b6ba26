/*
 * Carries one info item to its detail page, starting empty.
 */
package com.elvevex.tonghui.cache;

import com.elvevex.tonghui.model.InfoData;

/**
 * 信息内容详情
 * 
 */
public class InfoDetailCache extends PageCache {
	public InfoData infoData;
	
	public InfoDetailCache(){
		infoData = new InfoData();
	}
	
}
