/*
 * Runs the password-recovery form: the user enters account, name, phone, mail, sex and birth date,
 * and the top bar's done button validates them and starts a background lookup. On success it opens
 * EditPasswordActivity with the returned user id and password hash plus the typed account, and
 * that screen's result decides between jumping to MainActivity and closing. The sex popup and the
 * date picker write their choices back into the select lines. mCalendar is the shared birth-date
 * state: the picker reads it as its initial value, updates it, and setDate renders it.
 */
package com.elvevex.tonghui.login;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetFindPassword;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.activity.MainActivity;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.common.StringUtil;
import com.elvevex.tonghui.widgets.InputEditTextLine;
import com.elvevex.tonghui.widgets.InputSelectLine;
import com.elvevex.tonghui.widgets.PopMenu;
import com.elvevex.tonghui.widgets.TopActionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FindPasswordActivity extends BaseActivity {

	private InputEditTextLine mAccount;
	private InputEditTextLine mUsername;
	private InputEditTextLine mPhone;
	private InputEditTextLine mMail;
	private InputSelectLine mSex;
	private InputSelectLine mBirth;
	
	/**
	 * Registered in onCreate as the top bar's done action; it holds the whole validate-and-submit
	 * path.
	 */
	private FindPasswordImpl mFindPasswordImpl = new FindPasswordImpl();
	
	/**
	 * Starts at the current date, so the birth line shows today until the user picks a date.
	 */
	private Calendar mCalendar = Calendar.getInstance();
	/**
	 * Kept in a field rather than a local because onPostExecute reads it after the task finishes,
	 * to pass it on as the login name.
	 */
	private String mAccountData;
	/**
	 * Label order matters: a label's index is the PopMenu position, and index + 1 is the sex code
	 * sent to the server.
	 */
	private List<String> mSexes = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);
		
		// Filled before the select line is set up, since the default value below is read from
		// index 0.
		mSexes.add("男");
		mSexes.add("女");
		
		mTopActionBar = (TopActionBar) this.findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(this.getString(R.string.login_find_back_password), mCallbackReturn, R.drawable.btn_headbar_done, mFindPasswordImpl);
		
		mAccount = (InputEditTextLine) this.findViewById(R.id.login_account);
		mUsername = (InputEditTextLine) this.findViewById(R.id.login_username);
		mPhone = (InputEditTextLine) this.findViewById(R.id.login_phone);
		mPhone.getEditText().setInputType(EditorInfo.TYPE_CLASS_PHONE);
		mMail = (InputEditTextLine) this.findViewById(R.id.login_mail);
		mSex = (InputSelectLine) this.findViewById(R.id.login_sex);
		mBirth = (InputSelectLine) this.findViewById(R.id.login_birth);
		
		// The first label is the default, so the sex field is never blank on submit.
		mSex.setOnKeyListener(null);
		mSex.setValue(mSexes.get(0));
		mSex.setOnClickListener(mSelectSexListener);
		mBirth.setOnClickListener(mDateListener);
		
		// Renders the initial mCalendar value into the birth line.
		setDate();
	}

	/**
	 * Builds yyyy-MM-dd with two-digit month and day. Calendar.MONTH is zero-based, hence the + 1:
	 * a month field of 2 and a day of 5 give the suffix -03-05.
	 */
	private void setDate() {
		StringBuilder builder = new StringBuilder();
		builder.append(mCalendar.get(Calendar.YEAR));
		builder.append("-");
		if(mCalendar.get(Calendar.MONTH) + 1 < 10) {
			builder.append("0");
		}
		builder.append(mCalendar.get(Calendar.MONTH) + 1);
		builder.append("-");
		if(mCalendar.get(Calendar.DAY_OF_MONTH) < 10) {
			builder.append("0");
		}
		builder.append(mCalendar.get(Calendar.DAY_OF_MONTH));
		mBirth.setValue(builder.toString());
	}
	
	private class FindPasswordImpl implements ClickCallback {

		@Override
		public void doClick() {
			mAccountData = mAccount.getEditText().getText().toString().trim();
			String username = mUsername.getEditText().getText().toString().trim();
			String phone = mPhone.getEditText().getText().toString().trim();
			String mail = mMail.getEditText().getText().toString().trim();
			// Sex is recovered by matching the displayed label back against mSexes.
			int sex = mSexes.indexOf(mSex.getTextView().getText().toString());
			String birth = mBirth.getTextView().getText().toString().trim();
			
			// Checks run in a fixed order, and only the first failing check's message is shown;
			// the request starts only when all pass.
			if(TextUtils.isEmpty(username)) {
				showMessage(R.string.login_user_name_prefix);
			} else if(TextUtils.isEmpty(phone)) {
				showMessage(R.string.login_user_phone_prefix);
			} else if(TextUtils.isEmpty(mail)) {
				showMessage(R.string.login_user_mail_prefix);
			} else if(StringUtil.overMaxLength(username)) {
				showMessage(R.string.input_username_overmax_error);
			} else if(StringUtil.overMaxLength2(mail)) {
				showMessage(R.string.input_email_overmax_error);
			} else if(!StringUtil.isPhoneValid(phone)) {
				showMessage(R.string.login_user_phone_error);
			} else if(!StringUtil.isEmailValid(mail)) {
				showMessage(R.string.login_user_mail_error);
			} else {
				// The array positions must match the argument order of ApiUtil.findPassword in
				// doInBackground.
				String[] strings = new String[6];
				strings[0] = mAccountData;
				strings[1] = username;
				strings[2] = phone;
				strings[3] = mail;
				// Sent one-based, so the first label is sent as "1" and the second as "2".
				strings[4] = (sex + 1) + "";
				strings[5] = birth;
				FindTask checkNameTask = new FindTask();
				checkNameTask.execute(strings);
			}
		}
	}
	
	private OnClickListener mSelectSexListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			// Copies the labels into an array for PopMenu and preselects the one currently shown.
			String[] menu = new String[mSexes.size()];
			for(int i = 0; i < mSexes.size(); i++) {
				menu[i] = mSexes.get(i);
			}
			
			PopMenu dialog = new PopMenu(FindPasswordActivity.this, menu, mSexes.indexOf(mSex.getTextView().getText().toString()));
			dialog.setShowImageView(true);
			dialog.setTitle(FindPasswordActivity.this.getString(R.string.pop_menu_sex));
			dialog.setOnPopMenuSelectedListener(onPopMenuSelectedListener);
			dialog.show();
		}
	};
	
	private PopMenu.OnPopMenuSelectedListener onPopMenuSelectedListener = new PopMenu.OnPopMenuSelectedListener() {
		@Override
		public void onSelected(int position) {
			mSex.setValue(mSexes.get(position));
		}
	};
	
	private OnClickListener mDateListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			DatePickerDialog dialog =  new DatePickerDialog(FindPasswordActivity.this, new OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// DatePicker months are zero-based like Calendar's, so the values are stored
					// unchanged before re-rendering.
					mCalendar.set(year, monthOfYear, dayOfMonth);
					setDate();
				}
			}, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
			dialog.show();
		}
	};
	
	/**
	 * Runs the lookup off the UI thread. The progress dialog opens before it starts and is
	 * dismissed on both completion and cancellation.
	 */
	private class FindTask extends AsyncTask<String, Integer, RetFindPassword> {

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}
		
		@Override
		protected RetFindPassword doInBackground(String... strings) {
			return ApiUtil.findPassword(strings[0], strings[1], strings[2], strings[3], strings[4], strings[5]);
		}
		
		@Override
		protected void onPostExecute(RetFindPassword ret) {
			dismissProgressDialog();
			if(RetChecker.checkStat(ret)) {
				Intent gotoEditPassword = new Intent(FindPasswordActivity.this, EditPasswordActivity.class);
				// Both userid and passwordmd5 come from the reply's data map and are forwarded to
				// the edit screen as extras.
				gotoEditPassword.putExtra("userid", ret.getData().get("userid"));
				gotoEditPassword.putExtra("loginname", mAccountData);
				gotoEditPassword.putExtra("passwordmd5", ret.getData().get("passwordmd5"));
				// Request code 99 is the one onActivityResult matches.
				startActivityForResult(gotoEditPassword, 99);
			} else {
				// ret may be null here, so it is checked before getStat. A stat of 11 shows
				// login_find_info_error, and any other failure shows the generic message.
				if (ret != null && ret.getStat() == 11) {
					showMessage(R.string.login_find_info_error);
				} else {
					showMessage(R.string.login_find_error);
				}
			}
		}
		
		@Override
		protected void onCancelled(RetFindPassword ret) {
			dismissProgressDialog();
			// Cancellation is reported to the user the same way as a failed lookup.
			showMessage(R.string.login_find_error);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes other than the two below leave this screen open.
		if(requestCode == 99) {
			if(resultCode == EditPasswordActivity.EDIT_SUCCESS) {
				JumpManager.jump(this, MainActivity.class, null);
			} else if(resultCode == EditPasswordActivity.EDIT_ERROR) {
				this.finish();
			}
		}
	}
}
