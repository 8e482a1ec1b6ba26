/*
 * Runs the first screen of several phone and password flows, picked by the integer "tag" extra: 1
 * and 2 ask for a phone number, 3 and 4 for the current password. initView reads the tag, and
 * setinitView shapes the single input field to match. The reset button checks the input and posts
 * a request through AppPresenter, which answers through onSuccess or showMsg. postMode is set just
 * before each post, so those callbacks can tell which request a reply belongs to. A phone check
 * (postMode 6) is handled only in showMsg, by its code, and may chain a verification-code request
 * (postMode 3) whose success opens RegisterVerActivity; password checks (4 and 5) open the
 * password screen or the phone-change screen.
 */
package com.elvevex.tonghui.ui.activitys.login_register;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.personal_setting.ModifyPhoneActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.AddSpaceTextWatcher;
import com.elvevex.tonghui.utils.AsyncTaskUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.EditTextSet;
import com.elvevex.tonghui.utils.KeybordUtils;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册首页
 */
public class RegisterActivity extends BaseFullScreenActivity implements AppView, View.OnClickListener {

    /**
     * Built in initView with this activity as both arguments; every request below goes through it,
     * and its replies come back through onSuccess or showMsg.
     */
    private AppPresenter<RegisterActivity> presenter;
    @BindView(R.id.edit_cell_number_input)
    EditText editCellNumberInput;
    @BindView(R.id.img_app_bar_left)
    ImageView img_app_bar_left;
    @BindView(R.id.image_regi_num_clear)
    ImageView imageRegiNumClear;
    @BindView(R.id.view_line_regi)
    View view_line_regi;
    @BindView(R.id.tv_regit_title)
    TextView tv_regit_title;
    @BindView(R.id.rela_regit_title)
    RelativeLayout rela_regit_title;
    @BindView(R.id.line_register_num)
    LinearLayout lineRegisterNum;
    @BindView(R.id.text_num_show)
    TextView textNumShow;
    @BindView(R.id.btn_register_reset)
    Button btnRegisterReset;

    private AsyncTaskUtil asyncTaskUtil;


