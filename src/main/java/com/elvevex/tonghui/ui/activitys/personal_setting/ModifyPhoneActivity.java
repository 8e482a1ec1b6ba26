/*
 * A screen for entering a new phone number. The number is checked locally and then sent to a
 * phone-check endpoint. If the server replies with status 4 and an empty message, a second request
 * asks for a verification code, and when that request succeeds the screen opens
 * RegisterVerActivity with the number. postMode records which of the two requests is outstanding,
 * so that the AppView callbacks onSuccess and showMsg can tell their replies apart.
 */
package com.elvevex.tonghui.ui.activitys.personal_setting;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.RegisterVerActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.util.HashMap;
import java.util.Map;

/***
 * 描述:修改手机号
 */
public class ModifyPhoneActivity extends BaseFullScreenActivity implements AppView {

    /**
     * Holds the new phone number. Every read strips spaces before the number is validated, sent or
     * passed on.
     */
    @BindView(R.id.edit_modify_name)
    EditText editModifyName;
    /**
     * Shows the clear drawable only while the field has text, and empties the field when clicked.
     */
    @BindView(R.id.image_nickName_clear)
    ImageView imageNickNameClear;
    @BindView(R.id.line_nickName_clear)
    LinearLayout lineNickNameClear;
    @BindView(R.id.text_nickname_type)
    TextView textNicknameType;
    /**
     * Hidden by default in the layout and made visible in initView. A click starts the phone-check
     * request.
     */
    @BindView(R.id.btn_modify_num_new)
    Button btnModifyNumNew;
    @BindView(R.id.line_modify_nick)
    LinearLayout lineModifyNick;
    private AppPresenter<ModifyPhoneActivity> presenter;
    /**
     * -1 before any request, 1 while the phone check is pending, and 2 once the code-send request
     * has been posted.
     */
    private int postMode = -1;//发送类型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        setAppBarTitle(R.string.modify_num_new_tip);
        setAppBarStyle(AppBarStyle.GRAY_F7F7FB);
        editModifyName.setHint(R.string.new_num_input);
        // Switches the field to the phone keypad, which fits the number it now holds.
        editModifyName.setInputType(InputType.TYPE_CLASS_PHONE);
        btnModifyNumNew.setVisibility(View.VISIBLE);
        // Created here so that it exists before any click reaches onClick, which posts through it.
        presenter = new AppPresenter<>(this, this);
        editModifyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text shows the clear icon. Empty text sets a null drawable, so the
                // icon disappears while its click listener stays attached.
                if (!TextUtils.isEmpty(editModifyName.getText().toString())) {
                    imageNickNameClear.setImageDrawable(getResources().getDrawable(
                            R.drawable.clear));
                } else {
                    imageNickNameClear.setImageDrawable(null);
                }
            }
        });
    }

    @Override
    protected void initListening() {
        // Both views share the base class's CLICK_PROXY, and onClick below handles their ids.
        imageNickNameClear.setOnClickListener(CLICK_PROXY);
        btnModifyNumNew.setOnClickListener(CLICK_PROXY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands this activity to ActivityManager.killActivity once the base teardown has run.
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.image_nickName_clear:
                editModifyName.setText("");
                break;
            case R.id.btn_modify_num_new:
                // An empty field shows a toast asking for a phone number and returns, so postMode
                // is left unchanged.
                if (TextUtils.isEmpty(editModifyName.getText().toString())) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                }
                // Spaces are removed before validation, so "138 0000 0000" is checked as
                // "13800000000".
                if (!StringFormat.validatePhoneNumber(editModifyName.getText().toString().replaceAll(" ", ""))) {
                    ToastUtil.showToast("请输入合法的手机号");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("phone", editModifyName.getText().toString().replaceAll(" ", ""));
                // Set before posting so that the reply is read as the answer to the phone check.
                postMode = 1;
                presenter.doPost(map, "service/base/api/m.phone.check.php");
                break;
        }
    }

    @Override
    public void onSuccess(BaseModel bean) {
        // Only a success while postMode is 2 (the code send) moves on; a success from the phone
        // check does nothing here.
        if (postMode == 2) {

            Intent intent = new Intent(this, RegisterVerActivity.class);
            // Passes tag 3 and the space-stripped number to the verification screen.
            intent.putExtra("tag", 3);
            intent.putExtra("num", editModifyName.getText().toString().replace(" ", ""));
            startActivity(intent);
        }
    }

    @Override
    public void showMsg(int status, String ret) {
        // Any non-empty message from the server is shown as it is, whatever postMode holds.
        if (!TextUtils.isEmpty(ret)) {
            ToastUtil.showToast(ret);
        } else {
            if (postMode == 1) {
                // With an empty message during the check, status 14 and status 11 show fixed
                // toasts, status 4 chains the code send, and any other status shows nothing.
                if (status == 14) {
                    ToastUtil.showToast("您输入的手机号已注册");
                } else if (status == 11) {
                    ToastUtil.showToast("您输入的手机号格式错误");
                } else if (status == 4) {
                    // Switched to 2 before posting, so that the next onSuccess opens the
                    // verification screen. The number is read from the field again, without its
                    // spaces.
                    postMode = 2;
                    Map<String, String> map = new HashMap<>();
                    map.put("phone", editModifyName.getText().toString().replaceAll(" ", ""));
                    presenter.doPost(map, "service/base/api/m.verifycode.send.php");
                }
            } else {
                // Outside the check step, an empty message falls back to a toast of the raw status
                // number.
                ToastUtil.showToast(String.valueOf(status));
            }
        }
    }
}
