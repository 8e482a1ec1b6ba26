/*
 * Screen where a person verifies their identity with name, ID number, bank card and phone, then
 * submits an SMS code. The form starts prefilled from intent extras. Tapping the get-code label
 * checks the four inputs and posts them to the sender endpoint, and tapping submit posts the
 * entered code with the order id to the verify endpoint. Replies come back through onSuccess or
 * showMsg, told apart by request URL. A verify reply with identity4 equal to 2 shows a success
 * result view, and any other value shows a failure view.
 */
package com.elvevex.tonghui.ui.activitys.sign_verify;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.SignReInfo;
import com.elvevex.tonghui.model.entity.SignVerInfo2;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.AsyncTaskUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.ResultView;

public class PersonSignBankVerActivity extends BaseFullScreenActivity implements AppView2 {

    @BindView(R.id.edit_sign_ver_per_id)
    EditText editSignVerPerId;/*身份证号码*/
    @BindView(R.id.edit_sign_ver_per_nm)
    EditText editSignVerPerNm;/*真实姓名*/
    @BindView(R.id.edit_sign_ver_per_code)
    EditText edit_sign_ver_per_code;/*验证码*/
    @BindView(R.id.edit_sign_ver_per_bankcard)
    EditText editSignVerPerBankcard;/*银行卡号*/
    @BindView(R.id.edit_sign_ver_per_pho)
    EditText editSignVerPerPho;/*预留电话号码*/
    @BindView(R.id.btn_post_per_ver)
    Button btnPostPerVer;/*提交认证*/
    @BindView(R.id.tv_get_pickey)
    TextView tvGetPickey;/*获取验证码*/

