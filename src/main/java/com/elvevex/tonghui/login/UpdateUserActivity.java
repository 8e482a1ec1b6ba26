/*
 * Lets a signed-in user edit name, phone, e-mail, sex and birth date. onCreate prefills the form
 * from the shared NetParam.userData. The done button validates the fields and starts UpdateTask.
 * Only after a successful server reply are the form values copied back into NetParam.userData, and
 * then the screen closes. The sex menu and date picker use the same yyyy-MM-dd text for the
 * birthday that is parsed on entry.
 */
package com.elvevex.tonghui.login;

import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetObj;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.DateTimeUtil;
import com.elvevex.tonghui.common.NetParam;
import com.elvevex.tonghui.common.StringUtil;
import com.elvevex.tonghui.widgets.InputEditTextLine;
import com.elvevex.tonghui.widgets.InputSelectLine;
import com.elvevex.tonghui.widgets.PopMenu;
import com.elvevex.tonghui.widgets.TopActionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <p>更新用户信息界面</p>
 */
public class UpdateUserActivity extends BaseActivity
{
	private InputEditTextLine mUsername;
	private InputEditTextLine mPhone;
	private InputEditTextLine mMail;
	private InputSelectLine mSex;
	private InputSelectLine mBirth;
	private EditUserImpl mEditUserImpl = new EditUserImpl();
	
