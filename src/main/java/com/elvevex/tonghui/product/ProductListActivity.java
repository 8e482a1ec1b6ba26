/*
 * Shows cars grouped by brand in an expandable list, reloading the brands and their models from
 * the local database each time the screen resumes. The adapter reads two parallel lists in the
 * page cache: carlist entry i holds the cars of pinpailist entry i, so both lists must keep the
 * same length and order. Tapping a car clears its notice mark and opens the detail screen with
 * that car. The add button appears only on the 自定义 group and opens the add-car screen after a
 * login check.
 */
package com.elvevex.tonghui.product;

import android.content.Context;
import android.content.Intent;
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
import com.elvevex.tonghui.cache.ProductDetailCache;
import com.elvevex.tonghui.cache.ProductListCache;
import com.elvevex.tonghui.common.DBManager;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.common.NetParam;
import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.login.LoginActivity;
import com.elvevex.tonghui.model.CarData;
import com.elvevex.tonghui.widgets.TopActionBar;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ProductListActivity extends BaseActivity implements ExpandableListView.OnChildClickListener {
	private ProductListCache mProductListCache = new ProductListCache();
	private ExpandableListView mInfoList;
	private CarExpandableListAdapter mAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_list);
		
		mNotice.setModels(3);
		
		// From here on the field points at mPageCache, cast to ProductListCache, and the adapter
		// reads its lists through this reference.
		mProductListCache = (ProductListCache) mPageCache;
		
		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(getString(R.string.product_list_title), mCallbackReturn, "", null);
		
		mInfoList = (ExpandableListView) findViewById(R.id.list_info);
		mAdapter = new CarExpandableListAdapter(this);
		mInfoList.setAdapter(mAdapter);
		mInfoList.setOnChildClickListener(this);
	}
		
	@Override
	protected void onResume() {
		super.onResume();
		
		// Reloading on every resume picks up database changes made while another screen was in
		// front. The brand list is read first because the car lists are built from it, one list
		// per brand.
		DBManager db = new DBManager(getApplicationContext());
		mProductListCache.pinpailist = db.getPinpaiListData();
		mProductListCache.carlist = db.getPinpaiChexingListData(mProductListCache.pinpailist);
		db.closeDB();
		
		// Notify only after both lists are replaced, so the group and child counts the view asks
		// for describe the same data.
		mAdapter.notifyDataSetChanged();
	}
		
	/**
	 * Group i is pinpailist.get(i) and its children are carlist.get(i). Ids are plain positions,
	 * and hasStableIds reports false to match.
	 */
	public class CarExpandableListAdapter extends BaseExpandableListAdapter {
		private LayoutInflater mInflater = null;
		private ImageLoader mImageLoader;
		
		public CarExpandableListAdapter(Context context) {
			mInflater = LayoutInflater.from(context);			
			mImageLoader = ImageLoader.getInstance();
		}

		public boolean areAllItemsEnabled() {
			return false;
		}

		public Object getChild(int groupPosition, int childPosition) {
			return mProductListCache.carlist.get(groupPosition).get(childPosition);
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/**
		 * Inflates a new row on every call without reusing convertView, then fills in the model
		 * text, yuegong3, shichangjia, the youhui label and the notice marker.
		 */
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			View view = mInflater.inflate(R.layout.item_chexing, parent, false);
			
			TextView txtChexing = (TextView) view.findViewById(R.id.txt_chexing);
			TextView txtYuegong3 = (TextView) view.findViewById(R.id.txt_yuegong3);
			TextView txtCarprice = (TextView) view.findViewById(R.id.txt_carprice);
			TextView txtYouhui = (TextView) view.findViewById(R.id.txt_youhui);
			ImageView imgChexing = (ImageView) view.findViewById(R.id.img_chexing);
			
			CarData cardata = mProductListCache.carlist.get(groupPosition).get(childPosition);
			String chexing		= cardata.getChexing();
			String yuegong3 	= "" + cardata.getYuegong3();
			String shichangjia 	= "" + cardata.getShichangjia();
			String picname 		= "";
			
			// A car with at least one picture shows its first picture next to the bare model name.
			// A car without a picture gets brand plus model as text and no image load: brand "A"
			// and model "B" display as "AB".
			if (cardata.getPicname().size() > 0) {
				picname 	= cardata.getPicname().get(0);
			} else {
				chexing		= cardata.getPinpai() + cardata.getChexing();
			}
			int youhuiflag 	= cardata.getFlag();
			
			txtChexing.setText(chexing);
			txtYuegong3.setText(yuegong3);
			txtCarprice.setText(shichangjia);
			
			if (!picname.equals("")) {
				mImageLoader.displayImage(NetParam.defaultImageUrlDef() + picname, imgChexing);
			}
			
			// Only flag value 1 shows the youhui label. Any other value hides it with GONE, so the
			// row closes up.
			if (youhuiflag == 1) {
				txtYouhui.setVisibility(View.VISIBLE);
			} else {
				txtYouhui.setVisibility(View.GONE);
			}
			
			TextView txtMsg = (TextView) view.findViewById(R.id.new_info);
			// INVISIBLE rather than GONE keeps the marker's space, so the row layout stays the
			// same whether or not mNotice.query reports entries for this car.
			txtMsg.setVisibility(mNotice.query(cardata.getCarid()) > 0 ? View.VISIBLE : View.INVISIBLE);
			
			return view;
		}

		public int getChildrenCount(int groupPosition) {
			return mProductListCache.carlist.get(groupPosition).size();
		}

		public Object getGroup(int groupPosition) {
			return mProductListCache.pinpailist.get(groupPosition);
		}

		public int getGroupCount() {
			return mProductListCache.pinpailist.size();
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			View view = mInflater.inflate(R.layout.item_pinpai, parent, false);
			TextView txtPinpai = (TextView) view.findViewById(R.id.txt_pinpai);
			ImageView imgPinpai = (ImageView) view.findViewById(R.id.img_pinpai);
			Button btnAdd = (Button) view.findViewById(R.id.btn_mycar_add);
		
			String pinpai 		= mProductListCache.pinpailist.get(groupPosition);
			String pinpaipic = "";
			
			// The brand logo is taken from the first car of the group. An empty group, or an empty
			// pinpaipic, leaves the image view unloaded.
			if (mProductListCache.carlist.get(groupPosition).size() > 0) {
				pinpaipic = mProductListCache.carlist.get(groupPosition).get(0).getPinpaipic();
			}
		
			if (!pinpaipic.equals("")) {
				mImageLoader.displayImage(NetParam.defaultImageUrlDef() + pinpaipic, imgPinpai);
			}
			
			txtPinpai.setText(pinpai);
			
			// Only a group named exactly 自定义 gets a visible, clickable add button.
			// setFocusable(false) keeps the button from taking focus, so the group row can still
			// handle its own expand taps.
			if (!pinpai.equals("自定义")) {
				btnAdd.setVisibility(View.INVISIBLE);
			} else {
				btnAdd.setVisibility(View.VISIBLE);
				btnAdd.setOnClickListener(mAddOnClickListener);	
				btnAdd.setFocusable(false);
				btnAdd.setClickable(true);
			}
			
			return view;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		public boolean hasStableIds() {
			return false;
		}

		public boolean isEmpty() {
			return false;
		}

		public void onGroupCollapsed(int groupPosition) {
		}

		public void onGroupExpanded(int groupPosition) {
		}
	}
	
	/**
	 * Builds a fresh ProductDetailCache holding the tapped car, clears that car's notice, then
	 * jumps. Returning false reports the click as not consumed.
	 */
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		ProductDetailCache productDetailCache = new ProductDetailCache();
		productDetailCache.carData = mProductListCache.carlist.get(groupPosition).get(childPosition);
		
		// 如果有未读消息， 删除
		mNotice.delete(productDetailCache.carData.getCarid());
		
		JumpManager.jump(this, ProductDetailActivity.class, productDetailCache);
		return false;
	}
	
	/**
	 * If the user is not logged in, this opens the login screen, shows need_login and stops.
	 * Otherwise it opens AddMyCarActivity with an empty ProductDetailCache.
	 */
	private View.OnClickListener mAddOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!UiUtils.isLogined(mContext)) {
				Intent gotoLogin = new Intent(mContext, LoginActivity.class);
				startActivity(gotoLogin);
				
				showMessage(R.string.need_login);
				return ;
			}
			
			JumpManager.jump(ProductListActivity.this, AddMyCarActivity.class, new ProductDetailCache());
		}
	};
}
