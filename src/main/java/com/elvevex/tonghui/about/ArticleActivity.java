/*
 * Shows article text read from a raw resource in the shared content layout, under a top bar with
 * the article title and only a return action.
 */
package com.elvevex.tonghui.about;

import android.os.Bundle;
import android.widget.TextView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.widgets.TopActionBar;

public class ArticleActivity extends BaseActivity {

	private TextView mContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_content);

		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(getString(R.string.about_article),
				mCallbackReturn, "", null);

		mContent = (TextView) findViewById(R.id.about_content);
		// The text is read once when the screen is created, so editing the raw resource changes it
		// without code changes.
		mContent.setText(UiUtils.getRawString(mContext, R.raw.article));
	}

}
