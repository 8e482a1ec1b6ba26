/*
 * Runs the first registration step: account plus password entered twice. When the account field
 * loses focus with text in it, a background check updates mIsSame and the taken-name tip. The top
 * bar's done button or the keyboard's done action runs register, which validates and hands account
 * and password to RegisterUserActivity. That screen's result leads to MainActivity or closes this
 * one.
 */
package com.elvevex.tonghui.login;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetObj;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.activity.MainActivity;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.widgets.InputEditTextLine;
import com.elvevex.tonghui.widgets.TopActionBar;

public class RegisterActivity extends BaseActivity {

	private InputEditTextLine mAccount;
	private InputEditTextLine mPassword;
	private InputEditTextLine mPasswordAgain;
	private TextView mSameText;
	
	/**
	 * Written only by CheckNameTask. It starts false, so register goes ahead if no check has yet
	 * reported the name as taken.
	 */
	private boolean mIsSame = false;
	private RegisterImpl mRegisterImpl = new RegisterImpl();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		findViewById(R.id.viewStub_common_register).setVisibility(View.GONE); // the main version's part of the shared layout

		mTopActionBar = (TopActionBar) this.findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(this.getString(R.string.login_register), mCallbackReturn, R.drawable.btn_headbar_done, mRegisterImpl);
		
		mSameText = (TextView) this.findViewById(R.id.same_account_tip);
		mAccount = (InputEditTextLine) this.findViewById(R.id.login_account);
		mPassword = (InputEditTextLine) this.findViewById(R.id.login_password);
		mPasswordAgain = (InputEditTextLine) this.findViewById(R.id.login_password_again);
		
		mAccount.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
		mPassword.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
		mPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		mPasswordAgain.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
		mPasswordAgain.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Done on the last field submits the same way as the top bar button.
		mPasswordAgain.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_DONE) {
					register();
				}
				return false;
			}
		});
		
		// Each focus loss with a non-empty trimmed account starts a new check task.
		mAccount.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus) {
					String account = mAccount.getEditText().getText().toString().trim();
					if(!TextUtils.isEmpty(account)) {
						String[] strings = new String[1];
						strings[0] = account;
						CheckNameTask checkNameTask = new CheckNameTask();
						checkNameTask.execute(strings);
					}
				}
			}
		});
	}

	/**
	 * Runs silently, with no progress dialog; onPreExecute and onCancelled do nothing.
	 */
	private class CheckNameTask extends AsyncTask<String, Integer, RetObj> {

		@Override
		protected void onPreExecute() {
		}
		
		@Override
		protected RetObj doInBackground(String... strings) {
			return ApiUtil.checkLoginName(strings[0]);
		}
		
		@Override
		protected void onPostExecute(RetObj ret) {
			// A successful check hides and clears the tip and marks the name as free.
			if(RetChecker.checkStat(ret)) {
				mSameText.setText("");
				mSameText.setVisibility(View.GONE);
				mIsSame = false;
			} else {
				// A stat of 11 marks the name as taken and shows the tip. Any other failure,
				// including a null reply, leaves the flag and the tip as they were.
				if (ret != null && ret.getStat() == 11) {
					mSameText.setText(R.string.login_same_account);
					mSameText.setVisibility(View.VISIBLE);
					mIsSame = true;
				} 
			}
		}
		
		@Override
		protected void onCancelled(RetObj ret) {
		}
	}
	
	private class RegisterImpl implements ClickCallback {

		@Override
		public void doClick() {
			register();
		}
	}

	/**
	 * Refuses while the name is marked taken; otherwise the checks run in order and only the first
	 * failure is shown. Both passwords are trimmed before the length and equality checks, so
	 * "abc12" (5 chars) fails the minimum of 6.
	 */
	public void register() {
		if(mIsSame) {
			showMessage(R.string.login_same_account);
		} else {
			String account = mAccount.getEditText().getText().toString().trim();
			String pass = mPassword.getEditText().getText().toString().trim();
			String passAgain = mPasswordAgain.getEditText().getText().toString().trim();
			if(TextUtils.isEmpty(account)) {
				showMessage(R.string.login_account_prefix);
			} else if(TextUtils.isEmpty(pass)) {
				showMessage(R.string.login_password_prefix);
			} else if(TextUtils.isEmpty(passAgain)) {
				showMessage(R.string.login_password_again_prefix);
			} else if(pass.length() < 6 || passAgain.length() < 6) {
				showMessage(R.string.login_reset_password_short);
			} else if(!pass.equals(passAgain)) {
				showMessage(R.string.login_reset_password_not_same);
			} else {
				// The trimmed account and password go to the next screen as the extras "account"
				// and "password". Request code 99 is matched in onActivityResult.
				Intent in = new Intent(this, RegisterUserActivity.class);
		        in.putExtra("account", account);
		        in.putExtra("password", pass);
		        startActivityForResult(in, 99);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// LOGIN_SUCCESS jumps to MainActivity and LOGIN_ERROR closes this screen; other codes
		// leave it open.
		if(requestCode == 99) {
			if(resultCode == RegisterUserActivity.LOGIN_SUCCESS) {
				JumpManager.jump(this, MainActivity.class, null);
			} else if(resultCode == RegisterUserActivity.LOGIN_ERROR) {
				this.finish();
			}
		}
	}
}
