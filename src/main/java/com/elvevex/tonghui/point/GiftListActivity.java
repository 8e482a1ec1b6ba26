/*
 * Loads the gift catalogue in the background, shows it as a grid and opens a gift's detail page on
 * tap. The GiftListCache taken from the page cache is shared state. LoadDataTask stores the
 * fetched list in it and refreshes the adapter, and GridAdapter reads that list for every count,
 * item and view. onItemClick copies the cache's point balance into a new GiftDetailCache together
 * with the tapped gift.
 */
package com.elvevex.tonghui.point;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetGiftList;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.GiftDetailCache;
import com.elvevex.tonghui.cache.GiftListCache;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.common.NetParam;
import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.model.GiftData;
import com.elvevex.tonghui.widgets.TopActionBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GiftListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private GridView mGiftGrid;

	private GridAdapter mAdapter;

	/** 页面缓存 */
	private GiftListCache mGiftListCache = new GiftListCache();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_list);
		// This is assigned before the adapter and the task are created, because both read
		// mGiftListCache.
		mGiftListCache = (GiftListCache) mPageCache;

		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(getString(R.string.gift_list_title), mCallbackReturn, "", null);

		mGiftGrid = (GridView) findViewById(R.id.grid_gift);
		mAdapter = new GridAdapter();
		mGiftGrid.setAdapter(mAdapter);
		mGiftGrid.setOnItemClickListener(this);

		LoadDataTask task = new LoadDataTask();
		task.execute(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GiftData giftData = (GiftData) mAdapter.getItem(position);

		GiftDetailCache giftDetailCache = new GiftDetailCache();
		giftDetailCache.giftData = giftData;
		// The balance is carried along so the detail page can compare it with the gift's cost
		// without another request.
		giftDetailCache.point = mGiftListCache.point;

		JumpManager.jump(this, GiftDetailActivity.class, giftDetailCache);
	}

	/** 加载数据 */
	private class LoadDataTask extends AsyncTask<Integer, Integer, RetGiftList> {

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected RetGiftList doInBackground(Integer... params) {
			return ApiUtil.giftList();
		}

		@Override
		protected void onPostExecute(RetGiftList ret) {
			if (RetChecker.checkStat(ret)) {
				// 数据获取成功
				mGiftListCache.giftList = (List) ret.getData();
				mAdapter.notifyDataSetChanged();
			} else {
				// On failure, the previous list, if any, stays in place and only a message is
				// shown.
				showMessage(R.string.api_get_data_error);
			}
			dismissProgressDialog();
		}

		@Override
		protected void onCancelled(RetGiftList ret) {
			dismissProgressDialog();
		}

	}

	/** 礼品列表adapter */
	class GridAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private ImageLoader mImageLoader;

		public GridAdapter() {
			mInflater = LayoutInflater.from(mContext);
			mImageLoader = ImageLoader.getInstance();
		}

		@Override
		public int getCount() {
			return mGiftListCache.giftList.size();
		}

		@Override
		public Object getItem(int position) {
			return mGiftListCache.giftList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is just the position, so it changes if the list is replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Only freshly inflated cells get a ViewHolder and the square image size; recycled
			// cells reuse both from their tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_gift, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.giftName = (TextView) convertView.findViewById(R.id.gift);
				viewHolder.giftPoint = (TextView) convertView.findViewById(R.id.point);
				viewHolder.giftImage = (ImageView) convertView.findViewById(R.id.gift_image);

				// 改变图片的大小
				int imageWidth = UiUtils.getScreenWidth(mContext) - UiUtils.dip2px(mContext, 35f);
				viewHolder.giftImage.getLayoutParams().width = imageWidth / 2;
				viewHolder.giftImage.getLayoutParams().height = imageWidth / 2;

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			GiftData giftData = (GiftData) getItem(position);
			viewHolder.giftName.setText(getResources().getString(R.string.gift) + giftData.getGiftname());
			viewHolder.giftPoint.setText(getResources().getString(R.string.point) + giftData.getNeedpoint());
			mImageLoader.displayImage(NetParam.defaultImageUrlDef() + giftData.getPicname(), viewHolder.giftImage);
			return convertView;
		}

		class ViewHolder {
			private TextView giftName;
			private TextView giftPoint;
			private ImageView giftImage;
		}

	}

}
