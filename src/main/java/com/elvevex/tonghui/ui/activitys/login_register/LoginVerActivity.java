/*
 * Runs a login screen that signs a user in by phone number with either a verification code or a
 * password, switching between the two with a toggle. initView wires the field watchers and
 * keyboard actions, setView resets the stored session and re-skins the second field for the
 * current mode, and onClick routes taps to validation, code sending, mode switching or navigation.
 * Both requests go through the presenter, and its callbacks onSuccess and showMsg tell the replies
 * apart by request URL. Only a successful login sets RESULT_OK; leaving any other way keeps the
 * RESULT_CANCELED set in onCreate.
 */
package com.elvevex.tonghui.ui.activitys.login_register;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.event.MessageIsLogin;
import com.elvevex.tonghui.event.MessageLogout;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.entity.LoginBean;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.testDrive.ReserveDetailActivity;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.AddSpaceTextWatcher;
import com.elvevex.tonghui.utils.AsyncTaskUtil;
import com.elvevex.tonghui.utils.EditTextSet;
import com.elvevex.tonghui.utils.KeybordUtils;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户登录页面
 */

public class LoginVerActivity extends BaseFullScreenActivity implements AppView2 {

    @BindView(R.id.img_background)
    ImageView imgBackground;
    @BindView(R.id.edit_cell_number_input_login)
    EditText editCellNumberInputLogin;
    @BindView(R.id.image_num_clear)
    ImageView imageNumClear;
    @BindView(R.id.edit_password_input_login)
    EditText editPasswordInputLogin;
    @BindView(R.id.image_pass_clear)
    ImageView imagePassClear;
    @BindView(R.id.text_into_register)
    TextView textIntoRegister;
    @BindView(R.id.text_password_forget)
    TextView textPasswordForget;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.line_forget_pass)
    LinearLayout lineForgetPass;
    @BindView(R.id.tv_get_ver_login)
    TextView tvGetVerLogin;
    @BindView(R.id.tv_into_ver_login)
    TextView tvIntoVerLogin;

    private AppPresenter2<LoginVerActivity> presenter;
    private Gson gson;
    /**
     * Phone number with spaces removed; refilled from the "allInfo" preferences by setView,
     * overwritten from the input before each request, and saved back after a successful login.
     */
    private String loginName = "";//登陆手机号
    /**
     * Created only after a code request is sent, and cancelled and cleared in onPause.
     */
    private AsyncTaskUtil asyncTaskUtil;
    /**
     * Starts true, so the screen opens in verification-code mode; flipped by the mode toggle in
     * onClick.
     */
    private boolean isVerCodeLogin = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the default result up front, so a caller that started this screen for a result sees
        // a cancel unless onSuccess later replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected void initView() {
        findViewById(R.id.old_login_content).setVisibility(View.GONE); // activity_login also holds login/LoginActivity's screen
        setAppBarTitle("");
        setAppBarStyle(AppBarStyle.TRANSPARENT);//透明背景标题
        imgAppBarLeft.setImageResource(R.drawable.icon_close_white_16);//设置标题左侧的按钮样式
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();

        // Must run before the prefill check below, because setView is what loads loginName from
        // preferences; it also runs before the watchers are attached, so its setText("") does not
        // fire them here.
        setView();

        // The 13-character limit leaves room for an 11-digit number plus two inserted spaces.
        AddSpaceTextWatcher addTextWatcher = new AddSpaceTextWatcher(editCellNumberInputLogin, 13);//自动空格
        addTextWatcher.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        EditTextSet WatcherEdit = new EditTextSet(editCellNumberInputLogin, this);

        //如果登录用户名不为空
        if (!TextUtils.isEmpty(loginName)) {
            editCellNumberInputLogin.setText(loginName);
            editCellNumberInputLogin.setSelection(editCellNumberInputLogin.getText().length());
            imageNumClear.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cicle_clear_icon));
            imageNumClear.setVisibility(View.VISIBLE);
            tvGetVerLogin.setTextColor(getResources().getColor(R.color.gold_ccba));
            tvGetVerLogin.setBackground(getResources().getDrawable(R.drawable.shape_corn_gold_line));
        } else {
            tvGetVerLogin.setTextColor(getResources().getColor(R.color.gray_9ca2a6));
            tvGetVerLogin.setBackground(getResources().getDrawable(R.drawable.shape_corn_gray_line));
        }
        editCellNumberInputLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The login button stays enabled while either field has text; it is disabled only
                // when both are empty.
                if (!TextUtils.isEmpty(editCellNumberInputLogin.getText().toString())) {
                    imageNumClear.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cicle_clear_icon));
                    btnLogin.setEnabled(true);
                    // Spaces are stripped before counting, so the get-code button turns gold only
                    // at 11 or more digits; for example "138 0013 8000" counts 11 and is gold,
                    // while "138 0013 800" counts 10 and stays gray.
                    if (editCellNumberInputLogin.getText().toString().replace(" ", "").length() > 10) {
                        tvGetVerLogin.setTextColor(getResources().getColor(R.color.gold_ccba));
                        tvGetVerLogin.setBackground(getResources().getDrawable(R.drawable.shape_corn_gold_line));
                    } else {
                        tvGetVerLogin.setTextColor(getResources().getColor(R.color.gray_9ca2a6));
                        tvGetVerLogin.setBackground(getResources().getDrawable(R.drawable.shape_corn_gray_line));
                    }
                } else {
                    imageNumClear.setImageBitmap(null);
                    tvGetVerLogin.setTextColor(getResources().getColor(R.color.gray_9ca2a6));
                    tvGetVerLogin.setBackground(getResources().getDrawable(R.drawable.shape_corn_gray_line));
                    if (TextUtils.isEmpty(editPasswordInputLogin.getText().toString())) {
                        btnLogin.setEnabled(false);
                    }
                }

            }
        });
        editPasswordInputLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editPasswordInputLogin.getText().toString())) {
                    imagePassClear.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cicle_clear_icon));
                    btnLogin.setEnabled(true);
                } else {
                    // When the password is emptied but the phone field still has text, neither the
                    // button nor the password clear icon is changed.
                    if (TextUtils.isEmpty(editCellNumberInputLogin.getText().toString())) {
                        btnLogin.setEnabled(false);
                        imagePassClear.setImageBitmap(null);
                    }
                }
            }
        });
        //用户密码输入框的软键盘监听
        editPasswordInputLogin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Keyboard shortcut for login: it needs both fields non-empty and calls
                // requestLogin directly, without the phone-format check that the login button
                // applies.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (!TextUtils.isEmpty(editCellNumberInputLogin.getText().toString()) && !TextUtils.isEmpty(editPasswordInputLogin.getText().toString())) {
                        requestLogin();
                        KeybordUtils.closeKeybord(editPasswordInputLogin, getApplicationContext());
                        KeybordUtils.closeKeybord(editCellNumberInputLogin, getApplicationContext());
                        return true;
                    }
                }
                return false;
            }
        });
        //用户输入框的软键盘监听
        editCellNumberInputLogin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the keyboard action whenever the phone field has text;
                // with an empty field the event is left to the default handling.
                return actionId == EditorInfo.IME_ACTION_NEXT && !TextUtils.isEmpty(editCellNumberInputLogin.getText().toString());
            }
        });
    }

    @Override
    protected void initListening() {
        imgBackground.setOnClickListener(CLICK_PROXY);
        imageNumClear.setOnClickListener(CLICK_PROXY);
        imagePassClear.setOnClickListener(CLICK_PROXY);
        textPasswordForget.setOnClickListener(CLICK_PROXY);
        tvGetVerLogin.setOnClickListener(CLICK_PROXY);
        tvIntoVerLogin.setOnClickListener(CLICK_PROXY);
        textIntoRegister.setOnClickListener(CLICK_PROXY);
        btnLogin.setOnClickListener(CLICK_PROXY);
    }

    /**
     * 清除登录状态并按当前登录方式设置界面
     */
    private void setView() {
        // Every call wipes the session token, member id and login flag and posts a logout event,
        // including calls made from the mode toggle, so switching modes also logs out any stored
        // session.
        SharedPreferencesUtils.saveString(this, "userInfo", "tokenid", "");
        SharedPreferencesUtils.saveString(this, "userInfo", "memberId", "");
        SharedPreferencesUtils.saveBoolean(this, "userInfo", "isLogin", false);
        EventBus.getDefault().post(new MessageLogout());
        // Read from "allInfo" rather than "userInfo", so the last successful phone number survives
        // the session wipe above.
        loginName = SharedPreferencesUtils.getString(this, "allInfo", "loginName", "");

        // Clears any code or password typed in the other mode; once the watchers are attached,
        // this also runs the password watcher's empty-field branch.
        editPasswordInputLogin.setText("");
        if (isVerCodeLogin) {
            tvIntoVerLogin.setText(R.string.password_login);
            editPasswordInputLogin.setHint("请输入验证码");
            // Plain text in code mode; password mode adds the password variation so the input is
            // masked.
            editPasswordInputLogin.setInputType(InputType.TYPE_CLASS_TEXT);
            lineForgetPass.setVisibility(View.GONE);
            tvGetVerLogin.setVisibility(View.VISIBLE);
        } else {
            lineForgetPass.setVisibility(View.VISIBLE);
            tvGetVerLogin.setVisibility(View.GONE);
            editPasswordInputLogin.setHint(R.string.password_register_input);
            editPasswordInputLogin.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tvIntoVerLogin.setText(R.string.ver_login);
        }

    }


    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        // Closing this screen also finishes any open ReserveDetailActivity, the same as the close
        // button in onClick.
        ActivityManager.getInstance().finishSingleActivityByClass(ReserveDetailActivity.class);
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_num_clear:
                editCellNumberInputLogin.setText("");
                imageNumClear.setImageBitmap(null);
                break;
            case R.id.btn_login:
                // Checks run in order (empty phone, phone format with spaces removed, then empty
                // code or password), and each failure shows one toast and returns without sending
                // anything.
                if (TextUtils.isEmpty(editCellNumberInputLogin.getText().toString())) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                } else if (!StringFormat.validatePhoneNumber(editCellNumberInputLogin.getText().toString().trim().replaceAll(" ", ""))) {
                    ToastUtil.showToast("请输入合法的手机号");
                    return;
                }

                if (TextUtils.isEmpty(editPasswordInputLogin.getText().toString())) {
                    if (isVerCodeLogin) {
                        ToastUtil.showToast("请输入验证码");
                    } else {
                        ToastUtil.showToast("请输入密码");
                    }
                    return;
                }

                requestLogin();

                break;
            case R.id.tv_into_ver_login:
                // Each tap flips the mode and rebuilds the form through setView, which also clears
                // the session again.
                isVerCodeLogin = !isVerCodeLogin;
                setView();
                break;
            case R.id.tv_get_ver_login:
                // requestVerifyCodeSend reads loginName, so it must be refreshed from the input
                // here before the request. Numbers shorter than 11 digits are rejected, and longer
                // ones are allowed through.
                loginName = editCellNumberInputLogin.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(loginName)) {
                    ToastUtil.showToast("请输入手机号!");
                    return;
                } else if (loginName.length() < 11) {
                    ToastUtil.showToast("请输入正确手机号!");
                    return;
                }
                requestVerifyCodeSend();
                // Built right after the request is posted and without waiting for a reply, with
                // the get-code button passed in.
                asyncTaskUtil = new AsyncTaskUtil(this, tvGetVerLogin);
                break;
            case R.id.image_pass_clear:
                editPasswordInputLogin.setText("");
                imagePassClear.setImageBitmap(null);
                break;
            case R.id.text_password_forget:
                // Both links open RegisterActivity, and the "tag" extra selects the screen: 2 here
                // for password reset, 1 below for registration.
                ActivityUtil.getInstance().onNext(this, RegisterActivity.class, "tag", 2);//重置密码
                break;
            case R.id.text_into_register:
                ActivityUtil.getInstance().onNext(this, RegisterActivity.class, "tag", 1);
                break;
            case R.id.img_app_bar_left://返回
                ActivityManager.getInstance().finishSingleActivityByClass(ReserveDetailActivity.class);
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.img_background:
                KeybordUtils.closeKeybord(editPasswordInputLogin, this);
                KeybordUtils.closeKeybord(editCellNumberInputLogin, this);
                break;
            default:
                break;
        }
    }


    /**
     * 登陆请求
     */
    private void requestLogin() {
        // Re-reads the phone on every call, because the keyboard path reaches here without passing
        // through onClick.
        loginName = editCellNumberInputLogin.getText().toString().replaceAll(" ", "");
        RequestParams loginParams = new RequestParams(this, gson);
        loginParams.setRequestUrl("service/base/api/m.member.login.php");
        loginParams.addParam("phone", loginName);
        if (isVerCodeLogin) {
            // A code is sent as typed, while a password is sent only as its MD5 hash.
            loginParams.addParam("verifycode", editPasswordInputLogin.getText().toString());
        } else {
            loginParams.addParam("password", StringFormat.md5(editPasswordInputLogin.getText().toString()));
        }
        // The reply comes back through onSuccess or showMsg, keyed by the URL set above, which
        // must match the string compared there.
        presenter.doPost(loginParams, LoginBean.class);

    }
    // 发送验证码

    private void requestVerifyCodeSend() {
        RequestParams loginParams = new RequestParams(this, gson);
        // Sends the current loginName; the caller must set it first, as the get-code branch of
        // onClick does.
        loginParams.setRequestUrl("service/base/api/m.verifycode.send.php");
        loginParams.addParam("phone", loginName);
        presenter.doPost(loginParams, BaseBean.class);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelled and dropped whenever the screen pauses; a new one is made only by the next
        // get-code tap.
        if (asyncTaskUtil != null) {
            asyncTaskUtil.cancel();
            asyncTaskUtil = null;
        }
    }

    @Override
    public void onSuccess(String url, Object object) {
        // Replies are told apart only by comparing the request URL, so these strings must stay
        // identical to the ones in requestLogin and requestVerifyCodeSend.
        if ("service/base/api/m.member.login.php".equals(url)) {
            LoginBean dataSource = (LoginBean) object;
            String tokenid = dataSource.getData().getTokenid();
            String memberid = dataSource.getData().getMemberid();
            EventBus.getDefault().post(new MessageIsLogin(memberid));
            SharedPreferencesUtils.saveString(this, "userInfo", "tokenid", tokenid);
            SharedPreferencesUtils.saveString(this, "userInfo", "memberId", memberid);
            SharedPreferencesUtils.saveBoolean(this, "userInfo", "isLogin", true);
            // Stored under "allInfo", which setView does not wipe, so the next visit prefills this
            // number.
            SharedPreferencesUtils.saveString(this, "allInfo", "loginName", loginName);
            SharedPreferencesUtils.saveString(this, "userInfo", "userphone", editCellNumberInputLogin.getText().toString().replaceAll(" ", ""));
            // Together with the RESULT_CANCELED default from onCreate, this is the only place the
            // caller gets RESULT_OK.
            setResult(RESULT_OK);
            finish();
        } else if ("service/base/api/m.verifycode.send.php".equals(url)) {
            ToastUtil.showToast("验证码已发送");
        }

    }

    @Override
    public void showMsg(String url, int code, String message) {
        // A server message is preferred; when it is empty, the numeric code is shown instead, for
        // example "500".
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(message);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }


    @Override
    protected int getLayoutId() {
        // The layout is shared, which is why initView hides the old_login_content block.
        return R.layout.activity_login;
    }


}
