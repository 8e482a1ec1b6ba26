/*
 * Sets a new password for the account named in the launching Intent, then logs in with it and
 * reports the outcome to the caller through setResult. editPassword validates the two entries and
 * passes the Intent's userid, loginname and passwordmd5 extras, together with the new password, to
 * UpdateTask. In the background the task first calls ApiUtil.updatePassword and, only if that
 * succeeds, calls ApiUtil.login with the login name and the new password. It collects both replies
 * in a map that onPostExecute reads. The layout and title are shared with
 * EditEmployeePasswordActivity, but this screen also requires at least 6 characters.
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
import com.elvevex.tonghui.ApiRet.RetUser;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.widgets.InputEditTextLine;
import com.elvevex.tonghui.widgets.TopActionBar;

import java.util.HashMap;
import java.util.Map;

public class EditPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are result codes for the caller. EDIT_SUCCESS means both the update and the re-login
     * succeeded; EDIT_ERROR means the update succeeded but the login did not. No result is set
     * when the update fails, because the screen stays open.
     */
    public static final int EDIT_SUCCESS = 100;
    public static final int EDIT_ERROR = 101;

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

        mEdit.setOnClickListener(this);

        mPassword.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Done on the second field submits through the listener below; returning false keeps the
        // default Done handling.
        mPasswordAgain.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mPasswordAgain.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPasswordAgain.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    editPassword();
                }
                return false;
            }
        });
    }

    public void editPassword() {
        // Trimmed, as the login screen trims the password it sends.
        String pass = mPassword.getEditText().getText().toString().trim();
        String passAgain = mPasswordAgain.getEditText().getText().toString().trim();

        // Stops at the first failing rule, in this order: empty first entry, empty second entry,
        // either entry shorter than 6, mismatch, equal to "123456". Example: "12345" and "123456"
        // get the too-short message rather than the mismatch one, because length is checked first.
        // "abcdef" twice passes every rule.
        if (TextUtils.isEmpty(pass)) {
            showMessage(R.string.login_password_prefix);
            return;
        } else if (TextUtils.isEmpty(passAgain)) {
            showMessage(R.string.login_password_again_prefix);
            return;
        } else if (pass.length() < 6 || passAgain.length() < 6) {
            showMessage(R.string.login_reset_password_short);
            return;
        } else if (!pass.equals(passAgain)) {
            showMessage(R.string.login_reset_password_not_same);
            return;
        } else if (pass.equals("123456")) {
            showMessage(R.string.login_reset_password_not_123456);
            return;
        } else {
            // The caller must supply these three extras. Their order in the array must match
            // UpdateTask's positional use: id, login name, old password value, new password.
            String userId = getIntent().getStringExtra("userid");
            String loginname = getIntent().getStringExtra("loginname");
            String passwordmd5 = getIntent().getStringExtra("passwordmd5");
            String[] strings = new String[]{userId, loginname, passwordmd5, pass};

            UpdateTask updateTask = new UpdateTask();
            updateTask.execute(strings);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mEdit) {
            editPassword();
        }
    }

    private class UpdateTask extends AsyncTask<String, Integer, Map<String, RetObj>> {
        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected Map<String, RetObj> doInBackground(String... strings) {
            // Both calls run in this one background task, so the login uses the password just set.
            // The map carries both replies to the UI thread.
            Map<String, RetObj> map = new HashMap<>();

            RetObj retUpdate = ApiUtil.updatePassword(strings[0], strings[1], strings[2], strings[3]);
            map.put("update", retUpdate);
            // Login is tried only after a successful update, so after a failed update the map has
            // no "login" entry.
            if (RetChecker.checkStat(retUpdate)) {
                RetUser retUser = ApiUtil.login(strings[1], strings[3]);
                map.put("login", retUser);
            }

            return map;
        }

        @Override
        protected void onPostExecute(Map<String, RetObj> ret) {
            dismissProgressDialog();

            RetObj retUpdate = ret.get("update");
            // The cast holds because only a RetUser is stored under "login". When the update
            // failed, retUser is null, but it is not used on that path.
            RetUser retUser = (RetUser) ret.get("login");
            if (RetChecker.checkStat(retUpdate)) {
                // A failed re-login still counts as a changed password: the success message shows
                // and the screen finishes, with EDIT_ERROR as the result.
                if (RetChecker.checkStat(retUser)) {
                    // The returned user data goes to loginSuccess before the result is set and the
                    // screen finishes.
                    loginSuccess(retUser.getData());
                    setResult(EDIT_SUCCESS);
                } else {
                    setResult(EDIT_ERROR);
                }

                showMessage(R.string.login_reset_password_success);
                finish();
            } else {
                showMessage(R.string.login_reset_password_error);
            }

        }

        @Override
        protected void onCancelled(Map<String, RetObj> ret) {
            // A cancelled task is reported as a failed update and leaves the screen open with no
            // result set.
            dismissProgressDialog();

            showMessage(R.string.login_reset_password_error);
        }
    }
}
