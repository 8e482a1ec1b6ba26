/*
 * Runs the phone-and-password login screen. On entry it clears the stored token, member id and
 * login flag, pre-fills the last saved phone number, and keeps the login button enabled while
 * either field holds text. The login button, or the IME next action on the password field with
 * both fields filled, calls postLogin, which sends the request through AppPresenter; the presenter
 * answers through the AppView callbacks onSuccess or showMsg. onSuccess stores the returned token
 * and member id, posts a MessageIsLogin event and finishes with RESULT_OK. The back key and the
 * toolbar close icon both ask ActivityManager to finish ReserveDetailActivity and return
 * RESULT_CANCELED.
 */
package com.elvevex.tonghui.ui.activitys.login_register;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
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

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.event.MessageIsLogin;
import com.elvevex.tonghui.model.entity.LoginBean;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.testDrive.ReserveDetailActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.AddSpaceTextWatcher;
import com.elvevex.tonghui.utils.AsyncTaskUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.EditTextSet;
import com.elvevex.tonghui.utils.KeybordUtils;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆页面
 */

public class LoginActivity extends AppCompatActivity implements AppView, View.OnClickListener {

    /**
     * The view fields below are filled in by ButterKnife.bind in onCreate, so they are null until
     * that call and must not be used before it.
     */
    @BindView(R.id.im_toolbar_back)
    ImageView imageTestBack;
    @BindView(R.id.edit_cell_number_input_login)
    EditText editCellNumberInputLogin;
    @BindView(R.id.image_num_clear)
    ImageView imageNumClear;
    @BindView(R.id.edit_password_input_login)
    EditText editPasswordInputLogin;
    @BindView(R.id.image_pass_clear)
    ImageView imagePassClear;
    @BindView(R.id.tv_toolbar_title)
    TextView textTestTitle;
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
    @BindView(R.id.viewStub_common_login)
    LinearLayout viewStubCommonLogin;


    /**
     * Cancelled and set to null in onPause whenever it is non-null.
     */
    private AsyncTaskUtil asyncTaskUtil;


    /**
     * Created in initView with this activity as both context and AppView, so results of doPost
     * come back to onSuccess and showMsg.
     */
    private AppPresenter<LoginActivity> presenter;
    /**
     * postMode is set back to 1 (login) at the start of every postLogin call.
     */
    private int isVerCodeLogin = 1, postMode = 1;// 1表示登陆
    /**
     * Holds the last saved login phone after initView and, once postLogin runs, the space-free
     * number just sent; onSuccess saves it under allInfo/loginName.
     */
    private String loginname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transparencyBar(this);
        // Lets the layout draw under the transparent status bar set on the line above, and asks
        // for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Registered with ActivityManager here and removed again in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_login);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout, and has to precede initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }


