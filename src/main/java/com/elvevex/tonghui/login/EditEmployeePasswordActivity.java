/*
 * Lets a logged-in user replace the password after checking the two entries, then moves on to
 * MainActivity. editPassword runs from the button or from the Done key of the second field, and
 * validates the input. It then hands the current user id, login name and stored password from
 * NetParam.userData, plus the new password, to UpdateTask. UpdateTask calls ApiUtil.updatePassword
 * in the background. Success shows a message and jumps to MainActivity; failure or cancellation
 * shows an error and stays here.
 */
package com.elvevex.tonghui.login;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetObj;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.activity.MainActivity;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.common.NetParam;
import com.elvevex.tonghui.widgets.InputEditTextLine;
import com.elvevex.tonghui.widgets.TopActionBar;

public class EditEmployeePasswordActivity extends BaseActivity implements View.OnClickListener {

    private InputEditTextLine mPassword;
    private InputEditTextLine mPasswordAgain;
    private Button mEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_edit_password);

        mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
        mTopActionBar.setParams(getString(R.string.login_edit_password_company), mCallbackReturn, "", null);

        mPassword = (InputEditTextLine) findViewById(R.id.login_password);
        mPasswordAgain = (InputEditTextLine) findViewById(R.id.login_password_again);
        mEdit = (Button) findViewById(R.id.edit_password);

        // Next on the first field moves focus to the second field, whose Done key submits. Both
        // fields mask their input as passwords.
        mPassword.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        mPasswordAgain.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mPasswordAgain.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        mEdit.setOnClickListener(this);

        mPasswordAgain.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    editPassword();
                }
                // Returning false leaves the TextView's default Done handling in place after
                // editPassword has started.
                return false;
            }
        });
    }

    public void editPassword() {
        // Both entries are trimmed, so surrounding spaces are dropped and an all-space entry
        // counts as empty.
        String pass = mPassword.getEditText().getText().toString().trim();
        String passAgain = mPasswordAgain.getEditText().getText().toString().trim();
        // Checks run in order and stop at the first failure: empty first entry, empty second
        // entry, mismatch, then the literal "123456". Example: "abc" and "abd" give the mismatch
        // message, and "123456" twice gives the not-123456 message. Unlike EditPasswordActivity,
        // no minimum length is enforced here.
        if (TextUtils.isEmpty(pass)) {
            showMessage(R.string.login_password_prefix);
            return;
        }

        if (TextUtils.isEmpty(passAgain)) {
            showMessage(R.string.login_password_again_prefix);
            return;
        }

        if (!pass.equals(passAgain)) {
            showMessage(R.string.login_reset_password_not_same);
            return;
        }

        if (pass.equals("123456")) {
            showMessage(R.string.login_reset_password_not_123456);
            return;
        }

        // The order matters, because UpdateTask passes strings[0..3] positionally as user id,
        // login name, current stored password and new password.
        String[] strings = new String[]{NetParam.userData.getUserid(), NetParam.userData.getLoginname(), NetParam.userData.getPassword(), pass};

        UpdateTask updateTask = new UpdateTask();
        updateTask.execute(strings);
    }

    @Override
    public void onClick(View view) {
        if (view == mEdit) {
            editPassword();
        }
    }

    private class UpdateTask extends AsyncTask<String, Integer, RetObj> {
        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected RetObj doInBackground(String... strings) {
            return ApiUtil.updatePassword(strings[0], strings[1], strings[2], strings[3]);
        }

        @Override
        protected void onPostExecute(RetObj ret) {
            // The dialog is dismissed before either outcome is handled.
            dismissProgressDialog();

            if (RetChecker.checkStat(ret)) {
                showMessage(R.string.login_reset_password_success);
                // On success the user is sent to MainActivity. This screen does not call finish
                // here.
                JumpManager.jump(EditEmployeePasswordActivity.this, MainActivity.class, null);
            } else {
                showMessage(R.string.login_reset_password_error);
            }
        }

        @Override
        protected void onCancelled(RetObj ret) {
            // A cancelled task is reported as a failed update.
            dismissProgressDialog();

            showMessage(R.string.login_reset_password_error);
        }
    }
}
