/*
 * Shows fixed contact text, giving hotline, email and address, in the shared content layout under
 * a top bar with only a return action.
 */
package com.elvevex.tonghui.about;

import android.os.Bundle;
import android.widget.TextView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.widgets.TopActionBar;

public class AboutContactActivity extends BaseActivity {

	private TextView mContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_content);

		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(getString(R.string.about_contact),
				mCallbackReturn, "", null);

		mContent = (TextView) findViewById(R.id.about_content);
		// The text is set in code rather than read from resources, so changing contact details
		// means editing this line.
		mContent.setText("示例金融服务热线：400-000-0000\nEmail：info@leasing.example\n地址：示例市示例区示例路1号");
	}

}
