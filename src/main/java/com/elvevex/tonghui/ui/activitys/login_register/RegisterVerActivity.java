/*
 * Verifies a four-digit SMS code for the phone number passed in the Intent. For tags 1 and 2 a
 * successful check opens RegisterPassActivity; for tag 3 it unlocks a button that posts a member
 * phone update. Four single-character boxes move focus forward as each is filled and backward on
 * delete, and once all four hold text, check() posts the joined code to the verify endpoint. Each
 * request sets the shared postMode field before calling the presenter, and onSuccess switches on
 * that field to decide which response it is handling. The tag, read once in initView, picks both
 * the screen variant and the step after verification.
 */
package com.elvevex.tonghui.ui.activitys.login_register;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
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
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.personal_setting.ModifyPhoneActivity;
import com.elvevex.tonghui.ui.activitys.personal_setting.PersonalModifyActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.AsyncTaskUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.KeybordUtils;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.util.Map;

/**
 *验证码
 */

public class RegisterVerActivity extends BaseFullScreenActivity implements AppView,View.OnClickListener {
    @BindView(R.id.text_num_show)
    TextView textNumShow;
    @BindView(R.id.text_register_ver_get)
    TextView textRegisterVerGet;
    @BindView(R.id.edit_regi_ver_1)
    EditText editRegiVer1;
    @BindView(R.id.edit_regi_ver_2)
    EditText editRegiVer2;
    @BindView(R.id.edit_regi_ver_3)
    EditText editRegiVer3;
    @BindView(R.id.edit_regi_ver_4)
    EditText editRegiVer4;
    @BindView(R.id.tv_regit_title)
    TextView tv_regit_title;
    @BindView(R.id.line_register_ver)
    LinearLayout lineRegisterVer;
    @BindView(R.id.btn_register_reset)
    Button btnRegisterReset;
    /**
     * Read from the "num" extra, shown on screen, sent with every request and forwarded to
     * RegisterPassActivity as "phone".
     */
    private String num;//手机号
    /**
     * The default of 1 is overwritten in initView by the "tag" extra, or by -1 when the extra is
     * absent; with -1, setinitView matches no case, so no title or button is shown and the input
     * listeners are never attached.
     */
    private int tag=1;//请求页面标记
    /**
     * Values used here are 1 for code check, 3 for code send and 6 for member update; after a send
     * succeeds it is set back to tag.
     */
    private int postMode=1;//post的标记
    private boolean isCount=true;//是否启动验证码计时
    private AsyncTaskUtil asyncTaskUtil;//短信验证码时计时
    private String phone = "";//更改后的手机号
    private AppPresenter presenter;//p层
    @BindView(R.id.img_app_bar_left) ImageView img_app_bar_left;//返回
    /**
     * Becomes true only after a check succeeds on the tag 3 screen, and the reset button will not
     * post the update until then.
     */
    private boolean btnOnClick=false;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_register;
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }


    @Override
    protected void initView() {
        // Hiding that section and showing lineRegisterVer leaves only the code-entry part of the
        // shared layout visible.
        findViewById(R.id.old_register_content).setVisibility(View.GONE); // activity_register also holds login/RegisterActivity's screen
        lineRegisterVer.setVisibility(View.VISIBLE);
        // Must be read before setinitView, which switches on it.
        tag = getIntent().getIntExtra("tag",-1);
        num = getIntent().getStringExtra("num");
        if (isCount){
            // Built around the get-code label; onPause cancels whatever instance this field holds,
            // and each send request in onClick replaces it.
            asyncTaskUtil = new AsyncTaskUtil(this,textRegisterVerGet);
        }
        textNumShow.setText(num);
        setinitView();
        // Must exist before any click or text change reaches doPost.
        presenter=new AppPresenter(this,this);
        // Tapping this area closes the keyboard for all four boxes, as handled in onClick.
        findViewById(R.id.viewStub_common_register).setOnClickListener(this);
        textRegisterVerGet.setOnClickListener(this);
        img_app_bar_left.setOnClickListener(this);
    }



    @Override
    protected void initListening() {
    }

    /**
     * Tags 1 and 2 show a title line, while tag 3 sets the app bar title and shows the reset
     * button with this activity as its listener. All three cases attach the code-input listeners.
     */
    private void setinitView(){
        postMode = tag;
        //根据tag区别请求页面
        switch (tag){
            case 1:
                tv_regit_title.setVisibility(View.VISIBLE);
                tv_regit_title.setText("输入4位验证码");
                setEdit();
                break;
            case 2:
                tv_regit_title.setVisibility(View.VISIBLE);
                tv_regit_title.setText(R.string.forget_pass_tip);
                setEdit();
                break;
            case 3:
                setAppBarTitle(R.string.modify_num_title);
                btnRegisterReset.setVisibility(View.VISIBLE);
                btnRegisterReset.setText(R.string.modify_num_title);
                btnRegisterReset.setOnClickListener(this);
                setEdit();
                break;
        }

    }

    //验证码监听输入
    private void setEdit() {
        // Each of boxes 1 to 3 moves focus to the next box once it has a non-space character and
        // some box is still empty. When all four are non-empty, any change in any box calls
        // check(), so editing a filled box sends another verify request. For example, typing 1, 2
        // and 3 moves focus from box 1 to 2 to 3 to 4, and typing 4 triggers check with "1234".
        editRegiVer1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are stripped only for this emptiness test, and check() joins the raw
                // text.
                if (TextUtils.isEmpty(editRegiVer4.getText().toString().replace(" ","")) || TextUtils.isEmpty(editRegiVer3.getText().toString().replace(" ","")) || TextUtils.isEmpty(editRegiVer2.getText().toString().replace(" ","")) || TextUtils.isEmpty(editRegiVer1.getText().toString().replace(" ",""))) {
                    if (!TextUtils.isEmpty(editRegiVer1.getText().toString().replace(" ",""))){
                        editRegiVer2.setFocusable(true);
                        editRegiVer2.setFocusableInTouchMode(true);
                        editRegiVer2.requestFocus();
                        // Placing the cursor at the end makes the next keystroke append after any
                        // existing character.
                        editRegiVer2.setSelection(editRegiVer2.getText().toString().length());
                    }

                } else {
                    check();
                }
            }
        });
        editRegiVer2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(editRegiVer4.getText().toString().replace(" ","")) || TextUtils.isEmpty(editRegiVer3.getText().toString().replace(" ","")) || TextUtils.isEmpty(editRegiVer2.getText().toString().replace(" ","")) || TextUtils.isEmpty(editRegiVer1.getText().toString().replace(" ",""))) {
                    if (!TextUtils.isEmpty(editRegiVer2.getText().toString().replace(" ",""))){
                        editRegiVer3.setFocusable(true);
                        editRegiVer3.setFocusableInTouchMode(true);
                        editRegiVer3.requestFocus();
                        editRegiVer3.setSelection(editRegiVer3.getText().toString().length());
                    }

                } else {
                    check();
                }
            }
        });
        editRegiVer3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(editRegiVer4.getText().toString().replace(" ","")) || TextUtils.isEmpty(editRegiVer3.getText().toString().replace(" ","")) || TextUtils.isEmpty(editRegiVer2.getText().toString().replace(" ","")) || TextUtils.isEmpty(editRegiVer1.getText().toString().replace(" ",""))) {
                    if (!TextUtils.isEmpty(editRegiVer3.getText().toString().replace(" ",""))){
                        editRegiVer4.setFocusable(true);
                        editRegiVer4.setFocusableInTouchMode(true);
                        editRegiVer4.requestFocus();
                        editRegiVer4.setSelection(editRegiVer4.getText().toString().length());
                    }

                } else {
                    check();
                }
            }
        });
        editRegiVer4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The last box has no next box to focus, so while any box is empty it does
                // nothing.
                if (TextUtils.isEmpty(editRegiVer4.getText().toString().replace(" ","")) || TextUtils.isEmpty(editRegiVer3.getText().toString().replace(" ","")) || TextUtils.isEmpty(editRegiVer2.getText().toString().replace(" ","")) || TextUtils.isEmpty(editRegiVer1.getText().toString().replace(" ",""))) {

                } else {
                    check();
                }
            }
        });



        // Pressing delete on an empty box steps focus back to the previous box with the cursor at
        // its end. Returning false lets the key event continue, so delete in a non-empty box still
        // removes its character. Box 1 has no such listener.
        editRegiVer2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(editRegiVer2.getText().toString())) {
                    editRegiVer1.requestFocus();
                    if (editRegiVer1.getText() != null) {
                        editRegiVer1.setSelection(editRegiVer1.getText().toString().length());
                    }

                }
                return false;
            }
        });

        editRegiVer3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(editRegiVer3.getText().toString())) {
                    editRegiVer2.requestFocus();
                    if (editRegiVer2.getText() != null) {
                        editRegiVer2.setSelection(editRegiVer2.getText().toString().length());
                    }

                }
                return false;
            }
        });
        editRegiVer4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(editRegiVer4.getText().toString())) {
                    editRegiVer3.requestFocus();
                    if (editRegiVer3.getText() != null) {
                        editRegiVer3.setSelection(editRegiVer3.getText().toString().length());
                    }

                }
                return false;
            }
        });




    }


    /**
     * 检查
     */
    private void check() {
        // Boxes holding "1", "2", "3" and "4" produce "1234".
        String verifycode = editRegiVer1.getText().toString() + editRegiVer2.getText().toString() + editRegiVer3.getText().toString() + editRegiVer4.getText().toString();
        Map<String, String> params = RequestParams.getRequestParams(this);
        params.put("phone", num);
        params.put("verifycode", verifycode);
        // Set right before posting so that onSuccess treats the response as a code check, whatever
        // request ran before.
        postMode = 1;
        presenter.doPost(params,"service/base/api/m.verifycode.check.php");
    }

    @Override
    protected void onPause() {
        super.onPause();
        asyncTaskUtil.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the get-code label each time the screen returns to the foreground, after
        // onPause has cancelled the current task.
        textRegisterVerGet.setText(R.string.verification_code_get);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_register_ver_get:
                // Requesting a new code sets postMode to 3 and creates a fresh AsyncTaskUtil on
                // the same label; the send response only shows a toast and restores postMode to
                // tag.
                Map<String, String> params = RequestParams.getRequestParams(this);
                params.put("phone", num);
                postMode=3;
                presenter.doPost(params,"service/base/api/m.verifycode.send.php");
                asyncTaskUtil = new AsyncTaskUtil(this,textRegisterVerGet);
                break;
            case R.id.viewStub_common_register:
                KeybordUtils.closeKeybord(editRegiVer1,this);
                KeybordUtils.closeKeybord(editRegiVer2,this);
                KeybordUtils.closeKeybord(editRegiVer3,this);
                KeybordUtils.closeKeybord(editRegiVer4,this);
                break;
            // Both back ids end the screen the same way.
            case R.id.im_toolbar_back:
                finish();
                break;
            case R.id.img_app_bar_left:
                finish();
                break;
            // This button is only wired on the tag 3 screen. Until a check success sets
            // btnOnClick, it just shows a toast asking for a correct code; afterwards the verified
            // number is copied into phone and the update is posted.
            case R.id.btn_register_reset:
                if (!btnOnClick){
                    ToastUtil.showToast("请输入正确的验证码");
                }else {
                    phone = num;
                    postUpDate();
                }

                break;
        }
    }

    /**
     * 修改手机
     */
    private void postUpDate() {
        // Marks the response for case 6 in onSuccess.
        postMode = 6;
        Map<String, String> params = RequestParams.getRequestParams(this);
        // Each value comes from the "userInfo" preferences with an empty-string default, and
        // memberId is sent as both memberid and updateuserid.
        params.put("oldupdatetime", SharedPreferencesUtils.getString(this, "userInfo", "userupdatetime", ""));
        params.put("phone", phone);
        params.put("memberid", SharedPreferencesUtils.getString(getApplicationContext(), "userInfo", "memberId", ""));
        params.put("updateuserid", SharedPreferencesUtils.getString(getApplicationContext(), "userInfo", "memberId", ""));
        presenter.doPost(params,"service/base/api/m.member.update.php");
    }

    /**
     * Routes by postMode, which the last request set, rather than by reading the model.
     */
    @Override
    public void onSuccess(BaseModel model) {
        Gson gson =new Gson();
        CommonUtil util = new CommonUtil();
        switch (postMode){
            case 1:
                // Tag 3 stays on this screen and waits for the reset button, while other tags move
                // on to RegisterPassActivity carrying tag, phone and the same four-box code.
                if (tag == 3){
                    ToastUtil.showToast("验证码验证成功");
                    btnOnClick = true;
                }else {
                    Intent intent = new Intent(this, RegisterPassActivity.class);
                    intent.putExtra("tag",tag);
                    intent.putExtra("phone",num);
                    intent.putExtra("verifycode",editRegiVer1.getText().toString() + editRegiVer2.getText().toString() + editRegiVer3.getText().toString() + editRegiVer4.getText().toString());
                    startActivity(intent);
                }
                break;
            case 3:
                ToastUtil.showToast("验证码获取成功");
                // Returns postMode to the screen's tag value after a send.
                postMode=tag;
                break;
            case 6:
                // After the phone update succeeds, asks ActivityManager to close each listed
                // screen of the flow, then finishes this one.
                ActivityManager.getInstance().finishSingleActivityByClass(PersonalModifyActivity.class);
                ActivityManager.getInstance().finishSingleActivityByClass(RegisterPassActivity.class);
                ActivityManager.getInstance().finishSingleActivityByClass(RegisterActivity.class);
                ActivityManager.getInstance().finishSingleActivityByClass(ModifyPhoneActivity.class);
                finish();
                break;
        }

    }

    @Override
    public void showMsg(int code, String msg) {
        // Falls back to the numeric code as text, so code 500 with an empty msg shows "500".
        if (!TextUtils.isEmpty(msg)){
            ToastUtil.showToast(msg);
        }else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }
}
