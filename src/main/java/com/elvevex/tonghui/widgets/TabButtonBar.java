/*
 * A bar of up to five tabs, each inflated from one layout and showing a text label. Callers fill
 * it through any setParams overload, which all end in the five-slot version: it stores one
 * ClickCallback per slot and shows or hides each slot by its title. A click on a slot goes through
 * that slot's listener to the matching stored callback. The layout is inflated and the listeners
 * attached in init(), so the views exist as soon as construction finishes.
 */
package com.elvevex.tonghui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.common.ClickCallback;

public class TabButtonBar extends RelativeLayout {
	
	Context mContext = null;
	
	/**
	 * The pairs hold each slot's clickable container and its label; they are set in init() and
	 * stay null until then.
	 */
	RelativeLayout	mBtnTabBtn1;
	TextView  		mTxtTabBtn1;
	RelativeLayout	mBtnTabBtn2;
	TextView  		mTxtTabBtn2;
	RelativeLayout	mBtnTabBtn3;
	TextView  		mTxtTabBtn3;
	RelativeLayout	mBtnTabBtn4;
	TextView  		mTxtTabBtn4;
	RelativeLayout	mBtnTabBtn5;
	TextView  		mTxtTabBtn5;

	/**
	 * The slot callbacks are read at click time, so a later setParams call replaces what an
	 * earlier click would have triggered.
	 */
	ClickCallback mCallbackBtn1;
	ClickCallback mCallbackBtn2;
	ClickCallback mCallbackBtn3;
	ClickCallback mCallbackBtn4;
	ClickCallback mCallbackBtn5;
	
	public TabButtonBar(Context context) {
		super(context);
		mContext = context;
		init();
	}
	
	public TabButtonBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	/**
	 * The shorter overloads pass null titles for the slots they leave out, so those slots end up
	 * GONE. For example, the two-slot form shows slots 1 and 2 and hides slots 3 to 5.
	 */
	public void setParams(String btn1Title, int btn1Img, ClickCallback btn1Callback) {
		setParams(btn1Title, btn1Img, btn1Callback,
				null, 0, null,
				null, 0, null,
				null, 0, null,
				null, 0, null);
	}

	public void setParams(String btn1Title, int btn1Img, ClickCallback btn1Callback,
			String btn2Title, int btn2Img, ClickCallback btn2Callback) {
		setParams(btn1Title, btn1Img, btn1Callback,
				btn2Title, btn2Img, btn2Callback,
				null, 0, null,
				null, 0, null,
				null, 0, null);
	}

	public void setParams(String btn1Title, int btn1Img, ClickCallback btn1Callback,
			String btn2Title, int btn2Img, ClickCallback btn2Callback,
			String btn3Title, int btn3Img, ClickCallback btn3Callback) {
		setParams(btn1Title, btn1Img, btn1Callback,
				btn2Title, btn2Img, btn2Callback,
				btn3Title, btn3Img, btn3Callback,
				null, 0, null,
				null, 0, null);
	}
	
	public void setParams(String btn1Title, int btn1Img, ClickCallback btn1Callback,
			String btn2Title, int btn2Img, ClickCallback btn2Callback,
			String btn3Title, int btn3Img, ClickCallback btn3Callback,
			String btn4Title, int btn4Img, ClickCallback btn4Callback) {
		setParams(btn1Title, btn1Img, btn1Callback,
				btn2Title, btn2Img, btn2Callback,
				btn3Title, btn3Img, btn3Callback,
				btn4Title, btn4Img, btn4Callback,
				null, 0, null);
	}

