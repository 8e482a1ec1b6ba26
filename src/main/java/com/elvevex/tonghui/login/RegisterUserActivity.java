/*
 * Runs the sign-up form that follows an earlier account and password step. onCreate wires the form
 * fields, the sex pop-up menu and the birth date picker, and reads the account and password passed
 * in the intent. The send button asks the server for a check code for the entered phone; on
 * success it locks itself for a 120-second countdown driven by a Handler. The action-bar done
 * button validates the fields and starts RegisterTask, which registers and, if that worked, logs
 * in with the same account and password. The activity then finishes with LOGIN_SUCCESS or
 * LOGIN_ERROR as its result.
 */
package com.elvevex.tonghui.login;

import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetObj;
import com.elvevex.tonghui.ApiRet.RetUser;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.StringUtil;
import com.elvevex.tonghui.widgets.InputEditTextLine;
import com.elvevex.tonghui.widgets.InputSelectLine;
import com.elvevex.tonghui.widgets.PopMenu;
import com.elvevex.tonghui.widgets.TopActionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>注册界面</p>
 */
public class RegisterUserActivity extends BaseActivity
{
	/**
	 * Result codes handed to the caller through setResult once registration succeeds; LOGIN_ERROR
	 * means the account was created but the follow-up login failed.
	 */
	public static final int LOGIN_SUCCESS = 100;
	public static final int LOGIN_ERROR = 101;
	private InputEditTextLine mUsername;
	private InputEditTextLine mPhone;
	private InputEditTextLine mMail;
	private InputSelectLine mSex;
	private InputSelectLine mBirth;
	private InputEditTextLine mRecommendName;
	private InputEditTextLine mRecommendPhone;
	private EditUserImpl mEditUserImpl = new EditUserImpl();
	private Button mSendCheckcode;
	private EditText mTxtCheckcode;
	
	/**
	 * Holds the chosen birth date; the date picker starts from it and writes back to it, and
	 * setDate renders it into mBirth.
	 */
	private Calendar mCalendar = Calendar.getInstance();
	/**
	 * Display labels for sex; a label's index plus one is the code sent to the server, so "男" at
	 * index 0 goes out as "1".
	 */
	private List<String> mSexes = new ArrayList<String>();
	
