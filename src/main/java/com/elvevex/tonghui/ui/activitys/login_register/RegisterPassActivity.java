/*
 * Runs the password step shared by four flows, chosen by the intent's "tag" extra: 1 registers a
 * new member, 2 resets a forgotten password, 3 changes the login password and 4 logs in directly.
 * initView reads phone and verifycode from the intent, and setinitView shows the views that mode
 * needs. The submit button validates the input and posts an MD5-hashed password through
 * AppPresenter to a service endpoint. Responses arrive in onSuccess, which switches on tag again;
 * a successful registration calls giIntoLogin, which sets tag to 4 and posts a login, so the
 * second response is handled as a login that stores the session and closes the earlier screens.
 */
package com.elvevex.tonghui.ui.activitys.login_register;

import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.InputType;
import android.text.Spanned;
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
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.event.MessageIsLogin;
import com.elvevex.tonghui.model.entity.BaseDateInfo;
import com.elvevex.tonghui.model.entity.LoginBean;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.WXWebActivity2;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.AsyncTaskUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.KeybordUtils;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.SpanForTextViewUtil;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*
* 设置密码页面
* 1 注册设置密码    2 重置密码    3 修改登录密码    4 注册成功后登录
* */
public class RegisterPassActivity extends BaseFullScreenActivity implements AppView,View.OnClickListener {
    @BindView(R.id.edit_remm_set_input)
    EditText editRemmSetInput;
    @BindView(R.id.edit_pass_set_input)
    EditText editPassSetInput;
    @BindView(R.id.image_regi_pass_set_clear)
    ImageView imageRegiPassSetClear;
    @BindView(R.id.line_register_remm)
    LinearLayout lineRegisterRemm;
    @BindView(R.id.tv_regit_title)
    TextView tv_regit_title;
    @BindView(R.id.view_line_pass_reg)
    View view_line_pass_reg;
    @BindView(R.id.rela_pass)
    RelativeLayout rela_pass;
    @BindView(R.id.line_register_pass)
    LinearLayout lineRegisterPass;
    @BindView(R.id.btn_register_reset)
    Button btnRegisterReset;
    @BindView(R.id.image_register_cla)
    ImageView image_register_cla;
    @BindView(R.id.text_register_clause)
    TextView textRegisterClause;
    @BindView(R.id.line_register_clause)
    LinearLayout lineRegisterClause;
    @BindView(R.id.img_app_bar_left)
    ImageView img_app_bar_left;
    /**
     * Current mode, 1 to 4. initView overwrites it from the intent, and giIntoLogin sets it to 4
     * before posting, so onSuccess can tell which request the response belongs to.
     */
    private int tag = 1;
    private int postMode = 1;
    private AppPresenter presenter;
    private AsyncTaskUtil asyncTaskUtil;
    /**
     * phone and verifycode come from the intent extras; refereephone is read from the referrer
     * field on each submit and stays "" when that field is empty.
     */
    private String phone,verifycode,refereephone = "";
    /**
     * Starts true, so the terms check on submit passes unless the user has unticked the circle.
     */
    private boolean isAgree = true;
    /**
     * False means the password is masked; each tap on the eye icon flips it.
     */
    private boolean isShow = false;

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(RegisterPassActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected void initView() {
        findViewById(R.id.old_register_content).setVisibility(View.GONE); // activity_register also holds login/RegisterActivity's screen
        lineRegisterPass.setVisibility(View.VISIBLE);
        btnRegisterReset.setVisibility(View.VISIBLE);
        // Becomes -1 when the extra is missing; then no case in setinitView or in the submit
        // branch matches, so no request is sent and submit only closes the keyboard.
        tag=getIntent().getIntExtra("tag",-1);
        phone = getIntent().getStringExtra("phone");
        verifycode = getIntent().getStringExtra("verifycode");
        // Must run after tag is read, because it switches on tag to decide which views to show.
        setinitView();
        btnRegisterReset.setHint(R.string.finish);
        presenter = new AppPresenter(this, this);
        btnRegisterReset.setOnClickListener(this);
        image_register_cla.setOnClickListener(this);
        findViewById(R.id.viewStub_common_register).setOnClickListener(this);
        editPassSetInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        imageRegiPassSetClear.setOnClickListener(this);
        img_app_bar_left.setOnClickListener(this);
    }

    private void setinitView() {
        postMode = tag;
        switch (tag){
            case 1:
                rela_pass.setBackground(null);
                view_line_pass_reg.setVisibility(View.VISIBLE);
                lineRegisterClause.setVisibility(View.VISIBLE);
                lineRegisterRemm.setVisibility(View.VISIBLE);
                tv_regit_title.setVisibility(View.VISIBLE);
                tv_regit_title.setText(R.string.password_build);
                textRegisterClause.setOnClickListener(this);
                // Colours only the second string gold: the span starts at the length of
                // register_clause and ends at the combined length, so with lengths 6 and 8 it
                // covers characters 6 to 14.
                new SpanForTextViewUtil(this, textRegisterClause).setSpanForTextView(getString(R.string.register_clause) + getString(R.string.register_clause_1),
                        getString(R.string.register_clause).length(),
                        (getString(R.string.register_clause) + getString(R.string.register_clause_1)).length(),
                        getResources().getColor(R.color.gold_ccba), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                lineRegisterClause.setVisibility(View.GONE);
                setAppBarTitle(R.string.password_build);
                break;
            case 3:
                lineRegisterClause.setVisibility(View.GONE);
                btnRegisterReset.setHint(R.string.finish);
                setAppBarTitle(R.string.password_build);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(RegisterPassActivity.this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_register_reset:
                // The referrer number is optional: an empty field passes, but a non-empty one must
                // validate once spaces are removed, so "138 0000 0000" is checked as
                // "13800000000".
                if (!TextUtils.isEmpty(editRemmSetInput.getText().toString()) && !StringFormat.validatePhoneNumber(editRemmSetInput.getText().toString().replaceAll(" ", ""))) {
                    ToastUtil.showToast("请输入合法的手机号");
                    return;
                }
                refereephone = editRemmSetInput.getText().toString().replace(" ","");
                if (TextUtils.isEmpty(editPassSetInput.getText().toString())) {
                    ToastUtil.showToast("请输入密码");
                    return;
                }
                // Only reachable when the password is non-empty; the terms box is checked last.
                if (!isAgree) {
                    ToastUtil.showToast("请勾选注册条款");
                    return;
                }
                // Modes 1 to 3 start from the shared base parameters and add their own fields;
                // mode 4 builds its own map in giIntoLogin.
                Map<String, String> requestParams = RequestParams.getRequestParams(RegisterPassActivity.this);
                // Registration sends the hashed password, the code and phone from the intent, and
                // the referrer number, which may be "".
                if (tag == 1) {
                    requestParams.put("password", StringFormat.md5(editPassSetInput.getText().toString()));
                    requestParams.put("verifycode", verifycode);
                    requestParams.put("phone", phone);
                    requestParams.put("refereephone", refereephone);
                    presenter.doPost(requestParams, "service/base/api/m.member.register.php");
                } else if (tag == 2) {
                    requestParams.put("newpwd", StringFormat.md5(editPassSetInput.getText().toString()));
                    requestParams.put("phone", phone);
                    requestParams.put("verifycode", verifycode);
                    presenter.doPost(requestParams, "service/base/api/m.member.resetpwd.php");
                } else  if (tag == 3){
                    requestParams.put("newpwd", StringFormat.md5(editPassSetInput.getText().toString()));
                    // The member id comes from the "userInfo" preferences, "" if none was saved.
                    requestParams.put("memberid", SharedPreferencesUtils.getString(RegisterPassActivity.this, "userInfo", "memberId", ""));
                    presenter.doPost(requestParams, "service/base/api/m.member.changepwd.php");
                } else if (tag == 4) {
                    giIntoLogin();
                }
                // Runs after any submit that passed validation, whether or not a request was sent.
                KeybordUtils.closeKeybord(editPassSetInput, this);
                break;
            case R.id.viewStub_common_register:   //点击空白区域关闭软键盘
                KeybordUtils.closeKeybord(editPassSetInput, this);
                break;
            case R.id.image_regi_pass_set_clear:
                isShow = !isShow;
                if(isShow){
                    // Plain text shows the password; the else branch adds the password variation
                    // to mask it again.
                    editPassSetInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    // Moves the cursor back to the end after the input type changes, so typing
                    // continues at the end of the text.
                    editPassSetInput.setSelection(editPassSetInput.getText().toString().length());
                    imageRegiPassSetClear.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.close_image_icon));
                }else {
                    editPassSetInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    editPassSetInput.setSelection(editPassSetInput.getText().toString().length());
                    imageRegiPassSetClear.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.show_icon));
                }

                break;
            case R.id.image_register_cla:
                // The icon always mirrors isAgree: selected circle when agreed, empty circle
                // otherwise.
                isAgree = !isAgree;
                if (isAgree) {
                    image_register_cla.setImageDrawable(getResources().getDrawable(R.drawable.circle_select));
                } else {
                    image_register_cla.setImageDrawable(getResources().getDrawable(R.drawable.circle_no_select));
                }
                break;
            case R.id.img_app_bar_left:        //左边返回按钮
                finish();
                break;
            case R.id.text_register_clause:
                try{
                    // Opens the terms page using register_url from the cached "base_data" JSON. If
                    // the cache is missing, Gson returns null and the chained getters throw; any
                    // such exception ends in the toast instead of a crash.
                    String basedata = DataCacheMaker.get(this, "base_data");
                    BaseDateInfo mprogramScheduleBean = new Gson().fromJson(basedata, BaseDateInfo.class);
                    String register_url = mprogramScheduleBean.getData().getConfig().getRegister_url();
                    ActivityUtil.getInstance().onNext(RegisterPassActivity.this,WXWebActivity2.class,"url",register_url);
                }catch (Exception e){
                    ToastUtil.showToast("暂时无法打开协议页面");
                }
                break;
        }
    }

    @Override
    public void onSuccess(BaseModel model) {
        Gson gson = new Gson();
        CommonUtil commonUtil = new CommonUtil();
        // Switches on tag as it is now, not as it was at launch, so after a registration the login
        // response lands in case 4.
        switch (tag) {
            case 1:  //注册网络请求
                // A successful registration chains straight into logging in with the same phone
                // and password.
                giIntoLogin();
                break;
            case 2:
                // A successful reset closes the registration screens and this one, returning to
                // whatever is below them.
                intoLogin();
                break;
            case 3:
                ToastUtil.showToast("修改成功");
                // Only RegisterActivity is closed by class here, then this screen finishes.
                ActivityManager.getInstance().finishSingleActivityByClass(RegisterActivity.class);
                finish();
                break;
            case 4:
                //登录网络请求
                final String tokenid = gson.fromJson(commonUtil.getObjectStr(gson, model), LoginBean.class).getData().getTokenid();
                final String memberId = gson.fromJson(commonUtil.getObjectStr(gson, model), LoginBean.class).getData().getMemberid();
                // Announces the login with memberId, then persists tokenid, memberId and
                // isLogin=true under the "userInfo" preferences.
                EventBus.getDefault().post(new MessageIsLogin(memberId));
                //保存用户的唯一索引memberId到SharedPreferences中
                SharedPreferencesUtils.saveString(RegisterPassActivity.this, "userInfo", "tokenid", tokenid);
                SharedPreferencesUtils.saveString(RegisterPassActivity.this, "userInfo", "memberId", memberId);
                SharedPreferencesUtils.saveBoolean(RegisterPassActivity.this, "userInfo", "isLogin", true);
                // Closes every screen of the login and registration chain by class before this one
                // finishes.
                ActivityManager.getInstance().finishSingleActivityByClass(LoginVerActivity.class);
                ActivityManager.getInstance().finishSingleActivityByClass(RegisterActivity.class);
                ActivityManager.getInstance().finishSingleActivityByClass(RegisterVerActivity.class);
                finish();
                break;
            case R.id.img_app_bar_left:
                finish();
                break;
        }
    }
    private void intoLogin(){
        ActivityManager.getInstance().finishSingleActivityByClass(RegisterActivity.class);
        ActivityManager.getInstance().finishSingleActivityByClass(RegisterVerActivity.class);
        finish();
    }

    private void giIntoLogin() {
        // Unlike modes 1 to 3, this map starts empty rather than from
        // RequestParams.getRequestParams, so only phone and password are sent.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("phone", phone);
        // Set before the post so that onSuccess handles the response as a login.
        tag=4;
        requestParams.put("password", StringFormat.md5(editPassSetInput.getText().toString()));
        presenter.doPost(requestParams, "service/base/api/m.member.login.php");
    }

    @Override
    public void showMsg(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }

}
