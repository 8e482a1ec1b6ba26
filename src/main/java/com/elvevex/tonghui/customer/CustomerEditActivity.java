/*
 * Screen for adding or editing one customer, driven by the page cache inherited from BaseActivity,
 * whose page type (1 add, 2 edit) picks the title and decides whether fields are prefilled. The
 * top bar's done button runs check, and if every field passes, SubmitTask sends the trimmed widget
 * values through ApiUtil.customerAdd off the main thread. Only after a successful reply does
 * collection copy those values into the cached customer data, and then the activity finishes with
 * RESULT_OK. The delete button asks for confirmation, then DeleteTask calls ApiUtil.customerDelete
 * and returns a flag extra so the caller can tell a deletion from a save. A birthday picked in the
 * dialog is written to the cache at once.
 */
package com.elvevex.tonghui.customer;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetObj;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.CustomerCache;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.DateTimeUtil;
import com.elvevex.tonghui.common.StringUtil;
import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.widgets.InputEditTextLine;
import com.elvevex.tonghui.widgets.InputSelectLine;
import com.elvevex.tonghui.widgets.PopMenu;
import com.elvevex.tonghui.widgets.TopActionBar;

import java.util.Calendar;

public class CustomerEditActivity extends BaseActivity {
    /**
     * Passed to the top bar as the handler for its done icon, so tapping it starts validation and
     * submit.
     */
    private ClickSubmitMenuImpl mSubmitMenuClickCallback = new ClickSubmitMenuImpl();

    private InputEditTextLine mInputUsername;
    private InputEditTextLine mInputPhone;
    private InputEditTextLine mInputEmail;
    private InputSelectLine mInputSex;
    private InputSelectLine mInputBirthday;

    private Button mDeleteBtn;

