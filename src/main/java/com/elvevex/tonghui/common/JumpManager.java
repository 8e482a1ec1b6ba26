/*
 * Starts an activity, optionally passing a PageCache wrapped in an ExchangeModel under the
 * "exchange_model" key; a positive request code on that cache starts it for a result, so the
 * caller gets the answer back under that code.
 */
package com.elvevex.tonghui.common;

import android.content.Intent;
import android.os.Bundle;

import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.ExchangeModel;
import com.elvevex.tonghui.cache.PageCache;

public class JumpManager {

	public static void jump(BaseActivity activity, Class<?> clazz, PageCache pageCache) {
		Bundle bundle = new Bundle();
		if (pageCache != null) {
			ExchangeModel exchangeModel = new ExchangeModel();
	   		exchangeModel.setPageCache(pageCache);
	   		bundle.putParcelable("exchange_model", exchangeModel);
		}
   		Intent intent = new Intent(activity, clazz);
		intent.putExtras(bundle);
		
		if (pageCache != null && pageCache.getRequestCode() > 0) {

			activity.startActivityForResult(intent, pageCache.getRequestCode());
		} else {
			activity.startActivity(intent);
		}
	}
}
