/*
 * Carries one recommendation together with an add flag.
 */
package com.elvevex.tonghui.cache;

import com.elvevex.tonghui.model.RecommendData;

public class RecommendCache extends PageCache {
	public RecommendData recommendData;
	public boolean mAddSuccess;
	
	public RecommendCache(){
		// Unlike the other caches, mAddSuccess starts true here.
		mAddSuccess = true;
		recommendData = new RecommendData();
	}
}
