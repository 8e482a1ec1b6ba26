/*
 * Shows short-rent offers as an expandable list, with one group per pinpai and that pinpai's
 * offers as children. Every onResume reloads both lists from the local database into
 * mShortRentListCache and redraws. The inner adapter reads that cache only by group and child
 * index. For this to work, shortrentlist must hold one inner list for each pinpailist entry, in
 * the same order. Tapping a child copies that offer into a ShortRentDetailCache, deletes its
 * notice entry and jumps to ShortRentDetailActivity.
 */
package com.elvevex.tonghui.product;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.ShortRentDetailCache;
import com.elvevex.tonghui.cache.ShortRentListCache;
import com.elvevex.tonghui.common.DBManager;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.common.NetParam;
import com.elvevex.tonghui.model.ShortRentData;
import com.elvevex.tonghui.widgets.TopActionBar;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShortRentListActivity extends BaseActivity implements ExpandableListView.OnChildClickListener {
	/**
	 * This instance is used only until onCreate, which replaces it with the base class's page
	 * cache.
	 */
	private ShortRentListCache mShortRentListCache = new ShortRentListCache();
	
	private ExpandableListView mInfoList;
	private CarExpandableListAdapter mAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shortrent_list);

		mNotice.setModels(93);
		
		// The cast throws ClassCastException if mPageCache is some other cache type.
		mShortRentListCache = (ShortRentListCache)mPageCache;
		mTopActionBar = (TopActionBar)findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(getString(R.string.shortrent_list_title), mCallbackReturn, "", null);
		mInfoList = (ExpandableListView) findViewById(R.id.list_info);
		mAdapter = new CarExpandableListAdapter(this);
		mInfoList.setAdapter(mAdapter);
		// Child taps go to onChildClick below; taps on group headers keep the list's default
		// expand and collapse behaviour.
		mInfoList.setOnChildClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The data is reloaded on every resume, not only in onCreate, so the list and its new-info
		// badges are rebuilt when the user comes back from the detail screen.
		DBManager db = new DBManager(getApplicationContext());
		mShortRentListCache.pinpailist = db.getShortRentPinpaiListData();
		// The offer lists are built from the pinpai list just read, which keeps group i of both
		// lists about the same pinpai.
		mShortRentListCache.shortrentlist = db.getShortRentPinpaiChexingListData(mShortRentListCache.pinpailist);
		db.closeDB();
		// The database is already closed here, which is fine because the adapter reads only the
		// cache fields set above.
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		ShortRentDetailCache sc = new ShortRentDetailCache();
		// This uses the same group and child index pair that getChild and getChildView use, so the
		// offer matches the tapped row.
		sc.shortrentData = mShortRentListCache.shortrentlist.get(groupPosition).get(childPosition);
		// getChildView shows the new-info badge when mNotice.query for this id is greater than
		// zero, so the badge depends on this deletion.
		mNotice.delete(sc.shortrentData.getShortrentid());
		JumpManager.jump(this, ShortRentDetailActivity.class, sc);
		// Returning false reports the click as not consumed by this listener.
		return false;
	}

	public class CarExpandableListAdapter extends BaseExpandableListAdapter {
		private LayoutInflater mInflater = null;
		private ImageLoader mImageLoader;

		public CarExpandableListAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			mImageLoader = ImageLoader.getInstance();
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return mShortRentListCache.shortrentlist.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are plain positions; hasStableIds returns false to match, since ids shift
			// whenever the lists are reloaded.
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored, so no old image or
			// text can carry over from a recycled row.
			View view = mInflater.inflate(R.layout.item_shortrent, parent, false);
			TextView txtChexing = (TextView)view.findViewById(R.id.txt_chexing);
			TextView txtYuegong = (TextView)view.findViewById(R.id.txt_yuegong);
			TextView txtRentlength= (TextView)view.findViewById(R.id.txt_rentlength);
			ImageView imgChexing = (ImageView)view.findViewById(R.id.img_chexing);

			ShortRentData shortrentdata = mShortRentListCache.shortrentlist.get(groupPosition).get(childPosition);
			String chexing = shortrentdata.getChexing();
			String yuegong = shortrentdata.getYuegong() + "";
			String rentlength = shortrentdata.getRentlength() + "";
			String picname = ""; 
			// When the offer has pictures, only the first one is shown. With no pictures, no image
			// is loaded and the title gets the pinpai in front, e.g. pinpai "A" and chexing "B"
			// give "AB".
			if(shortrentdata.getPicname().size() > 0) {
				picname = shortrentdata.getPicname().get(0);
			} else {
				chexing = shortrentdata.getPinpai() + shortrentdata.getChexing();
			}
			txtChexing.setText(chexing);
			txtYuegong.setText(yuegong);
			// The rent length is shown as its number followed by the day character.
			txtRentlength.setText(rentlength + "天");
			if(!picname.equals("")) {
				mImageLoader.displayImage(NetParam.defaultImageUrlDef() + picname, imgChexing);
			}
			
            TextView txtMsg = (TextView)view.findViewById(R.id.new_info);
            // INVISIBLE rather than GONE keeps the badge's space in the layout, so rows line up
            // whether or not they have a badge.
            txtMsg.setVisibility(mNotice.query(shortrentdata.getShortrentid())>0?View.VISIBLE:View.INVISIBLE);
			return view;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return mShortRentListCache.shortrentlist.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return mShortRentListCache.pinpailist.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return mShortRentListCache.pinpailist.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			View view = mInflater.inflate(R.layout.item_pinpai, parent, false);
			TextView txtPinpai = (TextView)view.findViewById(R.id.txt_pinpai);
			ImageView imgPinpai = (ImageView)view.findViewById(R.id.img_pinpai);
			Button btnAdd = (Button)view.findViewById(R.id.btn_mycar_add);
			
			String pinpai = mShortRentListCache.pinpailist.get(groupPosition);
			
			String pinpaipic = "";
			// The group logo comes from the group's first offer. A pinpai with no offers keeps the
			// layout's default image.
			if(mShortRentListCache.shortrentlist.get(groupPosition).size() > 0) {
			    pinpaipic = mShortRentListCache.shortrentlist.get(groupPosition).get(0).getPinpaipic();
			}
			if(!pinpaipic.equals("")) {
				mImageLoader.displayImage(NetParam.defaultImageUrlDef() + pinpaipic, imgPinpai);
			}
			txtPinpai.setText(pinpai);
			// The add button in the shared pinpai row layout is always hidden on this screen.
			btnAdd.setVisibility(View.INVISIBLE);
			return view;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public boolean isEmpty() {
			// This always reports non-empty, even when pinpailist has no entries.
			return false;
		}

		@Override
		public void onGroupCollapsed(int groupPosition) {
		}

		@Override
		public void onGroupExpanded(int groupPosition) {
		}
	}
}
