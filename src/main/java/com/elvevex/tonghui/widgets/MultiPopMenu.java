/*
 * A centred, title-less dialog over a list of strings, where each tap toggles an entry in a
 * selected list instead of closing. The item click listener adds or removes the tapped entry in
 * mSelectedMenus and refreshes the adapter. The adapter shows the check image for entries in that
 * list when setShowImageView(true) is set. Callers read the result through getSelectedMenus. The
 * dialog has no confirm callback.
 */
package com.elvevex.tonghui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevex.tonghui.R;

import java.util.ArrayList;
import java.util.List;

public class MultiPopMenu extends Dialog {

	private ListView mMenuList;
	private TextView mTitle;
	private List<String> mMenus = null;
	/**
	 * Selection is kept by string value, so equal entries in mMenus show as checked together.
	 */
	private List<String> mSelectedMenus = new ArrayList<String>();
	private Boolean mShowImageView = false;
	
	public MultiPopMenu(Context context, List<String> menus) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pop_menu);
        this.mMenus = menus;
        mMenuList = (ListView) findViewById(R.id.menu_list);
        mTitle = (TextView) findViewById(R.id.menu_title);
        mMenuList.setAdapter(popMenuAdapter);
        mMenuList.setOnItemClickListener(mOnItemClickListener);
        
        this.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.getWindow().setGravity(Gravity.CENTER); 
        this.setCanceledOnTouchOutside(true);
	}
	
	public void setShowImageView(Boolean showImageView) {
		this.mShowImageView = showImageView;
	}
	
	public void setTitle(String title) {
		mTitle.setText(title);
	}
	
	public List<String> getSelectedMenus() {
		return mSelectedMenus;
	}
	
	/**
	 * Keeps the caller's list by reference, so later toggles change that list. Null leaves the
	 * current list in place.
	 */
	public void setSelectedMenus(List<String> selectedMenus) {
	    if (selectedMenus != null) {
	    	mSelectedMenus = selectedMenus;
	    }
	}
	
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			String menu = mMenus.get(position);
			// A second tap on an entry removes it. notifyDataSetChanged then rebinds the visible
			// rows so their check marks update.
			if (mSelectedMenus.contains(menu)) {
				mSelectedMenus.remove(menu);
			} else {
				mSelectedMenus.add(menu);
			}
			popMenuAdapter.notifyDataSetChanged();
		}
	};
	
	/**
	 * Field initializers run before the constructor body, so this adapter is already set when
	 * setAdapter is called.
	 */
	private PopMenuAdapter popMenuAdapter = new PopMenuAdapter();
	
	private class PopMenuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null menu list shows no rows.
			return mMenus == null ? 0 : mMenus.size();
		}

		@Override
		public Object getItem(int position) {
			return mMenus.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Recycled rows arrive with their ViewHolder in the tag. Visibility is set in both
		 * branches so a reused row drops the check mark left from its previous entry.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_pop_menu, null);
				holder = new ViewHolder();
				holder.item = (TextView) convertView.findViewById(R.id.pop_menu_item);
				holder.imageView = (ImageView) convertView.findViewById(R.id.pop_menu_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String menu = (String) getItem(position);
			if (mShowImageView && mSelectedMenus.contains(menu)) {
				holder.imageView.setVisibility(View.VISIBLE);
			} else {
				holder.imageView.setVisibility(View.GONE);
			}
			holder.item.setText(menu);
			return convertView;
		}
		
		class ViewHolder {
			ImageView imageView;
			TextView item;
		}
	}
}