    // Screen mode passed in by the caller through the "tag" extra
    private int tag = 1;


    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * Order matters: tag must be read before setinitView, because setinitView copies it into
     * postMode and configures the screen from it.
     */
    @Override
    protected void initView() {
        findViewById(R.id.old_register_content).setVisibility(View.GONE); // activity_register also holds login/RegisterActivity's screen
        // When the extra is missing the value is -1, which matches no case in setinitView or in
        // the button handler, so the screen stays unconfigured and the button does nothing.
        tag = getIntent().getIntExtra("tag", -1);
        btnRegisterReset.setVisibility(View.VISIBLE);
        lineRegisterNum.setVisibility(View.VISIBLE);


        setinitView();
        presenter = new AppPresenter<>(this, this);
        btnRegisterReset.setOnClickListener(this);
        findViewById(R.id.viewStub_common_register).setOnClickListener(this);
        editCellNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces added by the phone formatter are stripped first, so a field holding only
                // spaces counts as empty and gets the placeholder icon instead of the clear icon.
                if (!TextUtils.isEmpty(editCellNumberInput.getText().toString().replace(" ", ""))) {
                    imageRegiNumClear.setImageBitmap(BitmapFactory.decodeResource
                            (getResources(), R.drawable.cicle_clear_icon));
                } else {
                    imageRegiNumClear.setImageBitmap(BitmapFactory.decodeResource
                            (getResources(), R.drawable.shape_round_bb));
                }

            }
        });
        imageRegiNumClear.setOnClickListener(this);
        img_app_bar_left.setOnClickListener(this);

    }

    @Override
    protected void initListening() {


    }

    // Which request was sent last; decides how onSuccess and showMsg react
    private int postMode = 1;

    /**
     * Configures title, hint and input formatting for the current tag. Tags 1 and 2 attach a
     * space-inserting phone formatter, which is why every later read of the field strips spaces.
     */
    private void setinitView() {
        AddSpaceTextWatcher watcher[] = new AddSpaceTextWatcher[3];
        postMode = tag;
        switch (tag) {
            case 1:
                // Tag 1 drops the title bar background and uses its own large title and divider
                // line instead of an app bar title.
                rela_regit_title.setBackground(null);
                tv_regit_title.setVisibility(View.VISIBLE);
                view_line_regi.setVisibility(View.VISIBLE);
                tv_regit_title.setText("您的手机号是?");
                watcher[0] = new AddSpaceTextWatcher(editCellNumberInput, 13);
                watcher[0].setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
                new EditTextSet(editCellNumberInput, RegisterActivity.this);
                editCellNumberInput.setHint(R.string.cell_number_input);
                editCellNumberInput.setInputType(InputType.TYPE_CLASS_PHONE);
                break;

            case 2:
                watcher[0] = new AddSpaceTextWatcher(editCellNumberInput, 13);
                watcher[0].setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
                new EditTextSet(editCellNumberInput, RegisterActivity.this);
                setAppBarTitle("忘记密码");
                editCellNumberInput.setHint(R.string.forget_pass_input_tip);
                editCellNumberInput.setInputType(InputType.TYPE_CLASS_PHONE);

                break;
            // Tags 3 and 4 share one setup and only change the title and hint; no phone formatter
            // is attached.
            case 3:
            case 4:
                setAppBarTitle(R.string.authentication);
                editCellNumberInput.setHint(R.string.authentication_input_tip);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Clears the number; emptying the field also runs the text watcher above, which picks
            // the icon for the empty state.
            case R.id.image_regi_num_clear:
                imageRegiNumClear.setImageBitmap(BitmapFactory.decodeResource
                        (getResources(), R.drawable.circle_icon));
                editCellNumberInput.setText("");
                break;
            case R.id.img_app_bar_left:
                RegisterActivity.this.finish();
                break;
            case R.id.btn_register_reset:
                switch (tag) {
                    case 1:
                    case 2:
                        // The emptiness check uses the raw text, while validation uses the text
                        // with spaces removed. For example, "138 0000 0000" is validated as
                        // "13800000000".
                        if (TextUtils.isEmpty(editCellNumberInput.getText().toString())) {
                            ToastUtil.showToast("请输入手机号");
                            return;
                        } else if (!StringFormat.validatePhoneNumber(editCellNumberInput.getText().toString().replaceAll(" ", ""))) {
                            ToastUtil.showToast("请输入合法的手机号");
                            return;
                        }
                        // The button stays disabled until a reply arrives; showMsg re-enables it
                        // on every reply, and onSuccess does so for postMode 3.
                        btnRegisterReset.setEnabled(false);
                        Map<String, String> parmas = new HashMap<>();
                        parmas.put("phone", editCellNumberInput.getText().toString().replaceAll(" ", ""));
                        // Marks the phone-existence check; onSuccess has no case for 6, so its
                        // outcome is read from the code in showMsg.
                        postMode = 6;
                        presenter.doPost(parmas, "service/base/api/m.phone.check.php");
                        break;
                    case 3:
                        if (TextUtils.isEmpty(editCellNumberInput.getText().toString())) {
                            ToastUtil.showToast("请输入您的密码");
                            return;
                        }
                        // Starts from the shared request parameters and adds the member id stored
                        // under "userInfo"/"memberId", sending an empty string if none is stored.
                        Map<String, String> params3 = RequestParams.getRequestParams(RegisterActivity.this);
                        params3.put("memberid", SharedPreferencesUtils.getString(RegisterActivity.this, "userInfo", "memberId", ""));
                        // Only the MD5 of the entered password, with spaces removed, is sent.
                        params3.put("oldpwd", StringFormat.md5(editCellNumberInput.getText().toString().replace(" ", "")));
                        // Tags 3 and 4 post the same check and differ only in postMode, so a
                        // success goes to RegisterPassActivity (4) or ModifyPhoneActivity (5).
                        postMode = 4;
                        presenter.doPost(params3, "service/base/api/m.password.check.php");

                        break;
                    case 4:
                        if (TextUtils.isEmpty(editCellNumberInput.getText().toString())) {
                            ToastUtil.showToast("请输入您的密码");
                            return;
                        }
                        Map<String, String> params4 = RequestParams.getRequestParams(RegisterActivity.this);
                        params4.put("oldpwd", StringFormat.md5(editCellNumberInput.getText().toString().replace(" ", "")));
                        params4.put("memberid", SharedPreferencesUtils.getString(RegisterActivity.this, "userInfo", "memberId", ""));
                        postMode = 5;
                        presenter.doPost(params4, "service/base/api/m.password.check.php");
                        break;
                }
                break;
            // Tapping this background view only hides the soft keyboard.
            case R.id.viewStub_common_register:
                KeybordUtils.closeKeybord(editCellNumberInput, RegisterActivity.this);
                break;
        }
    }

    /**
     * Chooses the next screen from postMode, meaning the request that just succeeded. Modes 1, 2
     * and 6 have no case here, so a success for them does nothing.
     */
    @Override
    public void onSuccess(BaseModel model) {
        Gson gson = new Gson();
        CommonUtil commonUtil = new CommonUtil();
        Intent intent;
        LogUtil.e("111111", postMode);
        switch (postMode) {
            case 3:
                btnRegisterReset.setEnabled(true);
                intent = new Intent(RegisterActivity.this, RegisterVerActivity.class);
                // Passes on the original tag and the number without spaces, so the verification
                // screen knows which flow it is in and which phone got the code.
                intent.putExtra("tag", tag);
                intent.putExtra("num", editCellNumberInput.getText().toString().replace(" ", ""));
                startActivity(intent);
                break;
            case 4:
                intent = new Intent(RegisterActivity.this, RegisterPassActivity.class);
                // The password screen is always opened with tag 3, whatever this screen's tag was.
                intent.putExtra("tag", 3);
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(RegisterActivity.this, ModifyPhoneActivity.class);
                // Forwards the already hashed password instead of the plain text.
                intent.putExtra("pass", StringFormat.md5(editCellNumberInput.getText().toString().replace(" ", "")));
                startActivity(intent);
                break;
        }
    }

    /**
     * Handles every non-success reply, and for the phone check it also handles the outcome itself.
     */
    @Override
    public void showMsg(int code, String message) {
        btnRegisterReset.setEnabled(true);
        // A non-empty server message takes priority: it is shown and no code handling runs.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(message);
            return;
        }
        LogUtil.e("111111", postMode);
        LogUtil.e("1111112", tag);
        // For the phone check, the code decides the branch. With tag 1 (register), code 4 leads to
        // sending a verification code, and 14 or 11 show an error. With tag 2 (forgot password),
        // code 14 sends the code and 4 shows "not registered". The send switches postMode to 3, so
        // its success opens RegisterVerActivity.
        if (postMode == 6) {
            switch (tag) {
                case 1:
                    if (code == 14) {
                        ToastUtil.showToast("您输入的手机号已注册");
                    } else if (code == 11) {
                        ToastUtil.showToast("您输入的手机号格式错误");
                    } else if (code == 4) {
                        Map<String, String> params = new HashMap<>();
                        params.put("phone", editCellNumberInput.getText().toString().replaceAll(" ", ""));
                        postMode = 3;
                        presenter.doPost(params, "service/base/api/m.verifycode.send.php");
                    }
                    break;
                case 2:
                    if (code == 14) {
                        Map<String, String> params2 = new HashMap<>();
                        params2.put("phone", editCellNumberInput.getText().toString().replaceAll(" ", ""));
                        postMode = 3;
                        presenter.doPost(params2, "service/base/api/m.verifycode.send.php");
                        if (this.tag == 1) {
                            ToastUtil.showToast("您输入的手机号已注册");
                        }
                    } else if (code == 11) {
                        ToastUtil.showToast("您输入的手机号格式错误");
                    } else if (code == 4) {
                        ToastUtil.showToast("您输入的手机号未注册");
                    }
                    break;
            }
        } else {
            // For any other request, only the numeric code is shown.
            ToastUtil.showToast(String.valueOf(code));
        }
    }

}
