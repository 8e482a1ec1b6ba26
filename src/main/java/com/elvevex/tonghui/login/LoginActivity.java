/*
 * Runs the sign-in screen. The account field is prefilled from a saved preference, and both the
 * Login button and the keyboard's done action validate the fields and start a background login. On
 * success the user data goes to loginSuccess, and the user is sent to an employee password-change
 * screen or to MainActivity depending on a flag in that data. Register and forgot-password links
 * jump to their own screens.
 */
package com.elvevex.tonghui.login;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetUser;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.activity.MainActivity;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.common.PreferenceUtils;
import com.elvevex.tonghui.widgets.InputEditTextLine;
import com.elvevex.tonghui.widgets.TopActionBar;

public class LoginActivity extends BaseActivity implements OnClickListener {

	private InputEditTextLine mAccount;
	private InputEditTextLine mPassword;
	private Button mLogin;
	private TextView mRegister;
	private TextView mForgetPass;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		findViewById(R.id.viewStub_common_login).setVisibility(View.GONE); // the main version's part of the shared layout

		mTopActionBar = (TopActionBar) this.findViewById(R.id.top_action_bar);
		// Empty right-side text and no callback, so the top bar has no action besides return.
		mTopActionBar.setParams(this.getString(R.string.login_title), mCallbackReturn, "", null);
		
		mAccount = (InputEditTextLine) this.findViewById(R.id.login_account);
		mPassword = (InputEditTextLine) this.findViewById(R.id.login_password);
		mLogin = (Button) this.findViewById(R.id.login);
		mRegister = (TextView) this.findViewById(R.id.login_register);
		mForgetPass = (TextView) this.findViewById(R.id.login_forget_password);
		
		mLogin.setOnClickListener(this);
		mRegister.setOnClickListener(this);
		mForgetPass.setOnClickListener(this);
		
		// Next moves focus from account to password, and done on the password field submits
		// through the listener below.
		mAccount.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
		mPassword.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
		mPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		mPassword.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_DONE) {
					login();
				}
				// Returning false lets the editor's default handling run as well.
				return false;
			}
		});
		
		// Only a non-empty saved value replaces the field's text.
		String loginName = PreferenceUtils.getValue(this, "KEY_LOGIN_NAME");
		if(!TextUtils.isEmpty(loginName)) {
			mAccount.getEditText().setText(loginName);
		}
	}
	
	/**
	 * Trims both fields, so leading and trailing spaces in the password are dropped before
	 * sending. An empty account is reported before an empty password.
	 */
	public void login() {
		String account = mAccount.getEditText().getText().toString().trim();
		String pass = mPassword.getEditText().getText().toString().trim();
		if(TextUtils.isEmpty(account)) {
			showMessage(R.string.login_account_prefix);
		} else if(TextUtils.isEmpty(pass)) {
			showMessage(R.string.login_password_prefix);
		} else {
			String[] strings = new String[2];
			strings[0] = account;
			strings[1] = pass;
			LoginTask checkNameTask = new LoginTask();
			checkNameTask.execute(strings);
		}
	}
	
	/**
	 * Shows the progress dialog while ApiUtil.login runs in the background, and dismisses it on
	 * both completion and cancellation.
	 */
	private class LoginTask extends AsyncTask<String, Integer, RetUser> {

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}
		
		@Override
		protected RetUser doInBackground(String... strings) {
			return ApiUtil.login(strings[0], strings[1]);
		}
		
		@Override
		protected void onPostExecute(RetUser ret) {
			dismissProgressDialog();
			if(RetChecker.checkStat(ret)) {
				showMessage(R.string.login_success);
				// The user data reaches loginSuccess before either jump below.
				loginSuccess(ret.getData());
				// Only an isemployeefirst value of 1 routes to EditEmployeePasswordActivity; every
				// other value goes to MainActivity.
				if(ret.getData().getIsemployeefirst() == 1){
					JumpManager.jump(LoginActivity.this, EditEmployeePasswordActivity.class, null);
				}else{
					JumpManager.jump(LoginActivity.this, MainActivity.class, null);
				}
			} else {
				// ret may be null, so it is checked first. A stat of 11 shows
				// login_error_password, and any other failure shows login_error.
				if (ret != null && ret.getStat() == 11) {
					showMessage(R.string.login_error_password);
				} else {
					showMessage(R.string.login_error);
				}
			}
		}
		
		@Override
		protected void onCancelled(RetUser ret) {
			dismissProgressDialog();
			showMessage(R.string.login_error);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Matches by view identity against the three stored views; clicks from any other view are
		// ignored.
		if(v == mLogin) {
			login();
		} else if(v == mRegister) {
			JumpManager.jump(this, RegisterActivity.class, null);
		} else if(v == mForgetPass){
			JumpManager.jump(this, FindPasswordActivity.class, null);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
