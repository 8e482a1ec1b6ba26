/*
 * A centred, title-less, single-choice dialog over a string array. The adapter puts a check image
 * on the row at mSelectedIndex when setShowImageView(true) is set. A tap reports the row position
 * to the OnPopMenuSelectedListener, if one is set, and then dismisses the dialog. Callers
 * construct it, set a title and listener, then call show.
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

public class PopMenu extends Dialog {

	private ListView mMenuList;
	private TextView mTitle;
	private String[] mMenus = null;
	private Boolean mShowImageView = false;
	/**
	 * -1 or any out-of-range value marks no row.
	 */
	private Integer mSelectedIndex = -1;
	
	/**
	 * selectedIndex only chooses the marked row. Every row can still be tapped.
	 */
	public PopMenu(Context context, String[] menus, int selectedIndex) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pop_menu);
        this.mMenus = menus;
        this.mSelectedIndex = selectedIndex;
        mMenuList = (ListView) findViewById(R.id.menu_list);
        mTitle = (TextView) findViewById(R.id.menu_title);
        mMenuList.setAdapter(popMenuAdapter);
        mMenuList.setOnItemClickListener(mOnItemClickListener);
        
        this.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.getWindow().setGravity(Gravity.CENTER); 
        this.setCanceledOnTouchOutside(true);
	}
	
	/**
	 * Builds the dialog with no row marked.
	 */
	public PopMenu(Context context, String[] menus) {
		this(context, menus, -1);
	}
	
	public void setShowImageView(Boolean showImageView) {
		this.mShowImageView = showImageView;
	}
	
	public void setTitle(String title) {
		mTitle.setText(title);
	}
	
	
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The position is the array index into the menus passed in. The listener runs before
			// dismiss, and with no listener a tap just closes the dialog.
			if ( onPopMenuSelectedListener != null) {
				onPopMenuSelectedListener.onSelected(position);
			}
			dismiss();
		}
	};
	
	private OnPopMenuSelectedListener onPopMenuSelectedListener;	
	public void setOnPopMenuSelectedListener(OnPopMenuSelectedListener onPopMenuSelectedListener) {
		this.onPopMenuSelectedListener = onPopMenuSelectedListener;
	}
	
	public interface OnPopMenuSelectedListener {
		public void onSelected(int index);
	}

	/**
	 * Field initializers run before the constructor body, so this adapter is already set when
	 * setAdapter is called.
	 */
	private PopMenuAdapter popMenuAdapter = new PopMenuAdapter();

	private class PopMenuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null array shows no rows.
			return mMenus == null ? 0 : mMenus.length;
		}

		@Override
		public Object getItem(int position) {
			return mMenus[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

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
			// mSelectedIndex is an Integer, so == against the int position unboxes it and compares
			// values. Setting visibility in both branches also clears the check mark from a
			// recycled row.
			if (mShowImageView && mSelectedIndex == position) {
				holder.imageView.setVisibility(View.VISIBLE);
			} else {
				holder.imageView.setVisibility(View.GONE);
			}
			holder.item.setText((String) getItem(position));
			return convertView;
		}
		
		class ViewHolder {
			ImageView imageView;
			TextView item;
		}
	}
}
