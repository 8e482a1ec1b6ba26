/*
 * Shows one gift's name, point cost, detail text and image from the GiftDetailCache received as
 * the page cache, and lets the user go on to exchange it. The exchange button compares the gift's
 * cost with the point balance held in the same cache. Only when the balance covers the cost does
 * it pass that same cache object to JumpManager.jump with GiftExchangeActivity as the target.
 */
package com.elvevex.tonghui.point;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.GiftDetailCache;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.common.NetParam;
import com.elvevex.tonghui.model.GiftData;
import com.elvevex.tonghui.widgets.TopActionBar;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GiftDetailActivity extends BaseActivity {

	/** 页面缓存 */
	private GiftDetailCache mGiftDetailCache;

	/** 兑换事件 */
	private View.OnClickListener mExchangeClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 积分是否不足的判断
			if (mGiftDetailCache.giftData.getNeedpoint() > mGiftDetailCache.point) {
				showMessage(R.string.balance_not_enough);
			} else {
				JumpManager.jump(GiftDetailActivity.this, GiftExchangeActivity.class, mGiftDetailCache);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_detail);

		// This must be assigned before initContentView and before any click, because both read
		// giftData and point from it.
		mGiftDetailCache = (GiftDetailCache) mPageCache;

		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(getString(R.string.gift_detail_title), mCallbackReturn, "", null);

		initContentView();

		View exchange = findViewById(R.id.exchange);
		exchange.setOnClickListener(mExchangeClick);
	}

	private void initContentView() {
		TextView gift = (TextView) findViewById(R.id.gift);
		TextView point = (TextView) findViewById(R.id.point);
		TextView detail = (TextView) findViewById(R.id.gift_detail);
		ImageView image = (ImageView) findViewById(R.id.gift_image);

		GiftData data = mGiftDetailCache.giftData;

		gift.setText(getString(R.string.gift) + data.getGiftname());
		point.setText(getString(R.string.point) + data.getNeedpoint());
		detail.setText(data.getDetail());
		ImageLoader.getInstance().displayImage(NetParam.defaultImageUrlDef() + data.getPicname(), image);
	}

}
