/*
 * A top bar inflated from one layout, with a back button, a title and a done button that shows an
 * image. setParams fills the title, stores the two callbacks and sets the done image, or hides the
 * done button when the image id is 0. Clicks on the two buttons are forwarded to the stored
 * callbacks, and setTitleInCenter switches to a title-only look.
 */
package com.elvevex.tonghui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.common.ClickCallback;

public class TopActionBar extends RelativeLayout {

	View				mSplit;
	TextView 			mTitleText = null;
	LinearLayout		mBtnDone;
	ImageView			mImgDone;
	LinearLayout		mBackButton;

	Context mContext = null;
	ClickCallback mCallbackReturn = null;
	ClickCallback mCallbackDone = null;

	public TopActionBar(Context context) {
		super(context);
		mContext = context;
		init();
	}
	
	public TopActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	/**
	 * doneTitle is read as an integer resource id, not as text. Null or empty gives 0, which hides
	 * the done button; a non-numeric string makes parseInt throw NumberFormatException.
	 */
	public void setParams(String pageTitle, ClickCallback returnCallback, String doneTitle, ClickCallback doneCallback) {
		int iDoneImg = 0;
		if (doneTitle != null && !doneTitle.equals("")) {
			iDoneImg = Integer.parseInt(doneTitle);
		}
		setParams(pageTitle, returnCallback, iDoneImg, doneCallback);
	}

	public void setParams(String pageTitle, ClickCallback returnCallback, int iDoneImg, ClickCallback doneCallback) {
		mTitleText.setText(pageTitle);
		mCallbackReturn = returnCallback;
		mCallbackDone = doneCallback;
		// INVISIBLE keeps the done button's space in the layout, unlike the GONE used by
		// setTitleInCenter.
		if (0 == iDoneImg) {
			mBtnDone.setVisibility(View.INVISIBLE);
		}
		else {
			mBtnDone.setVisibility(View.VISIBLE);
			mImgDone.setImageResource(iDoneImg);
		}
	}

	public LinearLayout getDoneButton() {
		return mBtnDone;
	}
	
	public LinearLayout getReturnButton() {
		return mBackButton;
	}
	
	public void setTitle(String title) {
		mTitleText.setText(title);
	}
	
	/**
	 * This hides the back button, the split view and the done button with GONE, and a later
	 * setParams makes only the done button visible again.
	 */
	public void setTitleInCenter() {
		mTitleText.setGravity(Gravity.CENTER);
		mTitleText.setPadding(0, 0, 0, 0);
		mBackButton.setVisibility(View.GONE);
		mSplit.setVisibility(View.GONE);
		mBtnDone.setVisibility(View.GONE);
	}
	
	/**
	 * The callbacks are looked up at click time, and a null callback makes the click do nothing.
	 */
	private android.view.View.OnClickListener mReturnButtonClickListener = new android.view.View.OnClickListener() {
		public void onClick(View view) {
			if (null != mCallbackReturn) {
				mCallbackReturn.doClick();
			}
		}
	};

	private android.view.View.OnClickListener mDoneButtonClickListener = new android.view.View.OnClickListener() {
		public void onClick(View view) {
			if (null != mCallbackDone) {
				mCallbackDone.doClick();
			}
		}
	};


	/**
	 * init() attaches these listeners, and it relies on the listener fields already being set,
	 * which holds because field initializers run right after super().
	 */
	public void init() {
		LayoutInflater mInflater = LayoutInflater.from(mContext);		
		setClickable(true);
		setFocusable(true);
		RelativeLayout layout = (RelativeLayout) mInflater.inflate(
				R.layout.layout_top_action_bar, this);
		
		mSplit = layout.findViewById(R.id.view_split);
		mTitleText = (TextView)layout.findViewById(R.id.txt_title);
		mBackButton = (LinearLayout)layout.findViewById(R.id.btn_back);
		mBackButton.setOnClickListener(mReturnButtonClickListener);
		mBtnDone = (LinearLayout)layout.findViewById(R.id.btn_done);
		mBtnDone.setOnClickListener(mDoneButtonClickListener);
		mImgDone = (ImageView)layout.findViewById(R.id.img_done);
	}
}