    private CustomerCache mCustomerCache = new CustomerCache();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_edit);
        // Replaces the default instance with the inherited page cache; the cast throws if that
        // cache is not a CustomerCache. It must run before getTitleStr and init, because both read
        // the page type from it.
        mCustomerCache = (CustomerCache)mPageCache;

        mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
        mTopActionBar.setParams(getTitleStr(), mCallbackReturn, R.drawable.headbar_done, mSubmitMenuClickCallback);
        mInputUsername = (InputEditTextLine) findViewById(R.id.input_username);
        mInputPhone = (InputEditTextLine) findViewById(R.id.input_phone);
        mInputEmail = (InputEditTextLine) findViewById(R.id.input_email);
        mInputSex = (InputSelectLine) findViewById(R.id.input_sex);
        mInputBirthday = (InputSelectLine) findViewById(R.id.input_birthday);
        mDeleteBtn = (Button)findViewById(R.id.delete_btn);

        mInputBirthday.setOnClickListener(mSelectDateListener);
        mInputSex.setOnClickListener(mSelectSexListener);
        mDeleteBtn.setOnClickListener(mDeleteListener);

        // Runs after every view is bound, because it writes into the input widgets and the delete
        // button.
        init();
    }

    private void init() {
        // Delete is only offered when editing a customer whose source is 2
        if(mCustomerCache.getPageType() == 2
                && mCustomerCache.getCustomerData().getFrom() == 2) {
            mDeleteBtn.setVisibility(View.VISIBLE);
        }else{
            mDeleteBtn.setVisibility(View.GONE);
        }

        // In add mode (type 1) nothing is prefilled, so every field starts empty and check will
        // reject an untouched form.
        if(mCustomerCache.getPageType() == 2){
            mInputUsername.getEditText().setText(mCustomerCache.getCustomerData().getUsername());
            mInputPhone.getEditText().setText(mCustomerCache.getCustomerData().getPhone());
            mInputEmail.getEditText().setText(mCustomerCache.getCustomerData().getEmail());

            // Sex is kept as a number and shown as text; getSexIndex turns the shown text back
            // into that number.
            mInputSex.setValue(StringUtil.getSexString(this, mCustomerCache.getCustomerData().getSex()));
            mInputBirthday.setValue(mCustomerCache.getCustomerData().getBirthday());
        }
    }

    /**
     * Any page type other than 1 or 2 yields an empty title.
     */
    public String getTitleStr(){
        String ret = "";
        if(mCustomerCache.getPageType() == 1){
            ret = getString(R.string.customer_add_title);
        }else if(mCustomerCache.getPageType() == 2){
            ret = getString(R.string.customer_edit_title);
        }
        return ret;
    }

    private class ClickSubmitMenuImpl implements ClickCallback{
        @Override
        public void doClick() {
            if (check()) {
                SubmitTask submitTask = new SubmitTask();
                // The cached userid goes to the task as params[0]. Add and edit both submit
                // through the same task and API call.
                submitTask.execute(mCustomerCache.getCustomerData().getUserid());
            }
        }
    }

    private View.OnClickListener mSelectDateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Starts the picker on the stored birthday when there is one, otherwise on today. It
            // reads the cached value, not the widget text.
            Calendar calendar = Calendar.getInstance();
            if(!TextUtils.isEmpty(mCustomerCache.getCustomerData().getBirthday())) {
                calendar.setTime(DateTimeUtil.getDateByString(mCustomerCache.getCustomerData().getBirthday(), "yyyy-MM-dd"));
            }

            DatePickerDialog datePickerDialog = new DatePickerDialog(CustomerEditActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar currentCalendar = Calendar.getInstance();
                        // The picker's month is zero-based like Calendar.MONTH, so no adjustment
                        // is needed: picking 5 March 2000 gives month 2 and formats as
                        // "2000-03-05".
                        currentCalendar.set(year, monthOfYear, dayOfMonth);
                        String currentDateStr = DateTimeUtil.getFormat(currentCalendar.getTime(), "yyyy-MM-dd");
                        mCustomerCache.getCustomerData().setBirthday(currentDateStr);
                        mInputBirthday.setValue(currentDateStr);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        }
    };

    private View.OnClickListener mSelectSexListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getSexIndex is 1-based while the menu takes a 0-based position, hence the minus one.
            // With no sex chosen, getSexIndex returns 1, so the first entry is preselected.
            PopMenu popMenu = new PopMenu(CustomerEditActivity.this,
                    getResources().getStringArray(R.array.sex), (getSexIndex() - 1));
            popMenu.setShowImageView(true);
            popMenu.setTitle(getString(R.string.pop_menu_sex));
            popMenu.setOnPopMenuSelectedListener(onPopMenuSelectedListener);
            popMenu.show();
        }
    };

    private PopMenu.OnPopMenuSelectedListener onPopMenuSelectedListener = new PopMenu.OnPopMenuSelectedListener() {
        @Override
        public void onSelected(int index) {
            // The menu index is 0-based; adding one gives the 1-based sex code that getSexString
            // expects. Only the widget changes here, and the cache is updated later by collection.
            mInputSex.setValue(StringUtil.getSexString(CustomerEditActivity.this, (index + 1)));
        }
    };

    private View.OnClickListener mDeleteListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Only the confirm button starts DeleteTask; no listener is passed for the cancel
            // button.
            UiUtils.createAlertDialog(CustomerEditActivity.this, R.string.customer_delete_tip, R.string.confirm, R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DeleteTask deleteTask = new DeleteTask();
                        deleteTask.execute(mCustomerCache.getCustomerData().getUserid());
                    }
                },null
            ).show();
        }
    };

    /**
     * Checks run in a fixed order on trimmed text and stop at the first failure, so only one
     * message shows. An empty username with a bad phone reports only the username error. Returns
     * true only when every check passes.
     */
    private boolean check(){
        boolean ret = false;
        if(TextUtils.isEmpty(mInputUsername.getEditText().getText().toString().trim())){
            showMessage(R.string.input_username_empty_error);
        }else if(StringUtil.overMaxLength(mInputUsername.getEditText().getText().toString().trim())){
            showMessage(R.string.input_username_overmax_error);
        }else if(TextUtils.isEmpty(mInputPhone.getEditText().getText().toString().trim())){
            showMessage(R.string.input_phone_empty_error);
        }else if(!StringUtil.isPhoneValid(mInputPhone.getEditText().getText().toString().trim())){
            showMessage(R.string.input_phone_format_error);
        }else if(TextUtils.isEmpty(mInputEmail.getEditText().getText().toString().trim())){
            showMessage(R.string.input_email_empty_error);
        }else if(StringUtil.overMaxLength2(mInputEmail.getEditText().getText().toString().trim())){
            showMessage(R.string.input_email_overmax_error);
        }else if(!StringUtil.isEmailValid(mInputEmail.getEditText().getText().toString().trim())){
            showMessage(R.string.input_email_format_error);
        }else if(TextUtils.isEmpty(mInputSex.getTextView().getText().toString().trim())){
            showMessage(R.string.input_sex_empty_error);
        }else if(TextUtils.isEmpty(mInputBirthday.getTextView().getText().toString().trim())){
            showMessage(R.string.input_birthday_empty_error);
        }else {
            ret = true;
        }
        return ret;
    }

    /**
     * Called only from SubmitTask after the server accepts the data, so a failed submit leaves the
     * cached customer unchanged.
     */
    private void collection(){
        mCustomerCache.getCustomerData().setUsername(mInputUsername.getEditText().getText().toString().trim());
        mCustomerCache.getCustomerData().setPhone(mInputPhone.getEditText().getText().toString().trim());
        mCustomerCache.getCustomerData().setEmail(mInputEmail.getEditText().getText().toString().trim());

        mCustomerCache.getCustomerData().setSex(getSexIndex());
        mCustomerCache.getCustomerData().setBirthday(mInputBirthday.getTextView().getText().toString().trim());
    }

    // 1-based position of the selected sex in R.array.sex; 1 when nothing matches
    private int getSexIndex(){
        // Starting at 0 means text that matches no entry still becomes 0 + 1 = 1. Matching the
        // second array entry gives i = 1, so the result is 2.
        int ret = 0;
        String[] sexArray = getResources().getStringArray(R.array.sex);
        String sex = mInputSex.getTextView().getText().toString();
        for(int i = 0; i < sexArray.length; i++){
            if(sex.equals(sexArray[i])){
                ret = i;
                break;
            }
        }
        ret = ret + 1;
        return ret;
    }

    /**
     * Shows a progress dialog while the submit call runs, then either closes the screen or shows
     * an error.
     */
    private class SubmitTask extends AsyncTask<String, Integer, RetObj>{
        @Override
        protected void onPreExecute() {
            showProgressDialog(getString(R.string.submit_wait));
        }

        @Override
        protected RetObj doInBackground(String... params) {
            // Values come straight from the widgets, not from the cache, which collection fills
            // only after success.
            return ApiUtil.customerAdd(
                    params[0],
                    mInputUsername.getEditText().getText().toString().trim(),
                    mInputPhone.getEditText().getText().toString().trim(),
                    mInputEmail.getEditText().getText().toString().trim(),
                    getSexIndex(),
                    mInputBirthday.getTextView().getText().toString().trim()
            );
        }
        @Override
        protected void onPostExecute(RetObj ret) {
            dismissProgressDialog();
            // The result carries no data, so the caller can tell a save from a delete by the
            // missing customerDeleteFlag extra.
            if(RetChecker.checkStat(ret)){
                collection();
                setResult(Activity.RESULT_OK);
                finish();
            }else{
                // The activity stays open with the user's input intact so the submit can be
                // retried.
                showMessage(R.string.customer_add_failed);
            }
        }
        @Override
        protected void onCancelled(RetObj ret) {
            // On cancel the dialog is closed and no result is set.
            dismissProgressDialog();
        }
    }

    /**
     * Same flow as SubmitTask, but its progress dialog has no message and it only needs the
     * userid.
     */
    private class DeleteTask extends AsyncTask<String, Integer, RetObj>{
        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected RetObj doInBackground(String... params) {
            return ApiUtil.customerDelete(params[0]);
        }
        @Override
        protected void onPostExecute(RetObj ret) {
            dismissProgressDialog();
            if(RetChecker.checkStat(ret)){
                Intent data = new Intent();
                // Tells the caller that the record was removed, as opposed to the plain RESULT_OK
                // from a save.
                data.putExtra("customerDeleteFlag", true);
                setResult(Activity.RESULT_OK, data);
                finish();
            }else{
                // On failure the screen stays open and the cached customer is not changed.
                showMessage(R.string.customer_delete_failed);
            }
        }
        @Override
        protected void onCancelled(RetObj ret) {
            dismissProgressDialog();
        }
    }
}
