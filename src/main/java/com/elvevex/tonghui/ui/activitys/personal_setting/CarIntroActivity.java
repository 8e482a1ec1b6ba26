/*
 * Lets the user type feedback text and post it to the feedback insert service. initView reads the
 * member number and phone from the starting intent and enables the submit button only once the
 * text has at least five characters. A tap posts the text, and the presenter answers through
 * onSuccess or showMsg, which both re-enable the button. A success for the feedback URL closes the
 * screen.
 */
package com.elvevex.tonghui.ui.activitys.personal_setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.ToastUtil;

public class CarIntroActivity extends BaseFullScreenActivity implements AppView2 {

    private AppPresenter2<CarIntroActivity> presenter;
    @BindView(R.id.edit_car_intro)
    EditText editCarIntro;
    @BindView(R.id.btn_intro_into_next)
    Button btnIntroIntoNext;
    /**
     * platformid and source are sent unchanged with every post; vipno and phone are replaced in
     * initView.
     */
    private String platformid = "4";
    private String source = "5";
    private String vipno = "";
    private String phone = "";
    private String updateuserid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_intro;
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        presenter = new AppPresenter2<>(this, this);
        setAppBarTitle("添加意见反馈");
        setAppBarStyle(AppBarStyle.GRAY_F7F7FB);
        editCarIntro.setHint(getString(R.string.add_intro_feek_tip));
        vipno = getIntent().getStringExtra("vipno");
        phone = getIntent().getStringExtra("phone");
        editCarIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Five characters is the minimum: "abcd" leaves the button disabled, "abcde"
                // enables it, and deleting back to four disables it again.
                if (editCarIntro.getText().toString().length() >= 5) {
                    btnIntroIntoNext.setEnabled(true);
                } else {
                    btnIntroIntoNext.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initListening() {
        // Only the button gets a listener here; its clicks are told apart by id in onClick below.
        btnIntroIntoNext.setOnClickListener(CLICK_PROXY);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_intro_into_next:
                // Disabling before posting keeps a second tap from sending the same feedback while
                // the request is pending.
                btnIntroIntoNext.setEnabled(false);
                postFeek();
                break;
        }
    }

    private void postFeek() {
        // The member id is read from the userInfo preferences at each post, falling back to an
        // empty string when none is stored.
        updateuserid = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams params = new RequestParams(this);
        params.setRequestUrl("service/base/api/m.feedback.insert.php");
        params.addParam("updateuserid", updateuserid);
        params.addParam("platformid", platformid);
        params.addParam("source", source);
        params.addParam("vipno", vipno);
        params.addParam("phone", phone);
        params.addParam("content", editCarIntro.getText().toString());
        presenter.doPost(params, BaseBean.class);
    }

    @Override
    public void onSuccess(String URL, Object object) {
        // The button is re-enabled for any URL; only the feedback URL shows the toast and closes
        // the screen.
        btnIntroIntoNext.setEnabled(true);
        if ("service/base/api/m.feedback.insert.php".equals(URL)) {
            ToastUtil.showToast("提交成功");
            finish();
        }
    }

    @Override
    public void showMsg(String URL, int code, String msg) {
        btnIntroIntoNext.setEnabled(true);
        if (!TextUtils.isEmpty(msg)) {
            // Code 5 with a message opens the login verification screen and still shows the
            // message; an empty message shows only the code as text, so code 5 without a message
            // shows "5" and opens nothing.
            if (code == 5) {
                ActivityUtil.getInstance().onNext(CarIntroActivity.this, LoginVerActivity.class);
            }
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }
}
