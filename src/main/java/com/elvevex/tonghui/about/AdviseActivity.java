/*
 * Collects feedback text and submits it: the top bar's done button runs SubmitImpl, which checks
 * the trimmed text and starts SubmitTask to send it off the main thread. On success the screen
 * closes with a success message; on failure an error message is shown.
 */
package com.elvevex.tonghui.about;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetObj;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.StringUtil;
import com.elvevex.tonghui.widgets.TopActionBar;

public class AdviseActivity extends BaseActivity {

	private EditText mEditText;

	private SubmitImpl mSubmitImpl = new SubmitImpl();

	/**
	 * Set in onDestroy and read in onPostExecute, both on the main thread, so results that arrive
	 * after the screen is gone are ignored.
	 */
	private boolean mDestroyed = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_adviser);

		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(getString(R.string.about_advise),
				mCallbackReturn, R.drawable.btn_headbar_done, mSubmitImpl);

		mEditText = (EditText) findViewById(R.id.about_adviser);
	}

	@Override
	protected void onDestroy() {
		mDestroyed = true;
		super.onDestroy();
	}

	private class SubmitImpl implements ClickCallback {
		@Override
		public void doClick() {
			String content = mEditText.getText().toString().trim();
			// Blank or whitespace-only input only prompts the user; nothing is sent.
			if (TextUtils.isEmpty(content)) {
				showMessage(R.string.about_advise_prefix);
			} else {
				// Text that StringUtil.overMaxLength3 flags is rejected before any request is
				// made.
				if (StringUtil.overMaxLength3(content)) {
					showMessage(R.string.about_advise_max_error);
				} else {
					// The single trimmed text goes in as the varargs array and is read back as
					// strings[0].
					String[] strings = new String[] { content };
					SubmitTask mSubmitTask = new SubmitTask();
					mSubmitTask.execute(strings);
				}
			}
		}
	}

	private class SubmitTask extends AsyncTask<String, Integer, RetObj> {
		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected RetObj doInBackground(final String... strings) {
			return ApiUtil.submitFeedback(strings[0]);
		}

		@Override
		protected void onPostExecute(final RetObj r) {
			// Skips dismissing the dialog and showing messages once the activity has been
			// destroyed.
			if (mDestroyed) {
				return;
			}
			dismissProgressDialog();
			if (RetChecker.checkStat(r)) {
				AdviseActivity.this.finish();
				showMessage(R.string.about_submit_success);
			} else {
				showMessage(R.string.about_submit_error);
			}
		}

		@Override
		protected void onCancelled(final RetObj r) {
			dismissProgressDialog();
			showMessage(R.string.about_submit_error);
		}
	}

}
