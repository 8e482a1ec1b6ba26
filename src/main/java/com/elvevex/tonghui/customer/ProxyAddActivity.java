/*
 * Collects a recommended customer's name, phone and dealer name and sends them to the server. The
 * done icon in the top bar runs ClickSubmitMenuImpl. That callback validates the three fields and,
 * only if all pass, starts SubmitTask, which shows a progress dialog, calls ApiUtil.proxyAdd off
 * the UI thread and then closes the screen. On success it returns RESULT_OK to the caller. On
 * failure it shows a message and leaves the input in place.
 */
package com.elvevex.tonghui.customer;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetObj;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.StringUtil;
import com.elvevex.tonghui.widgets.InputEditTextLine;
import com.elvevex.tonghui.widgets.TopActionBar;

/**
 * add pending proxy(recommend customer)<br>
 * need username, userphone and dealer name.
 * 
 */
public class ProxyAddActivity extends BaseActivity {

    private InputEditTextLine mInputUsername;
    private InputEditTextLine mInputPhone;
    private InputEditTextLine mInputDealername;

    private ClickSubmitMenuImpl mSubmitMenuClickCallback = new ClickSubmitMenuImpl();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_add);

        mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
        // The top bar, mCallbackReturn and the message and dialog helpers used below come from
        // BaseActivity.
        mTopActionBar.setParams(getString(R.string.proxy_add_title), mCallbackReturn,
                R.drawable.headbar_done, mSubmitMenuClickCallback);
        mInputUsername = (InputEditTextLine) findViewById(R.id.input_username);
        mInputPhone = (InputEditTextLine) findViewById(R.id.input_phone);
        mInputDealername = (InputEditTextLine) findViewById(R.id.input_dealername);

        // The keyboard action moves focus onward from name and phone; the dealer field keeps its
        // default action.
        mInputUsername.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mInputPhone.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mInputPhone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * Checks fields in a fixed order and shows only the first failure. The order is: name empty,
     * name too long, phone empty, phone format, dealer empty, dealer too long. Each value is
     * trimmed first, so input of only spaces counts as empty.
     */
    private boolean check() {
        boolean checkRet = false;
        if (TextUtils.isEmpty(mInputUsername.getEditText().getText().toString().trim())) {
            showMessage(R.string.proxy_username_empty_error);
        } else if (StringUtil.overMaxLength(mInputUsername.getEditText().getText().toString()
                .trim())) {
            showMessage(R.string.proxy_username_overmax_error);
        } else if (TextUtils.isEmpty(mInputPhone.getEditText().getText().toString().trim())) {
            showMessage(R.string.input_phone_empty_error);
        } else if (!StringUtil.isPhoneValid(mInputPhone.getEditText().getText().toString().trim())) {
            showMessage(R.string.input_phone_format_error);
        } else if(TextUtils.isEmpty(mInputDealername.getEditText().getText().toString().trim())){
        	showMessage(R.string.proxy_dealername_empty_error);
        }else if(StringUtil.overMaxLength4(mInputDealername.getEditText().getText().toString().trim())) {
        	showMessage(R.string.proxy_dealername_overmax_error);
        }else{
            checkRet = true;
        }
        return checkRet;
    }

    private class ClickSubmitMenuImpl implements ClickCallback {

        @Override
        public void doClick() {
            // Nothing is sent unless validation passes, and each valid press starts a new task.
            if (check()) {
            	new SubmitTask().execute();
            }
        }

    }

    private class SubmitTask extends AsyncTask<Void, Integer, RetObj>{

        @Override
        protected void onPreExecute() {
            showProgressDialog(getString(R.string.submit_wait));
        }
        
        @Override
        protected RetObj doInBackground(Void... params) {
            // Reads and trims the three fields again at send time rather than keeping the values
            // from check.
            return ApiUtil.proxyAdd(mInputUsername.getEditText().getText().toString().trim(), 
            		mInputPhone.getEditText().getText().toString().trim(),
            		mInputDealername.getEditText().getText().toString().trim());
        }
        
        @Override
        protected void onPostExecute(RetObj retObj) {
            dismissProgressDialog();
            // RESULT_OK tells the opening screen that a record was added; the activity closes only
            // on success.
            if (RetChecker.checkStat(retObj)) {
                setResult(RESULT_OK);
                finish();
            } else {
                showMessage(R.string.proxy_add_failed);
            }
        }
        
        @Override
        protected void onCancelled(RetObj result) {
            dismissProgressDialog();
        }
    }
}