	/**
	 * The image arguments are not read here; only titles and callbacks change the views. A null or
	 * empty title hides a slot with GONE, so it takes no space in the layout, and the label keeps
	 * its old text. Any other title is written to the label and the slot is made visible.
	 * Callbacks are stored as given, and null is allowed.
	 */
	public void setParams(String btn1Title, int btn1Img, ClickCallback btn1Callback,
			String btn2Title, int btn2Img, ClickCallback btn2Callback,
			String btn3Title, int btn3Img, ClickCallback btn3Callback,
			String btn4Title, int btn4Img, ClickCallback btn4Callback,
			String btn5Title, int btn5Img, ClickCallback btn5Callback) {
		mCallbackBtn1 = btn1Callback;
		mCallbackBtn2 = btn2Callback;
		mCallbackBtn3 = btn3Callback;
		mCallbackBtn4 = btn4Callback;
		mCallbackBtn5 = btn5Callback;

		if (btn1Title == null || "".equals(btn1Title)) {
			mBtnTabBtn1.setVisibility(View.GONE);
		}
		else {
			mTxtTabBtn1.setText(btn1Title);
			mBtnTabBtn1.setVisibility(View.VISIBLE);
		}

		if (btn2Title == null || "".equals(btn2Title)) {
			mBtnTabBtn2.setVisibility(View.GONE);
		}
		else {
			mTxtTabBtn2.setText(btn2Title);
			mBtnTabBtn2.setVisibility(View.VISIBLE);
		}

		if (btn3Title == null || "".equals(btn3Title)) {
			mBtnTabBtn3.setVisibility(View.GONE);
		}
		else {
			mTxtTabBtn3.setText(btn3Title);
			mBtnTabBtn3.setVisibility(View.VISIBLE);
		}

		if (btn4Title == null || "".equals(btn4Title)) {
			mBtnTabBtn4.setVisibility(View.GONE);
		}
		else {
			mTxtTabBtn4.setText(btn4Title);
			mBtnTabBtn4.setVisibility(View.VISIBLE);
		}

		if (btn5Title == null || "".equals(btn5Title)) {
			mBtnTabBtn5.setVisibility(View.GONE);
		}
		else {
			mTxtTabBtn5.setText(btn5Title);
			mBtnTabBtn5.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each listener checks its callback for null when the click happens, so a tab set up with a
	 * null callback does nothing when clicked.
	 */
	private android.view.View.OnClickListener mButton1ClickListener = new android.view.View.OnClickListener() {
		public void onClick(View view) {
			if (null != mCallbackBtn1) {
				mCallbackBtn1.doClick();
			}
		}
	};

	private android.view.View.OnClickListener mButton2ClickListener = new android.view.View.OnClickListener() {
		public void onClick(View view) {
			if (null != mCallbackBtn2) {
				mCallbackBtn2.doClick();
			}
		}
	};

	private android.view.View.OnClickListener mButton3ClickListener = new android.view.View.OnClickListener() {
		public void onClick(View view) {
			if (null != mCallbackBtn3) {
				mCallbackBtn3.doClick();
			}
		}
	};

	private android.view.View.OnClickListener mButton4ClickListener = new android.view.View.OnClickListener() {
		public void onClick(View view) {
			if (null != mCallbackBtn4) {
				mCallbackBtn4.doClick();
			}
		}
	};

	private android.view.View.OnClickListener mButton5ClickListener = new android.view.View.OnClickListener() {
		public void onClick(View view) {
			if (null != mCallbackBtn5) {
				mCallbackBtn5.doClick();
			}
		}
	};
	
	/**
	 * The listener fields are already assigned when this runs: Java runs field initializers right
	 * after super(), before the rest of the constructor body. Inflating with this as the root
	 * attaches the views to this bar and returns the bar itself, which is why the cast to
	 * RelativeLayout works.
	 */
	public void init() {
		LayoutInflater mInflater = LayoutInflater.from(mContext);		
		setClickable(true);
		setFocusable(true);
		RelativeLayout layout = (RelativeLayout) mInflater.inflate(
				R.layout.layout_tab_button_bar, this);
		
		mBtnTabBtn1 = (RelativeLayout)layout.findViewById(R.id.btn_tab_btn_1);
		mTxtTabBtn1 = (TextView)layout.findViewById(R.id.txt_tab_btn_1);
		mBtnTabBtn1.setOnClickListener(mButton1ClickListener);

		mBtnTabBtn2 = (RelativeLayout)layout.findViewById(R.id.btn_tab_btn_2);
		mTxtTabBtn2 = (TextView)layout.findViewById(R.id.txt_tab_btn_2);
		mBtnTabBtn2.setOnClickListener(mButton2ClickListener);

		mBtnTabBtn3 = (RelativeLayout)layout.findViewById(R.id.btn_tab_btn_3);
		mTxtTabBtn3 = (TextView)layout.findViewById(R.id.txt_tab_btn_3);
		mBtnTabBtn3.setOnClickListener(mButton3ClickListener);

		mBtnTabBtn4 = (RelativeLayout)layout.findViewById(R.id.btn_tab_btn_4);
		mTxtTabBtn4 = (TextView)layout.findViewById(R.id.txt_tab_btn_4);
		mBtnTabBtn4.setOnClickListener(mButton4ClickListener);

		mBtnTabBtn5 = (RelativeLayout)layout.findViewById(R.id.btn_tab_btn_5);
		mTxtTabBtn5 = (TextView)layout.findViewById(R.id.txt_tab_btn_5);
		mBtnTabBtn5.setOnClickListener(mButton5ClickListener);
	}
}
