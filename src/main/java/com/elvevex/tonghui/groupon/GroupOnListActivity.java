/*
 * Shows the list of group-buy offers held in the page cache, loads that list from the server once
 * when the page is created, and opens a detail page for a tapped row. onCreate wires the top bar,
 * the adapter and the click listener, then starts LoadDataTask. That task's onPostExecute replaces
 * mListCache.groupOnList and refreshes the adapter on the UI thread. ListAdapter reads straight
 * from that cached list, so each refresh shows whatever the cache holds at that moment. The shared
 * mNotice counter drives the per-row new-info marker: a row's marker shows when its query is above
 * zero, and tapping a row deletes its entry before the jump.
 */
package com.elvevex.tonghui.groupon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetGroupOnList;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.GroupOnDetailCache;
import com.elvevex.tonghui.cache.GroupOnListCache;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.login.LoginActivity;
import com.elvevex.tonghui.model.GroupOnData;
import com.elvevex.tonghui.widgets.TopActionBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.List;

public class GroupOnListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Page cache handed in through BaseActivity's mPageCache; the adapter reads its groupOnList
	 * and the load task replaces it.
	 */
	private GroupOnListCache mListCache;
	private ListView mList;
	private ListAdapter mAdapter;
	/**
	 * Callback for the top bar's add button; it is created with the activity so it exists when
	 * onCreate passes it to setParams.
	 */
	private AddNewGroupOnImpl mAddImpl = new AddNewGroupOnImpl();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupon_list);

		// 获取缓存
		mListCache = (GroupOnListCache) mPageCache;
		// 设定顶部操作条
		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(getString(R.string.groupon_list_title), mCallbackReturn, R.drawable.btn_headbar_add,
				mAddImpl);

		// 数据列表
		mList = (ListView) findViewById(R.id.list_groupon);
		mAdapter = new ListAdapter();
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(this);

		/** 与我相关的新团购信息总数 */
		mNotice.setModels(52);

		// 加载页面数据
		LoadDataTask task = new LoadDataTask();
		// The server load runs once per creation; after returning from another page, onResume only
		// redraws the cached list and does not reload it.
		task.execute(0);
	}

	/** 返回本页面时更新 */
	@Override
	protected void onResume() {
		super.onResume();
		// 更新列表, 显示是否有新备注信息
		mAdapter.notifyDataSetChanged();
	}

	/** 表单条目点击响应函数 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 准备缓存数据
		GroupOnDetailCache groupOnDetailCache = new GroupOnDetailCache();
		// getItem returns the element of the cached list at this position, so the detail cache
		// holds a reference to that same GroupOnData object.
		groupOnDetailCache.groupOnData = (GroupOnData) mAdapter.getItem(position);
		/** 与我相关的新团购信息总数 */
		mNotice.delete(groupOnDetailCache.groupOnData.getGrouponid());

		// 进入二级页面
		JumpManager.jump(this, GroupOnDetailActivity.class, groupOnDetailCache);
	}

	/** 发起新团购 */
	private class AddNewGroupOnImpl implements ClickCallback {
		@Override
		public void doClick() {
			// Logged-in users go to the apply page with a new, empty detail cache; everyone else
			// is sent to the login screen and shown the need-login message.
			if (UiUtils.isLogined(mContext)) {
				// 已登录, 进入发起团购页面
				JumpManager.jump(GroupOnListActivity.this, GroupOnApplyActivity.class, new GroupOnDetailCache());
			} else {
				// 未登录, 转到登录画面
				Intent gotoLogin = new Intent(GroupOnListActivity.this, LoginActivity.class);
				startActivity(gotoLogin);
				showMessage(R.string.need_login);
			}
		}
	}

	/** 列表适配器类 */
	class ListAdapter extends BaseAdapter {
		/**
		 * The inflater and the ImageLoader singleton are fetched once per adapter and reused for
		 * every row.
		 */
		private LayoutInflater mInflater = LayoutInflater.from(mContext);
		private ImageLoader mImageLoader = ImageLoader.getInstance();

		public ListAdapter() {
		}

		@Override
		public int getCount() {
			List<GroupOnData> groupOnList = mListCache.groupOnList;
			// The count follows the cache's current list, so it changes as soon as the load task
			// stores a result and notifies the adapter.
			return groupOnList.size();
		}

		@Override
		public Object getItem(int position) {
			List<GroupOnData> groupOnList = mListCache.groupOnList;
			return groupOnList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just the position, so ids are not stable when the list is replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Rows are recycled: a new row inflates item_groupon and keeps its child views in a
			// ViewHolder stored as the tag, while a reused row takes the holder back from the tag,
			// so every field below must be set on each bind to overwrite the previous row's
			// values.
			if (convertView == null) {
				// 创建新的视图
				convertView = mInflater.inflate(R.layout.item_groupon, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.mNew = (TextView) convertView.findViewById(R.id.new_info);
				viewHolder.mName = (TextView) convertView.findViewById(R.id.groupon_name);
				viewHolder.mPrice1 = (TextView) convertView.findViewById(R.id.groupon_price1);
				viewHolder.mPrice2 = (TextView) convertView.findViewById(R.id.groupon_price2);
				viewHolder.mPrice3 = (TextView) convertView.findViewById(R.id.groupon_price3);
				viewHolder.mPrice4 = (TextView) convertView.findViewById(R.id.groupon_price4);
				viewHolder.mPrice5 = (TextView) convertView.findViewById(R.id.groupon_price5);
				viewHolder.mShichangjia = (TextView) convertView.findViewById(R.id.groupon_shichangjia);
				viewHolder.mJoincount = (TextView) convertView.findViewById(R.id.groupon_joincount);
				viewHolder.mJoininfo = (TextView) convertView.findViewById(R.id.groupon_joininfo);
				viewHolder.mMystatus = (TextView) convertView.findViewById(R.id.groupon_mystatus);
				viewHolder.mPic = (ImageView) convertView.findViewById(R.id.groupon_image);
				convertView.setTag(viewHolder);
			} else {
				// 使用已有的视图
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// 设置视图数据
			GroupOnData groupon = (GroupOnData) getItem(position);
			/** 品牌 + 车系 + 车型 */
			viewHolder.mName.setText(groupon.getPinpai() + groupon.getChexi() + groupon.getChexing());
			// Tier 1 is always shown; tiers 2 to 5 appear only when both the group size and the
			// price are above zero, e.g. chentuan3 = 0 hides mPrice3 even when a price is set, and
			// GONE removes that line from the layout.
			viewHolder.mPrice1.setText(groupon.getChentuan1() + "人价: " + groupon.getTuangoujia1());
			if (groupon.getChentuan2() > 0 && groupon.getTuangoujia2() > 0) {
				viewHolder.mPrice2.setText(groupon.getChentuan2() + "人价: " + groupon.getTuangoujia2());
				viewHolder.mPrice2.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mPrice2.setVisibility(View.GONE);
			}
			if (groupon.getChentuan3() > 0 && groupon.getTuangoujia3() > 0) {
				viewHolder.mPrice3.setText(groupon.getChentuan3() + "人价: " + groupon.getTuangoujia3());
				viewHolder.mPrice3.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mPrice3.setVisibility(View.GONE);
			}
			if (groupon.getChentuan4() > 0 && groupon.getTuangoujia4() > 0) {
				viewHolder.mPrice4.setText(groupon.getChentuan4() + "人价: " + groupon.getTuangoujia4());
				viewHolder.mPrice4.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mPrice4.setVisibility(View.GONE);
			}
			if (groupon.getChentuan5() > 0 && groupon.getTuangoujia5() > 0) {
				viewHolder.mPrice5.setText(groupon.getChentuan5() + "人价: " + groupon.getTuangoujia5());
				viewHolder.mPrice5.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mPrice5.setVisibility(View.GONE);
			}
			viewHolder.mShichangjia.setText("指导价: " + groupon.getShichangjia());
			// The strikethrough is added to the paint's existing flags; it runs on
			// every bind, so recycled rows keep the strikethrough.
			viewHolder.mShichangjia.getPaint().setFlags(viewHolder.mShichangjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 删除线

			// The joined count and the tier-1 group size sit side by side, e.g. 3 and 10 show as 3
			// followed by "/10成团".
			viewHolder.mJoincount.setText("" + groupon.getJoincount());
			viewHolder.mJoininfo.setText("/" + groupon.getChentuan1() + "成团");

			viewHolder.mMystatus.setText(groupon.getMystatus());

			/** 与我相关的新团购信息总数 */
			viewHolder.mNew.setVisibility((mNotice.query(groupon.getGrouponid()) > 0) ? View.VISIBLE : View.INVISIBLE);

			// Rows without a picture name hide the image completely; the else branch must set
			// VISIBLE again because a recycled row may still carry GONE from an earlier row.
			if (TextUtils.isEmpty(groupon.getPicname())) {
				viewHolder.mPic.setVisibility(View.GONE);
			} else {
				viewHolder.mPic.setVisibility(View.VISIBLE);
				// 使用异步来加载图片
				mImageLoader.displayImage("http://" + System.getProperty("tonghui.old.host", "203.0.113.1") + "/web/upload/" + groupon.getPicname(), viewHolder.mPic,
						new ImageLoadingListener() {

							@Override
							public void onLoadingStarted(String imageUri, View view) {
							}

							@Override
							public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							}

							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								// Scales the image to the full screen width and keeps its aspect
								// ratio: a 400×300 bitmap on a 1080-pixel-wide screen gives
								// (int)(1080 × 0.75) = 810; a zero width or height leaves the
								// height at 0.
								int imageWidth = UiUtils.getScreenWidth(mContext);
								int imageHeight = 0;
								if (loadedImage.getWidth() > 0 && loadedImage.getHeight() > 0) {
									imageHeight = (int) (imageWidth * ((float) loadedImage.getHeight() / loadedImage
											.getWidth()));
								}
								// The existing layout params are changed in place, so the new size
								// applies on the view's next layout pass.
								view.getLayoutParams().width = imageWidth;
								view.getLayoutParams().height = imageHeight;
							}

							@Override
							public void onLoadingCancelled(String imageUri, View view) {
							}
						});
			}

			return convertView;
		}

		/**
		 * Holds the child views of one inflated row so a recycled row can skip the findViewById
		 * lookups.
		 */
		class ViewHolder {
			TextView mNew;
			TextView mName;
			TextView mPrice1;
			TextView mPrice2;
			TextView mPrice3;
			TextView mPrice4;
			TextView mPrice5;
			TextView mShichangjia;
			TextView mJoincount;
			TextView mJoininfo;
			TextView mMystatus;
			ImageView mPic;
		}
	}

	/*******************************************************************************************************************
	 * 异步加载页面数据
	 */
	private class LoadDataTask extends AsyncTask<Integer, Integer, RetGroupOnList> {
		@Override
		protected void onPreExecute() {
			// The progress dialog opens on the UI thread before the request and is closed in both
			// onPostExecute and onCancelled.
			showProgressDialog();
		}

		@Override
		protected RetGroupOnList doInBackground(Integer... longs) {
			// Runs on a background thread; the integer passed to execute is not read.
			return ApiUtil.groupOnList();
		}

		@Override
		protected void onPostExecute(RetGroupOnList ret) {
			// When the check fails, the cached list is left as it was and only an error message is
			// shown; on success the raw cast relies on the data holding GroupOnData items, because
			// the adapter casts each item back to that type.
			if (RetChecker.checkStat(ret)) {
				mListCache.groupOnList = (List) ret.getData();
				// 更新数据显示
				mAdapter.notifyDataSetChanged();
			} else {
				// 错误信息
				showMessage(R.string.api_get_data_error);
			}
			dismissProgressDialog();
		}

		@Override
		protected void onCancelled(RetGroupOnList ret) {
			dismissProgressDialog();
		}
	}
}