    /**
     * Resets the stored session and wires up the form; called once from onCreate after binding.
     */
    private void initView() {

        //清空header 和 userId
        SharedPreferencesUtils.saveString(this, "userInfo", "tokenid", "");
        SharedPreferencesUtils.saveString(this, "userInfo", "memberId", "");
        // Opening this screen always logs the user out: the login flag becomes false together with
        // the emptied token and member id, and stays that way until onSuccess writes new values.
        SharedPreferencesUtils.saveBoolean(this, "userInfo", "isLogin", false);

        // Read from the separate allInfo store, which the resets above leave untouched, so the
        // last successful phone survives the logout.
        loginname = SharedPreferencesUtils.getString(this, "allInfo", "loginName", "");


        // The phone field is given mobile-number spacing here; every later read of this field
        // strips spaces before the number is validated or sent.
        AddSpaceTextWatcher addSpaceTextWatcher = new AddSpaceTextWatcher(editCellNumberInputLogin, 13);
        addSpaceTextWatcher.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        new EditTextSet(editCellNumberInputLogin, LoginActivity.this);

        // A saved number is shown with the cursor at its end and the clear icon visible; with none
        // saved the field starts empty.
        if (!TextUtils.isEmpty(loginname)) {
            editCellNumberInputLogin.setText(loginname);
            editCellNumberInputLogin.setSelection(editCellNumberInputLogin.getText().length());
            imageNumClear.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cicle_clear_icon));

        }
        textTestTitle.setText("");
        imageTestBack.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.close_gray_icon));


        btnLogin.setOnClickListener(this);
        imageTestBack.setOnClickListener(this);
        textIntoRegister.setOnClickListener(this);
        textPasswordForget.setOnClickListener(this);
        tvGetVerLogin.setOnClickListener(this);
        tvIntoVerLogin.setOnClickListener(this);
        // Tapping the background container closes the keyboard; see the viewStub_common_login case
        // in onClick.
        findViewById(R.id.viewStub_common_login).setOnClickListener(LoginActivity.this);
        presenter = new AppPresenter<>(this, this);

        editCellNumberInputLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled as soon as either field has text and disabled only when
                // both are empty; if the phone is emptied while the password still has text,
                // neither branch runs and the icon keeps its last image. Example: phone "138"
                // gives enabled; clearing it with an empty password gives disabled and the plain
                // round icon.
                if (!TextUtils.isEmpty(editCellNumberInputLogin.getText().toString())) {
                    imageNumClear.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cicle_clear_icon));
                    btnLogin.setEnabled(true);
                } else if (TextUtils.isEmpty(editPasswordInputLogin.getText().toString())) {
                    imageNumClear.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shape_round_bb));
                    btnLogin.setEnabled(false);
                }
            }
        });
        editPasswordInputLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the phone watcher: the password icon is reset and the button disabled
                // only when both fields are empty.
                if (!TextUtils.isEmpty(editPasswordInputLogin.getText().toString())) {
                    imagePassClear.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cicle_clear_icon));
                    btnLogin.setEnabled(true);
                } else if (TextUtils.isEmpty(editCellNumberInputLogin.getText().toString())) {
                    btnLogin.setEnabled(false);
                    imagePassClear.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shape_round_bb));
                }
            }
        });

        editPasswordInputLogin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME next on the password field submits only when both fields are non-empty;
                // returning true consumes the action and closes the keyboard, while false leaves
                // the default handling in place.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (TextUtils.isEmpty(editCellNumberInputLogin.getText().toString())) {
                        return false;
                    } else if (TextUtils.isEmpty(editPasswordInputLogin.getText().toString())) {
                        return false;
                    } else {
                        postLogin();

                        KeybordUtils.closeKeybord(editPasswordInputLogin, getApplicationContext());
                        KeybordUtils.closeKeybord(editCellNumberInputLogin, getApplicationContext());
                        return true;
                    }
                }
                return false;
            }
        });

        editCellNumberInputLogin.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // On the phone field, IME next is consumed (true) while the phone has text and
                // left to the default handling (false) when it is empty; no request is sent from
                // here.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (TextUtils.isEmpty(editCellNumberInputLogin.getText().toString())) {
                        return false;
                    } else {
                        return true;
                    }
                }
                return false;
            }

        });


        imageNumClear.setOnClickListener(this);
        imagePassClear.setOnClickListener(this);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the ActivityManager list it joined in onCreate.
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_CANCELED to the caller and also asks ActivityManager to finish
        // ReserveDetailActivity before the default back handling closes this screen.
        setResult(RESULT_CANCELED);
        ActivityManager.getInstance().finishSingleActivityByClass(ReserveDetailActivity.class);
        super.onBackPressed();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The toolbar close icon mirrors the back key: the same ReserveDetailActivity finish
            // and the same RESULT_CANCELED result.
            case R.id.im_toolbar_back:
                ActivityManager.getInstance().finishSingleActivityByClass(ReserveDetailActivity.class);
                setResult(RESULT_CANCELED);
                finish();

                break;
            case R.id.btn_login:
                // Checks run in this order: phone empty, phone format, password empty. Each
                // failure shows a toast and returns without sending a request. Spaces from the
                // formatting watcher are removed before validatePhoneNumber.
                if (TextUtils.isEmpty(editCellNumberInputLogin.getText().toString())) {

                    ToastUtil.showToast("请输入手机号");
                    return;
                } else {
                    if (!StringFormat.validatePhoneNumber(editCellNumberInputLogin.getText().toString().trim().replaceAll(" ", ""))) {
                        ToastUtil.showToast("请输入合法的手机号");
                        return;
                    }
                }

                if (TextUtils.isEmpty(editPasswordInputLogin.getText().toString())) {
                    ToastUtil.showToast("请输入密码");
                    return;
                } else {

                    postLogin();

                }

                break;
            case R.id.viewStub_common_login:
                KeybordUtils.closeKeybord(editPasswordInputLogin, LoginActivity.this);
                KeybordUtils.closeKeybord(editCellNumberInputLogin, LoginActivity.this);
                break;
            // Register (tag 1) and password recovery (tag 2, next case) both open RegisterActivity
            // with a tag value that tells the two modes apart; this screen is not finished, so it
            // stays underneath.
            case R.id.text_into_register:
                //注册
                ActivityUtil.getInstance().onNext(LoginActivity.this, RegisterActivity.class, "tag", 1);

                break;
            case R.id.text_password_forget:
                //找回密码
                ActivityUtil.getInstance().onNext(LoginActivity.this, RegisterActivity.class, "tag", 2);

                break;
            // Switching to code login finishes this screen without setting a result here.
            case R.id.tv_into_ver_login:
                //进入验证码登陆
                ActivityUtil.getInstance().onNext(LoginActivity.this, LoginVerActivity.class);
                finish();

                break;
            case R.id.image_num_clear:
                // setText("") fires the phone watcher, which may set the plain round icon; the
                // circle icon set next then overrides it, so it is always the final image.
                editCellNumberInputLogin.setText("");
                imageNumClear.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_icon));
                break;
            case R.id.image_pass_clear:
                editPasswordInputLogin.setText("");
                imagePassClear.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_icon));
                break;
        }

    }


    /**
     * loginname is updated here so that onSuccess saves exactly the number that was sent. The
     * space-stripped phone and the password's MD5 are added to the map from
     * RequestParams.getRequestParams.
     */
    private void postLogin() {
        postMode = 1;
        // Example: "138 0013 8000" in the field is stored and sent as "13800138000".
        loginname = editCellNumberInputLogin.getText().toString().replaceAll(" ", "");

        Map<String, String> map;
        map = RequestParams.getRequestParams(this);
        map.put("phone", loginname);
        map.put("password", StringFormat.md5(editPasswordInputLogin.getText().toString()));

        // The answer comes back later through onSuccess or showMsg, not as a return value.
        presenter.doPost(map, "service/base/api/m.member.login.php");
    }


    @Override
    protected void onPause() {
        // A running task is cancelled and its reference dropped when the screen is paused, so a
        // later resume does not reuse it.
        if (asyncTaskUtil != null) {
            asyncTaskUtil.cancel();
            asyncTaskUtil = null;
        }
        super.onPause();
    }


    @Override
    public void onSuccess(BaseModel model) {
        // The model is turned back into JSON by CommonUtil.getObjectStr and parsed as LoginBean,
        // whose data object supplies the token and member id.
        Gson gson = new Gson();
        CommonUtil commonUtil = new CommonUtil();
        //调用登陆返回头和userID
        String tokenid = gson.fromJson(commonUtil.getObjectStr(gson, model), LoginBean.class).getData().getTokenid();
        String userID = gson.fromJson(commonUtil.getObjectStr(gson, model), LoginBean.class).getData().getMemberid();

        // The event carries the member id itself and is posted before the userInfo values below
        // are saved.
        EventBus.getDefault().post(new MessageIsLogin(userID));

        SharedPreferencesUtils.saveString(LoginActivity.this, "userInfo", "tokenid", tokenid);
        SharedPreferencesUtils.saveString(LoginActivity.this, "userInfo", "memberId", userID);
        SharedPreferencesUtils.saveBoolean(LoginActivity.this, "userInfo", "isLogin", true);

        //保存登陆成功后的用户名
        SharedPreferencesUtils.saveString(LoginActivity.this, "allInfo", "loginName", loginname);
        // userphone is read from the field again with spaces removed, apart from the loginName
        // copy kept in allInfo.
        SharedPreferencesUtils.saveString(LoginActivity.this, "userInfo", "userphone", editCellNumberInputLogin.getText().toString().replaceAll(" ", ""));
        // RESULT_OK tells the caller the login succeeded; the back and close paths set
        // RESULT_CANCELED instead.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showMsg(int code, String msg) {
        // Shows the server message when there is one; otherwise it shows the bare code, e.g. code
        // 500 with an empty message shows "500".
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(code));

        }
    }

}
