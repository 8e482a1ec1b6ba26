/*
 * One screen that works in two modes, chosen by comparing the "title" intent extra with two fixed
 * titles. In nickname mode (tag 1) it shows an editor prefilled from the "nick" extra and posts
 * the trimmed nickname to the member-update endpoint. On success it returns the nickname to the
 * caller with result code 1. In phone mode (tag 2) it shows the current number from "num" and
 * opens ModifyPhoneActivity. Replies arrive through onSuccess and showMsg, and tag decides which
 * branch of each one runs.
 */
package com.elvevex.tonghui.ui.activitys.personal_setting;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.KeybordUtils;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.util.Map;

/***
 * 主题: 修改昵称、手机号码
 */
public class PersonalModifyActivity extends BaseFullScreenActivity implements AppView {

    @BindView(R.id.edit_modify_name)
    EditText editModifyName;
    @BindView(R.id.image_nickName_clear)
    ImageView imageNickNameClear;
    @BindView(R.id.line_nickName_clear)
    LinearLayout lineNickNameClear;
    @BindView(R.id.line_modify_nick)
    LinearLayout lineModifyNick;
    @BindView(R.id.text_your_num)
    TextView textYourNum;
    @BindView(R.id.btn_modify_num)
    Button btnModifyNum;
    @BindView(R.id.btn_modify_num_new)
    Button btn_modify_num_new;
    @BindView(R.id.line_modify_num)
    LinearLayout lineModifyNum;
    @BindView(R.id.text_nickname_type)
    TextView textNicknameType;
    EditText textSelectPerName;
    EditText textSelectPerNameInfo;
    EditText textSelectPerPho;