	private String mAccount;
	private String mPassword;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_regist);
		
		mSexes.add("男");
		mSexes.add("女");
		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(getString(R.string.login_edit_user), mCallbackReturn, R.drawable.btn_headbar_done, mEditUserImpl);
		mUsername = (InputEditTextLine) findViewById(R.id.login_username);
		mPhone = (InputEditTextLine) findViewById(R.id.login_phone);
		mMail = (InputEditTextLine) findViewById(R.id.login_mail);
		mSex = (InputSelectLine) findViewById(R.id.login_sex);
		mBirth = (InputSelectLine) findViewById(R.id.login_birth);
		mRecommendName = (InputEditTextLine) findViewById(R.id.login_recommendname);
		mRecommendPhone = (InputEditTextLine) findViewById(R.id.login_recommendphone);
		mSendCheckcode = (Button) findViewById(R.id.btn_checkcode_send);
		mTxtCheckcode = (EditText) findViewById(R.id.txt_input_checkcode);
		
		mUsername.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
		mPhone.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
		mTxtCheckcode.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		mMail.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
		mRecommendName.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
		mRecommendPhone.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
		
		mSendCheckcode.setOnClickListener(mSendCheckcodeListener);
		mSex.setOnKeyListener(null);
		mSex.getTextView().setText(mSexes.get(0));
		mSex.setOnClickListener(mSelectSexListener);
		mBirth.setOnClickListener(mDateListener);
		
		// Both extras become the first two register parameters and are used again for the
		// automatic login after registering.
		mAccount = getIntent().getStringExtra("account");
		mPassword = getIntent().getStringExtra("password");
		
		// The fresh Calendar holds today's date, so the birth field starts filled rather than
		// blank.
		setDate();
	}
	
	
	private View.OnClickListener mSendCheckcodeListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			String phone = mPhone.getEditText().getText().toString().trim();
			// An empty number and a malformed number get different messages; only a number that
			// passes both checks starts the send task.
			if (TextUtils.isEmpty(phone))
			{
				showMessage(R.string.login_user_phone_prefix);
			} else if (!StringUtil.isPhoneValid(phone)) {
				showMessage(R.string.login_user_phone_error);;
			} else {
				String[] strings = {phone};
				CheckCodeSendTask checkcodesendTask = new CheckCodeSendTask();
				checkcodesendTask.execute(strings);
			}
		}
	};
	
	private class CheckCodeSendTask extends AsyncTask<String, Integer, Map<String, RetObj>> 
	{

		/**
		 * 后台处理数据之前的操作
		 */
		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected Map doInBackground(String... params) 
		{
			Map<String, RetObj> map = new HashMap<String, RetObj>();
			RetObj retObj = ApiUtil.checkcodesend(params[0]);
			map.put("checksend", retObj);
			return map;
		}

		@Override
		protected void onPostExecute(Map<String, RetObj> ret) 
		{
			dismissProgressDialog();

			RetObj retObj = ret.get("checksend");

			// A null result or a failing stat is routed to the else branch below.
			if (RetChecker.checkStat(retObj))
			{
				showMessage(R.string.login_register_checkcode_success);
				// The countdown starts only after the server accepted the request, so a failed
				// send leaves the button usable.
				startTimeTask();
			} else {
				// A stat of 12 gets its own message; a null result or any other failing stat falls
				// through to the generic send error.
				if (retObj != null && retObj.getStat() == 12) {
					showMessage(R.string.login_register_checkcode_senderror_120);
				} else {
					showMessage(R.string.login_register_checkcode_senderror);
				}
			}
		}

		@Override
		protected void onCancelled(Map<String, RetObj> ret)
		{
			dismissProgressDialog();
			showMessage(R.string.login_register_checkcode_senderror);
		}
	}
	
	private class EditUserImpl implements ClickCallback
	{
		@Override
		public void doClick()
		{
			String username = mUsername.getEditText().getText().toString().trim();
			String phone = mPhone.getEditText().getText().toString().trim();
			String checkcode = mTxtCheckcode.getText().toString().trim();
			String mail = mMail.getEditText().getText().toString().trim();
			// Turns the shown label back into its list position; a label not in mSexes gives -1,
			// which becomes "0" after the +1 below.
			int sex = mSexes.indexOf(mSex.getTextView().getText().toString());
			String birth = mBirth.getTextView().getText().toString();
			String recommendname = mRecommendName.getEditText().getText().toString().trim();
			String recommendphone = mRecommendPhone.getEditText().getText().toString().trim();
			
			// Checks run in a fixed order and stop at the first failure, so only one message
			// shows: required fields empty, then length limits, then phone and e-mail format, then
			// the optional referrer fields, where the phone is checked only when one was typed.
			if (TextUtils.isEmpty(username))
			{
				showMessage(R.string.login_user_name_prefix);
			} else if (TextUtils.isEmpty(phone)) {
				showMessage(R.string.login_user_phone_prefix);
			} else if (TextUtils.isEmpty(checkcode)) {
				showMessage(R.string.login_register_checkcode_prefix);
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
			} else if (StringUtil.overMaxLength(recommendname)) {
				showMessage(R.string.input_username_overmax_error);
			} else if (!TextUtils.isEmpty(recommendphone) && !StringUtil.isPhoneValid(recommendphone)) {
				showMessage(R.string.login_user_phone_error);;
			} else {
				// Each value's position must match the parameter order of ApiUtil.register,
				// because RegisterTask hands params[0] through params[9] over by position.
				String[] strings = {mAccount, mPassword, username, phone, mail, sex + 1 + "", birth, recommendname, recommendphone, checkcode};
				RegisterTask checkNameTask = new RegisterTask();
				checkNameTask.execute(strings);
			}
		}
	}
	
	private class RegisterTask extends AsyncTask<String, Integer, Map<String, RetObj>> 
	{

		/**
		 * 后台处理数据之前的操作
		 */
		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected Map doInBackground(String... params) 
		{
			Map<String, RetObj> map = new HashMap<String, RetObj>();
			RetObj retRegister = ApiUtil.register(params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7], params[8], params[9]);
			map.put("register", retRegister);
			
			// Login runs only after a successful register; otherwise the map has no "login" key
			// and onPostExecute reads null for it.
			if(RetChecker.checkStat(retRegister))
			{
				RetUser retUser = ApiUtil.login(mAccount, mPassword);
				map.put("login", retUser);
			}
			return map;
		}

		@Override
		protected void onPostExecute(Map<String, RetObj> ret) 
		{
			dismissProgressDialog();

			RetObj retRegister = ret.get("register");
			RetUser retUser = (RetUser)ret.get("login");

			if (RetChecker.checkStat(retRegister))
			{
				
				// A failed login still counts as a successful registration: the success message
				// shows and the activity closes, and only the result code differs.
				if (RetChecker.checkStat(retUser))
				{
					loginSuccess(retUser.getData());
					setResult(LOGIN_SUCCESS);
				} else {
					setResult(LOGIN_ERROR);
				}
				
				showMessage(R.string.login_register_success);
				finish();
			} else {
				// Stats 11 and 12 get their own messages; a null result or any other stat uses the
				// generic error, and the form stays open.
				if(retRegister != null && retRegister.getStat() == 11)
				{
					showMessage(R.string.login_register_error_11);
				} else if(retRegister != null && retRegister.getStat() == 12) {
					showMessage(R.string.login_register_error_12);
				} else {
					showMessage(R.string.login_register_error);
				}
			}
		}

		@Override
		protected void onCancelled(Map<String, RetObj> ret)
		{
			dismissProgressDialog();
			showMessage(R.string.login_register_error);
		}
	}
	
	/**
	 * 性别下拉菜单选中监听器
	 */
	private PopMenu.OnPopMenuSelectedListener onPopMenuSelectedListener = new PopMenu.OnPopMenuSelectedListener()
	{
		@Override
		public void onSelected(int index)
		{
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
			// The menu opens with the current label preselected by its index.
			PopMenu popMenu = new PopMenu(RegisterUserActivity.this, menu, mSexes.indexOf(mSex.getTextView().getText().toString()));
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
    			RegisterUserActivity.this,
		        new DatePickerDialog.OnDateSetListener() 
		    	{
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
					{
		              // DatePicker months are zero-based like Calendar.MONTH, so they are stored
		              // unchanged.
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
     * Writes mCalendar into mBirth as year-month-day with month and day padded to two digits;
     * Calendar.MONTH is zero-based, so MONTH 2 with day 5 gives "-03-05" after the year.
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
    
    /**
     * Seconds left on the check-code countdown; endTimeTask resets it to 120 for the next send.
     */
    int timeLoop = 120;
    Handler handler = new Handler();
    /**
     * Each run takes one second off and reposts itself a second later; from 120 the button shows
     * 119 down to 1, and the run that reaches 0 calls endTimeTask instead of reposting.
     */
    Runnable runnable = new Runnable()
	{
		@Override
		public void run()
		{
			try
			{
				--timeLoop;
				if (timeLoop > 0)
				{
					mSendCheckcode.setText(timeLoop + "");
				    handler.postDelayed(this, 1000);  
				} else {
					endTimeTask();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Greys out and disables the send button, shows the full count and schedules the first tick
	 * one second later.
	 */
	void startTimeTask()
	{
		mSendCheckcode.setBackgroundColor(getResources().getColor(R.color.listview_splitline_color));
		mSendCheckcode.setText(timeLoop + "");
		mSendCheckcode.setEnabled(false);
		handler.postDelayed(runnable, 1000);
	}
	
	void endTimeTask()
	{
		mSendCheckcode.setBackgroundResource(R.drawable.btn_green);
		mSendCheckcode.setText(R.string.login_register_checkcode_send);
		mSendCheckcode.setEnabled(true);
		timeLoop = 120;
	}
	
	@Override
	public void onDestroy()
	{
		// Drops any pending countdown tick so the runnable does not touch the button after the
		// activity is gone.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}
}
