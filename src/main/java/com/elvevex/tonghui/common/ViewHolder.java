/*
 * Plain holder of public references to a row's text views, checkbox and status images; it has no
 * behavior of its own.
 */
package com.elvevex.tonghui.common;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {

	/**
	 * 对外数据
	 */
	public TextView name;
	public TextView phoneNumber;
	public TextView contactId;
	public TextView sort_key;
	public CheckBox checked;
	public TextView textCompany;
	public ImageView image_uploadsuccess;
	public ImageView image_uploadfail;
	public ImageView image_upgradefail;
	public ImageView image_upgradesuccess;
	public ImageView imgseparator;
}
