/*
 * Shows the static install-app layout under a top bar with a return action, an empty right label
 * and no right-side callback.
 */
package com.elvevex.tonghui.about;

import android.os.Bundle;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.widgets.TopActionBar;

public class InstallappActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_installapp);

		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(getString(R.string.about_installapp),
				mCallbackReturn, "", null);
	}

}