    /**
     * Wraps this activity as the one listener shared by the back icon, the submit button and the
     * get-code label.
     */
    private ClickProxy clickProxy;
    /**
     * Sends both posts for this screen; its replies arrive in onSuccess and showMsg, which compare
     * the URL to tell the two requests apart.
     */
    private AppPresenter2<PersonSignBankVerActivity> presenter;
    private Gson gson;
    /**
     * These strings hold the last values read from the intent or the form. getStringExtra replaces
     * the empty defaults with null when an extra is missing.
     */
    private String membername = "";/*真实姓名*/
    private String phone = "";/*手机号码*/
    private String idno = "";/*身份证号码*/
    private String apporderid = "";/*订单号*/
    private String bankcardno = "";/*银行卡号*/
    private String pidkey = "";/*验证码*/
    private ResultView resultView;
    /**
     * Created on the get-code label after each code request, and kept only so onPause can cancel
     * it.
     */
    private AsyncTaskUtil asyncTaskUtil;
    /**
     * Last identity4 from a verify reply; 2 is the only value treated as success.
     */
    private int identity4 = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_sign_bank_ver;
    }

    @Override
    protected void initView() {
        clickProxy = new ClickProxy(this);
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        // Any extra may be absent; the empty checks below then leave that field blank, and a
        // prefilled field gets its cursor at the end of its text. The order id is never shown in
        // the form and is sent unchanged with the verify request.
        membername = getIntent().getStringExtra("membername");
        phone = getIntent().getStringExtra("memberphone");
        bankcardno = getIntent().getStringExtra("memberbankcardno");
        idno = getIntent().getStringExtra("idno");
        apporderid = getIntent().getStringExtra("apporderid");

        if (!TextUtils.isEmpty(membername)) {
            editSignVerPerNm.setText(membername);
            editSignVerPerNm.setSelection(membername.length());
        }
        if (!TextUtils.isEmpty(phone)) {
            editSignVerPerPho.setText(phone);
            editSignVerPerPho.setSelection(phone.length());
        }
        if (!TextUtils.isEmpty(idno)) {
            editSignVerPerId.setText(idno);
            editSignVerPerId.setSelection(idno.length());
        }
        if (!TextUtils.isEmpty(bankcardno)) {
            editSignVerPerBankcard.setText(bankcardno);
            editSignVerPerBankcard.setSelection(bankcardno.length());
        }

        resultView = new ResultView(this);
        // Dismissing the result finishes any PersonSignVerActivity tracked by the activity
        // manager, then this screen, so the user returns past both.
        resultView.setOnClickListener(new ResultView.OnClickListener() {
            @Override
            public void onItemClick() {
                ActivityManager.getInstance().finishSingleActivityByClass(PersonSignVerActivity.class);
                PersonSignBankVerActivity.this.finish();
            }
        });

        imgAppBarLeft.setOnClickListener(clickProxy);
        btnPostPerVer.setOnClickListener(clickProxy);
        tvGetPickey.setOnClickListener(clickProxy);
    }

    @Override
    protected void initListening() {
    }

    @Override
    public void onClick(View v) {
        // The base class sees each click first; the switch then handles only the submit button and
        // the get-code label.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_post_per_ver:
                /*提交认证*/
                pidkey = edit_sign_ver_per_code.getText().toString();
                if (TextUtils.isEmpty(pidkey)) {
                    ToastUtil.showToast("请填写验证码");
                    return;
                }
                postVerify();
                break;
            case R.id.tv_get_pickey:
                //获取短信接口验证码
                membername = editSignVerPerNm.getText().toString();
                if (TextUtils.isEmpty(membername)) {
                    ToastUtil.showToast("请填写真实姓名");
                    return;
                }
                idno = editSignVerPerId.getText().toString();
                if (TextUtils.isEmpty(idno)) {
                    ToastUtil.showToast("请填写身份证号码");
                    return;
                }
                phone = editSignVerPerPho.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请填写手机号码");
                    return;
                }
                bankcardno = editSignVerPerBankcard.getText().toString();
                if (TextUtils.isEmpty(bankcardno)) {
                    ToastUtil.showToast("请填写银行卡号码");
                    return;
                }
                // The helper is attached to the label only after the request is queued, and a new
                // tap replaces any earlier reference.
                verSender();
                asyncTaskUtil = new AsyncTaskUtil(this, tvGetPickey);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling and dropping the helper on every pause stops it when the screen is left; a
        // later get-code tap creates a fresh one.
        if (asyncTaskUtil != null) {
            asyncTaskUtil.cancel();
            asyncTaskUtil = null;
        }
    }

    /*获取短信接口验证码*/
    private void verSender() {
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/base/api/m.my.bs.id4.vcode.sender.php");
        params.addParam("membername", membername);
        params.addParam("idno", idno);
        params.addParam("phone", phone);
        params.addParam("bankcardno", bankcardno);
        // The member id comes from the saved user info and is an empty string when none is stored.
        params.addParam("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(params, SignReInfo.class);
    }

    /*提交认证*/
    private void postVerify() {
        RequestParams params = new RequestParams(this, gson);
        // Sends only the code, order id and member id, so the four identity values reach the
        // server only through the earlier sender request.
        params.setRequestUrl("service/base/api/m.my.bs.id4.vcode.verify.php");
        params.addParam("pidkey", pidkey);
        params.addParam("apporderid", apporderid);
        params.addParam("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(params, SignVerInfo2.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the result dialog so it is not left attached to the window of a finished
        // activity.
        resultView.dismissDialog();
    }

    @Override
    public void onSuccess(String requestUrl, Object data) {
        // A valid sender reply changes nothing visible; only a missing body or missing data shows
        // an error toast.
        if (TextUtils.equals(requestUrl, "service/base/api/m.my.bs.id4.vcode.sender.php")) {
            SignReInfo signReInfo = (SignReInfo) data;
            if (signReInfo == null || signReInfo.getData() == null) {
                ToastUtil.showToast("数据错误");
            }
        } else if (TextUtils.equals("service/base/api/m.my.bs.id4.vcode.verify.php", requestUrl)) {
            SignVerInfo2 signVerInfo = (SignVerInfo2) data;
            if (signVerInfo != null && signVerInfo.getData() != null) {
                // For example, a reply with identity4 of 2 shows the success texts and icon. A
                // value of 1, or any other value, shows the failure texts and fail icon with the
                // same colors and background.
                identity4 = signVerInfo.getData().getIdentity4();
                LogUtil.e("11111111111", identity4);
                LogUtil.e("1111111111144", identity4);
                if (identity4 == 2) {
                    resultView.setData("认证成功", "恭喜您认证成功！请前往订单详情页提交订单材料。", getResources().getColor(R.color.gray_2d), getResources().getColor(R.color.gray_2d), R.drawable.shape_gray_34_corn_6, R.drawable.sign_verify_suss_icon);
                } else {
                    resultView.setData("认证失败", "抱歉认证失败！请重新提交认证材料。", getResources().getColor(R.color.gray_2d), getResources().getColor(R.color.gray_2d), R.drawable.shape_gray_34_corn_6, R.drawable.sign_verify_fail_icon);
                }
            } else {
                ToastUtil.showToast("数据错误");
            }
        }
    }

    @Override
    public void showMsg(String requestUrl, int erroCode, String errorMsg) {
        // With a message, error code 5 opens the login verification screen with request code 101,
        // and any other code toasts the message. With an empty message, the numeric code itself is
        // toasted; for example, code 5 shows "5" instead of opening login.
        if (!TextUtils.isEmpty(errorMsg)) {
            switch (erroCode) {
                case 5:
                    startActivityForResult(new Intent(this, LoginVerActivity.class), 101);
                    break;
                default:
                    ToastUtil.showToast(errorMsg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(erroCode));
        }
    }
}
