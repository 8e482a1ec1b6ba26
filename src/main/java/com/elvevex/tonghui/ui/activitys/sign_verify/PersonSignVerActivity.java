/*
 * Runs a three-factor identity check: the user's name, ID number and phone are sent to request a
 * verification code, and the typed code is then submitted to get a pass or fail result. initView
 * prefills the inputs from intent extras. onClick validates the input and calls verSender or
 * postVerify, and each posts through the presenter. onSuccess tells the two replies apart by the
 * request URL that comes back as msg. postVerify sends only the code, the order id and the stored
 * member id, never the name, ID or phone. showMsg handles error replies, and code 5 opens the
 * login screen.
 */
package com.elvevex.tonghui.ui.activitys.sign_verify;

import android.content.Intent;
import android.text.Spanned;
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
import com.elvevex.tonghui.utils.AsyncTaskUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.SpanForTextViewUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.ResultView;

/**
 * 个人签约认证
 */
public class PersonSignVerActivity extends BaseFullScreenActivity implements AppView2 {

    @BindView(R.id.edit_sign_ver_per_nm)
    EditText editSignVerPerNm;
    @BindView(R.id.edit_sign_ver_per_id)
    EditText editSignVerPerId;
    @BindView(R.id.edit_sign_ver_per_pho)
    EditText editSignVerPerPho;
    @BindView(R.id.tv_get_pickey)
    TextView tvGetPickey;
    @BindView(R.id.tv_into_bankcard)
    TextView tvIntoBankcard;
    @BindView(R.id.btn_post_per_ver)
    Button btnPostPerVer;

    @BindView(R.id.edit_sign_ver_per_code)
    EditText edit_sign_ver_per_code;
    private ClickProxy clickProxy;
    private SpanForTextViewUtil spanForTextViewUtil;

    private AppPresenter2<PersonSignVerActivity> presenter;
    private Gson gson;
    private AsyncTaskUtil asyncTaskUtil;
    private ResultView resultView;

    /**
     * These start as empty strings, but initView overwrites five of them with getStringExtra,
     * which yields null for a missing extra. Every later check therefore goes through
     * TextUtils.isEmpty, which treats null and "" alike.
     */
    private String membername = "",
            phone = "",
            idno = "",
            memberbankcardno = "",
            apporderid = "",
            pidkey = "";
    /**
     * Starts at 1 and is overwritten only by a verify reply. Only the value 2 shows the success
     * dialog; every other value, including this default, shows the failure dialog.
     */
    private int identity3 = 1;  //身份认证标识：2=成功