	/**
	 * Starts at today and is replaced by the stored birthday when one exists.
	 */
	private Calendar mCalendar = Calendar.getInstance();
	private List<String> mSexes = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_edit);
		
		mSexes.add("男");
		mSexes.add("女");
		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(getString(R.string.login_edit_user), mCallbackReturn, R.drawable.btn_headbar_done, mEditUserImpl);
		mUsername = (InputEditTextLine) findViewById(R.id.login_username);
		mPhone = (InputEditTextLine) findViewById(R.id.login_phone);
		mMail = (InputEditTextLine) findViewById(R.id.login_mail);
		mSex = (InputSelectLine) findViewById(R.id.login_sex);
		mBirth = (InputSelectLine) findViewById(R.id.login_birth);
		mBirth.setOnClickListener(mDateListener);
		mSex.setOnKeyListener(null);
		mSex.getTextView().setText(mSexes.get(0));
		mSex.setOnClickListener(mSelectSexListener);
		
		mUsername.getEditText().setText(NetParam.userData.getUsername());
		mPhone.getEditText().setText(NetParam.userData.getPhone());
		mMail.getEditText().setText(NetParam.userData.getEmail());
		// The stored sex is 1-based, so it must be 1 or 2 to index this two-entry list: 1 shows
		// "男" and 2 shows "女".
		mSex.getTextView().setText(mSexes.get(NetParam.userData.getSex() - 1));
		
		// With no stored birthday the calendar keeps today's date; otherwise the string is parsed
		// with the same pattern setDate writes, so an unchanged value round-trips.
		if(!TextUtils.isEmpty(NetParam.userData.getBirthday()))
		{
			Date date = DateTimeUtil.getDateByString(NetParam.userData.getBirthday(), "yyyy-MM-dd");
			mCalendar.setTime(date);
		}
		
		setDate();
	}
	
	private class EditUserImpl implements ClickCallback
	{
		@Override
		public void doClick()
		{
			String username = mUsername.getEditText().getText().toString().trim();
			String phone = mPhone.getEditText().getText().toString().trim();
			String mail = mMail.getEditText().getText().toString().trim();
			int sex = mSexes.indexOf(mSex.getTextView().getText().toString());
			String birth = mBirth.getTextView().getText().toString();
			
			// Same order as registration without the check code and referrer fields: empty checks
			// first, then length limits, then phone and e-mail format, stopping at the first
			// failure.
			if (TextUtils.isEmpty(username))
			{
				showMessage(R.string.login_user_name_prefix);
			} else if (TextUtils.isEmpty(phone)) {
				showMessage(R.string.login_user_phone_prefix);
			} else if (TextUtils.isEmpty(mail)) {
				showMessage(R.string.login_user_mail_prefix);
			} else if (StringUtil.overMaxLength(username)) {
				showMessage(R.string.input_username_overmax_error);
			} else if (StringUtil.overMaxLength2(mail)) {
				showMessage(R.string.input_email_overmax_error);
			} else if (!StringUtil.isPhoneValid(phone)) {
				showMessage(R.string.login_user_phone_error);;
			} else if (!StringUtil.isEmailValid(mail)) {
				showMessage(R.string.login_user_mail_error);
			} else {
				// The order must match the parameters of ApiUtil.updateUser; sex goes out as index
				// plus one, the inverse of the minus one used when prefilling.
				String[] strings = {username, phone, mail, sex + 1 + "", birth};
				UpdateTask checkNameTask = new UpdateTask();
				checkNameTask.execute(strings);
			}
		}
	}
	
	private class UpdateTask extends AsyncTask<String, Integer, RetObj> 
	{

		/**
		 * 后台处理数据之前的操作
		 */
		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected RetObj doInBackground(String... params) 
		{
			// Returns the server reply as is; onPostExecute treats null or a failing stat alike
			// through RetChecker.
			return ApiUtil.updateUser(params[0], params[1], params[2], params[3], params[4]);
		}

		@Override
		protected void onPostExecute(RetObj ret) 
		{
			dismissProgressDialog();

			if (RetChecker.checkStat(ret))
			{
				showMessage(R.string.login_update_user_success);
				
				// The cache is refilled from the current view values, with sex converted back to
				// its 1-based code, so other screens reading NetParam.userData see the new
				// profile.
				String username = mUsername.getEditText().getText().toString().trim();
				String phone = mPhone.getEditText().getText().toString().trim();
				String mail = mMail.getEditText().getText().toString().trim();
				int sex = mSexes.indexOf(mSex.getTextView().getText().toString());
				String birth = mBirth.getTextView().getText().toString();
				
				NetParam.userData.setUsername(username);
				NetParam.userData.setPhone(phone);
				NetParam.userData.setEmail(mail);
				NetParam.userData.setSex(sex + 1);
				NetParam.userData.setBirthday(birth);
				
				finish();
			} else {
				// On failure the cached profile is left unchanged and the screen stays open for
				// another try.
				showMessage(R.string.login_update_error);
			}
		}

		@Override
		protected void onCancelled(RetObj ret)
		{
			dismissProgressDialog();
			showMessage(R.string.login_update_error);
		}
	}
	
	private PopMenu.OnPopMenuSelectedListener onPopMenuSelectedListener = new PopMenu.OnPopMenuSelectedListener()
	{
		@Override
		public void onSelected(int index)
		{
			// Only the label changes here; it is mapped back to a numeric code when the form is
			// saved.
			mSex.getTextView().setText(mSexes.get(index));
		}
	};
	private View.OnClickListener mSelectSexListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			String[] menu = new String[mSexes.size()];
			for(int i = 0; i < mSexes.size(); i ++)
			{
				menu[i] = mSexes.get(i);
			}
			PopMenu popMenu = new PopMenu(UpdateUserActivity.this, menu, mSexes.indexOf(mSex.getTextView().getText().toString()));
			popMenu.setShowImageView(true);
			popMenu.setTitle(getString(R.string.pop_menu_sex));
			popMenu.setOnPopMenuSelectedListener(onPopMenuSelectedListener);
			popMenu.show();
		}
	};
	
	private View.OnClickListener mDateListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			DatePickerDialog datePickerDialog = new DatePickerDialog(
	    			UpdateUserActivity.this,
			        new DatePickerDialog.OnDateSetListener() 
			    	{
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
						{
			              // Picker months are zero-based like Calendar.MONTH, so setDate can add
			              // one when formatting.
			              mCalendar.set(year, monthOfYear, dayOfMonth);
			              setDate();
						}
			        }, 
			    mCalendar.get(Calendar.YEAR), 
			    mCalendar.get(Calendar.MONTH),
			    mCalendar.get(Calendar.DAY_OF_MONTH));
				
				datePickerDialog.show();
		}
    };
    
    /**
     * Renders mCalendar as yyyy-MM-dd with month and day padded to two digits, the pattern
     * onCreate uses to parse the stored birthday.
     */
    private void setDate()
    {
    	StringBuilder stringBuilder = new StringBuilder();
    	stringBuilder.append(mCalendar.get(Calendar.YEAR));
    	stringBuilder.append("-");
    	if((mCalendar.get(Calendar.MONTH) + 1) < 10)
    	{
    		stringBuilder.append("0");
    	}
    	stringBuilder.append(mCalendar.get(Calendar.MONTH) + 1);
    	stringBuilder.append("-");
    	if(mCalendar.get(Calendar.DAY_OF_MONTH) < 10)
    	{
    		stringBuilder.append("0");
    	}
    	stringBuilder.append(mCalendar.get(Calendar.DAY_OF_MONTH));
    	mBirth.getTextView().setText(stringBuilder.toString());
    }
}
