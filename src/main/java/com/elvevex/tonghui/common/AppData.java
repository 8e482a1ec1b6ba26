/*
 * Keeps one static, process-wide map of PageCache objects; addPageCache and removePageCache both
 * build the key as hashCode, "#" and class name, so getPageCache only finds an entry when passed
 * that exact string.
 */
package com.elvevex.tonghui.common;

import com.elvevex.tonghui.cache.PageCache;

import java.util.HashMap;

public class AppData {
	// 缓存所有的PageCache对象
	private static HashMap<String ,PageCache> mPageCaches = new HashMap<String ,PageCache>();
	
	private AppData()
	{
		
	}
	
	
	public static void addPageCache(PageCache pageCache)
	{
		if(pageCache != null)
		{
			// hashcode#类名
			String key = pageCache.hashCode() + "#" + pageCache.getClass().getName();
			// A second cache with the same hash and class replaces the first.
			mPageCaches.put(key, pageCache);
		}
	}
	
	
	public static PageCache getPageCache(String key)
	{
		return mPageCaches.get(key);
	}
	
	public static void removePageCache( PageCache pageCahce)
	{
		if(pageCahce != null)
		{
			String key = pageCahce.hashCode() + "#" + pageCahce.getClass().getName();
			mPageCaches.remove(key);
		}
	}
}