    @Override
    protected void initView() {
        clickProxy = new ClickProxy(this);
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        // The extras are also what the bank card screen gets if the user taps through before
        // requesting a code.
        membername = getIntent().getStringExtra("membername");
        phone = getIntent().getStringExtra("memberphone");
        memberbankcardno = getIntent().getStringExtra("memberbankcardno");
        idno = getIntent().getStringExtra("idno");
        apporderid = getIntent().getStringExtra("apporderid");

        // Created here and never reassigned. onDestroy calls dismissDialog on it without a null
        // check, so initView must have run first.
        resultView = new ResultView(this);
        if (!TextUtils.isEmpty(membername)) {
            editSignVerPerNm.setText(membername);
            // Moves the cursor to the end of the prefilled text.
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
        spanForTextViewUtil = new SpanForTextViewUtil(this, tvIntoBankcard);
        // Only the second string is coloured. The span starts at the length of part 1 and ends at
        // the length of both parts joined. For example, with 4 and 6 characters the span covers 4
        // to 10. With EXCLUSIVE_EXCLUSIVE, text inserted at either edge stays outside the colour.
        spanForTextViewUtil.setSpanForTextView(getString(R.string.sign_ver_into_bankcard_1) + getString(R.string.sign_ver_into_bankcard_2),
                getString(R.string.sign_ver_into_bankcard_1).length(),
                (getString(R.string.sign_ver_into_bankcard_1) + getString(R.string.sign_ver_into_bankcard_2)).length(),
                getResources().getColor(R.color.blue_4a90e2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // All four views share the one ClickProxy built around this activity.
        imgAppBarLeft.setOnClickListener(clickProxy);
        btnPostPerVer.setOnClickListener(clickProxy);
        tvIntoBankcard.setOnClickListener(clickProxy);
        tvGetPickey.setOnClickListener(clickProxy);
        // The result dialog closes the screen on a tap, after both success and failure.
        resultView.setOnClickListener(new ResultView.OnClickListener() {
            @Override
            public void onItemClick() {
                finish();
            }
        });
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_sign_ver;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resultView.dismissDialog();
        // Drops the helper that was bound to tvIntoBankcard at teardown.
        if (spanForTextViewUtil != null) {
            spanForTextViewUtil = null;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The fields are read in order, and the check stops at the first empty one. A field
            // already read keeps its new value even when a later field fails the check. For
            // example, with the name filled and the ID empty, membername is updated and idno
            // becomes "".
            case R.id.tv_get_pickey:    //获取验证码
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
                // The helper is bound to the code button right after the send request is posted,
                // whatever the reply turns out to be. onPause cancels it.
                verSender();
                asyncTaskUtil = new AsyncTaskUtil(this, tvGetPickey);
                break;
            case R.id.btn_post_per_ver://立即认证
                // Only the code input is checked here. The name, ID and phone inputs are not read
                // again.
                pidkey = edit_sign_ver_per_code.getText().toString();
                if (TextUtils.isEmpty(pidkey)) {
                    ToastUtil.showToast("请填写验证码");
                    return;
                }
                postVerify();
                break;
            case R.id.tv_into_bankcard://银行卡认证
                // Forwards the field values, not the inputs. These are the intent values or
                // whatever the last get-code tap read, so text edited after that tap is not passed
                // on.
                Intent intent = new Intent(this, PersonSignBankVerActivity.class);
                intent.putExtra("membername", membername);
                intent.putExtra("idno", idno);
                intent.putExtra("memberphone", phone);
                intent.putExtra("apporderid", apporderid);
                intent.putExtra("memberbankcardno", memberbankcardno);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled helper is dropped. A new one is made only on the next get-code tap.
        if (asyncTaskUtil != null) {
            asyncTaskUtil.cancel();
            asyncTaskUtil = null;
        }
    }

    private void verSender() {
        // 发送三要素认证验证码
        RequestParams params2 = new RequestParams(this, gson);
        params2.setRequestUrl("service/base/api/m.my.bs.id3.vcode.sender.php");
        params2.addParam("membername", membername);
        params2.addParam("idno", idno);
        params2.addParam("phone", phone);
        // The member id comes from the "userInfo" preferences, and "" is sent when none is stored.
        params2.addParam("memberid", SharedPreferencesUtils.getString(this, "userInfo",
                "memberId", ""));
        // The reply is parsed as SignReInfo and reaches onSuccess with this URL as msg.
        presenter.doPost(params2, SignReInfo.class);
    }

    @Override
    public void onSuccess(String msg, Object obj) {
        // A send reply is only checked for data. A valid reply changes nothing on screen.
        if (TextUtils.equals(msg, "service/base/api/m.my.bs.id3.vcode.sender.php")) {
            SignReInfo info = (SignReInfo) obj;
            if (info == null || info.getData() == null) {
                ToastUtil.showToast("数据错误");
                return;
            }
        } else if (TextUtils.equals("service/base/api/m.my.bs.id3.vcode.verify.php", msg)) {
            //验证验证码
            SignVerInfo2 info = (SignVerInfo2) obj;
            if (info == null || info.getData() == null) {
                ToastUtil.showToast("数据错误");
                return;
            }
            // The stored flag decides which result dialog is shown.
            identity3 = info.getData().getIdentity3();
            if (identity3 == 2) {
                resultView.setData("认证成功",
                        "恭喜您认证成功！请前往订单详情页提交订单材料。",
                        getResources().getColor(R.color.gray_2d),
                        getResources().getColor(R.color.gray_2d),
                        R.drawable.shape_gray_34_corn_6,
                        R.drawable.sign_verify_suss_icon);
            } else {
                resultView.setData("认证失败",
                        "抱歉认证失败！请重新提交认证材料。",
                        getResources().getColor(R.color.gray_2d),
                        getResources().getColor(R.color.gray_2d),
                        R.drawable.shape_gray_34_corn_6,
                        R.drawable.sign_verify_fail_icon);
            }
        }
    }

    private void postVerify() {
        //验证验证码
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/base/api/m.my.bs.id3.vcode.verify.php");
        params.addParam("pidkey", pidkey);
        params.addParam("apporderid", apporderid);
        params.addParam("memberid", SharedPreferencesUtils.getString(this, "userInfo",
                "memberId", ""));
        // The reply is parsed as SignVerInfo2 and is handled in the verify branch of onSuccess.
        presenter.doPost(params, SignVerInfo2.class);
    }

    @Override
    public void showMsg(String msg, int code, String data) {
        // If the message text is non-empty, code 5 opens login with request code 101 and any other
        // code shows the text. If the text is empty, the bare code number is shown instead, for
        // example "5".
        if (!TextUtils.isEmpty(data)) {
            if (code == 5) {
                Intent intent1 = new Intent(this, LoginVerActivity.class);
                startActivityForResult(intent1, 101);
            } else {
                ToastUtil.showToast(data);
            }
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }
}
