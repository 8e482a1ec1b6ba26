/*
 * Shows the order document screen: sets the activity_order_document layout and a top bar with the
 * order_document title, the back callback and an empty second button without a handler.
 */
package com.elvevex.tonghui.order;

import android.os.Bundle;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.widgets.TopActionBar;

public class OrderDocumentActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_document);

		mTopActionBar = (TopActionBar)findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(getString(R.string.order_document), mCallbackReturn, "", null);
	}
}
