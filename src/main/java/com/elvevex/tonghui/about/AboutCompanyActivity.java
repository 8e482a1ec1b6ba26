/*
 * Shows the company info screen under a top bar with a return button and a phone button; tapping
 * the phone button opens the dialer with the hotline number filled in, leaving the user to place
 * the call.
 */
package com.elvevex.tonghui.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.widgets.TopActionBar;

public class AboutCompanyActivity extends BaseActivity {

	/**
	 * One callback instance, handed to the top bar in onCreate.
	 */
	protected ClickCallbackImplPhone mCallbackPhone = new ClickCallbackImplPhone();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_company);

		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(getString(R.string.about_company),
				mCallbackReturn, R.drawable.btn_headbar_phone, mCallbackPhone);
	}

	/**
	 * ACTION_DIAL only fills in the dialer, so no call permission is needed.
	 */
	private class ClickCallbackImplPhone implements ClickCallback {
		@Override
		public void doClick() {
			// android调用拨号功能
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:4000000000"));
			startActivity(intent);
		}
	}

}