    /**
     * -1 until initView matches a title, then 1 for nickname or 2 for phone. Other branches also
     * test for 3.
     */
    private int tag = -1;
    /**
     * The nickname supplied by the caller, used only to prefill the editor.
     */
    private String nick = "";
    private String name = "";
    /**
     * Filled from textSelectPerName in postInfo and sent under the "tag" key.
     */
    private String postnickname = "";
    /**
     * The trimmed nickname. onClick sets it before posting, and onSuccess reads it to return the
     * result.
     */
    private String nickname = "";
    private Intent intent;
    private AppPresenter<PersonalModifyActivity> presenter;
    /**
     * Sent under the "licensevalidto" key by postUpDate when tag is 2.
     */
    private String phone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_modify_2;
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        presenter = new AppPresenter<>(this, this);
        // The caller must supply "title". Here it becomes the app bar text, and the equals calls
        // below throw if it is absent.
        setAppBarTitle(getIntent().getStringExtra("title"));
        setAppBarStyle(AppBarStyle.GRAY_F7F7FB);
        if (getIntent().getStringExtra("title").equals("修改昵称")) {
            tag = 1;
            findViewById(R.id.ViewStub_Common_modify_nickName).setVisibility(View.VISIBLE);
            btn_modify_num_new.setVisibility(View.VISIBLE);
            btn_modify_num_new.setText(R.string.save);
            textNicknameType.setVisibility(View.VISIBLE);
            nick = getIntent().getStringExtra("nick");
            if (!TextUtils.isEmpty(nick)) {
                editModifyName.setText(nick);
                // Puts the cursor after the prefilled text, at offset 3 for a three-character
                // nickname.
                editModifyName.setSelection(nick.length());
                // A non-empty nickname shows the clear icon; otherwise the round placeholder shape
                // is shown.
                imageNickNameClear.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cicle_clear_icon));
            } else {
                imageNickNameClear.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shape_round_bb));
            }
            // The save button gets this listener only in nickname mode. In phone mode only
            // btnModifyNum is wired below.
            btn_modify_num_new.setOnClickListener(this);
        } else if (getIntent().getStringExtra("title").equals("修改手机号码")) {
            tag = 2;
            lineModifyNum.setVisibility(View.VISIBLE);
            textYourNum.setText("您的手机号：" + getIntent().getStringExtra("num"));
            btnModifyNum.setOnClickListener(this);
        }
        editModifyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are ignored, so a field holding only "   " counts as empty and shows the
                // placeholder.
                if (!TextUtils.isEmpty(editModifyName.getText().toString().replace(" ", ""))) {
                    imageNickNameClear.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cicle_clear_icon));
                } else {
                    imageNickNameClear.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shape_round_bb));
                }
            }
        });
        imageNickNameClear.setOnClickListener(this);
        lineModifyNick.setOnClickListener(this);
    }

    @Override
    protected void initListening() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.image_nickName_clear:
                editModifyName.setText("");
                break;
            case R.id.btn_modify_num:
                // Phone mode sends no request here; it only opens the new-number screen.
                startActivity(new Intent(this, ModifyPhoneActivity.class));
                break;
            case R.id.btn_modify_num_new:
                if (tag == 1) {
                    // Spaces are removed throughout, so "my nick" is saved as "mynick". An
                    // all-space entry is rejected as empty.
                    nickname = editModifyName.getText().toString().replace(" ", "");
                    if (TextUtils.isEmpty(nickname)) {
                        ToastUtil.showToast("请输入您的昵称");
                        return;
                    }
                    postUpDate();
                }
                break;
            // Repeats the nickname save of the button for tag 1, and adds a passenger-details path
            // for tag 3.
            case R.id.text_test_right:
                if (tag == 1) {
                    nickname = editModifyName.getText().toString().replace(" ", "");
                    if (TextUtils.isEmpty(nickname)) {
                        ToastUtil.showToast("请输入您的昵称");
                        return;
                    }
                    postUpDate();
                }
                if (tag == 3) {
                    if (TextUtils.isEmpty(textSelectPerNameInfo.getText().toString())) {
                        Toast.makeText(this, "请填写乘车人姓名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(textSelectPerPho.getText().toString())) {
                        Toast.makeText(this, "请填写乘车人手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    postInfo();
                }
                break;
            case R.id.line_modify_nick:
                // Tapping the surrounding area closes the keyboard for the editor.
                KeybordUtils.closeKeybord(editModifyName, this);
                break;
        }
    }

    //提交乘车人资料
    private void postInfo() {
        // Starts from the shared RequestParams map. memberid and updateuserid both take memberId
        // from the "userInfo" preferences, or an empty string if it is absent.
        postnickname = textSelectPerName.getText().toString();
        Map<String, String> map = RequestParams.getRequestParams(this);
        map.put("memberid", SharedPreferencesUtils.getString(this,
                "userInfo", "memberId", ""));
        map.put("name", textSelectPerNameInfo.getText().toString());
        map.put("phone", textSelectPerPho.getText().toString());
        map.put("tag", postnickname);
        map.put("updateuserid", SharedPreferencesUtils.getString(this,
                "userInfo", "memberId", ""));
        presenter.doPost(map, "service/base/api/m.member.passenger.add.php");
    }

    //提交修改的会员资料
    private void postUpDate() {
        // Only the field matching tag is added. The stored "userupdatetime" is sent as
        // oldupdatetime together with the member id.
        Map<String, String> map = RequestParams.getRequestParams(this);
        if (tag == 1) {
            map.put("nickname", nickname);
        }
        if (tag == 2) {
            map.put("licensevalidto", phone);
        }
        map.put("oldupdatetime", SharedPreferencesUtils.getString(this,
                "userInfo", "userupdatetime", ""));
        map.put("memberid", SharedPreferencesUtils.getString(this,
                "userInfo", "memberId", ""));
        map.put("updateuserid", SharedPreferencesUtils.getString(this,
                "userInfo", "memberId", ""));
        presenter.doPost(map, "service/base/api/m.member.update.php");
    }

    @Override
    public void onSuccess(BaseModel bean) {
        // Only nickname mode reacts. It puts "nick" into the result when the nickname is
        // non-empty, returns result code 1 and finishes; any other mode stays open.
        intent = new Intent();
        if (tag == 1) {
            if (!TextUtils.isEmpty(nickname)) {
                intent.putExtra("nick", nickname);
            }
            setResult(1, intent);
            finish();
        }
    }

    @Override
    public void showMsg(int status, String ret) {
        if (!TextUtils.isEmpty(ret)) {
            // Status 5 with a message opens LoginVerActivity instead of showing the message,
            // unless tag is 3. An empty message shows the raw status number.
            if (status == 5 && tag != 3) {
                ActivityUtil.getInstance().onNext(PersonalModifyActivity.this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(ret);
            }
        } else {
            ToastUtil.showToast(String.valueOf(status));
        }
    }
}
