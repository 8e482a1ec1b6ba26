/*
 * Runs a screen that collects a verification code typed one character per box into six boxes. It
 * asks the server to send a code when the screen opens and again on each tap of the resend label.
 * Once all six boxes are non-blank, it posts the joined code for verification. Both requests go
 * through one AppPresenter and come back through onSuccess or showMsg. postMode, set just before
 * each post, tells onSuccess which request answered. A verify reply with status 3 forwards the
 * order details from the launching intent to ContractActivity and closes this screen; any other
 * status asks the user to request a new code.
 */
package com.elvevex.tonghui.ui.activitys.sign;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.SignVerInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.AsyncTaskUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.util.Map;

/**
 * Acts as the AppView of its own AppPresenter, so the results of both the send request and the
 * verify request return to this activity.
 */
public class SignVerActivity extends BaseActivity implements AppView {

    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.tv_sign_num)
    TextView tvSignNum;
    @BindView(R.id.tv_get_ver)
    TextView tvGetVer;
    @BindView(R.id.edit_sign_ver_1)
    EditText editSignVer1;
    @BindView(R.id.edit_sign_ver_2)
    EditText editSignVer2;
    @BindView(R.id.edit_sign_ver_3)
    EditText editSignVer3;
    @BindView(R.id.edit_sign_ver_4)
    EditText editSignVer4;
    @BindView(R.id.edit_sign_ver_5)
    EditText editSignVer5;
    @BindView(R.id.edit_sign_ver_6)
    EditText editSignVer6;
    /**
     * Status parsed from the latest verify reply; only the value 3 lets the flow continue to the
     * contract screen.
     */
    private int bestsignstatus = 0;

    /**
     * These order fields are filled from the launching intent in initView and passed unchanged to
     * ContractActivity; getStringExtra gives null for any extra the intent lacks, replacing these
     * empty defaults.
     */
    private String nameCar = "";
    private String typeCar = "";
    private String carShop = "";
    private String carTime = "";
    private String carPrice = "";
    private String refdocno = "";
    private String orderid = "";
    private String stage = "1";
    private String orderno = "";
    private String paydetaillist = "";
    private String couponPrice = "";
    private String image = "";
    private String dayPrice = "";
    private String totalPrice = "";
    private String refservicefee = "0";
    private String name = "";
    private String codeId = "";
    private String phone = "";
    private String paydetaillistLit = "";
    private boolean isCount = true;
    private AppPresenter presenter;
    /**
     * Routes the next onSuccess: 1 means the code-sending request, 2 means the verify request; it
     * is set right before each doPost, and the latest assignment wins.
     */
    private int postMode = 1;
    /**
     * True while a verify request is awaiting its response; resend taps are ignored meanwhile.
     */
    private boolean verifying = false;
    /**
     * Bound to tvGetVer; onPause cancels whichever instance is current, and getVer replaces it on
     * every send.
     */
    private AsyncTaskUtil asyncTaskUtil;
    /**
     * Holds the text of the six boxes joined in order from 1 to 6, as last built by check.
     */
    private String pidkey = "";

    @Override
    protected void initView() {
        // Must exist before getVer below, which posts through it.
        presenter = new AppPresenter(this, this);
        codeId = getIntent().getStringExtra("codeId");
        paydetaillistLit = getIntent().getStringExtra("paydetaillistLit");
        name = getIntent().getStringExtra("name");
        orderid = getIntent().getStringExtra("orderid");
        nameCar = getIntent().getStringExtra("nameCar");
        carTime = getIntent().getStringExtra("carTime");
        carShop = getIntent().getStringExtra("carShop");
        typeCar = getIntent().getStringExtra("typeCar");
        paydetaillist = getIntent().getStringExtra("paydetaillist");
        totalPrice = getIntent().getStringExtra("totalPrice");
        phone = getIntent().getStringExtra("phone");
        // This instance is replaced straight away by the one getVer creates, but the field is
        // non-null from here on, so onPause can call cancel on it.
        asyncTaskUtil = new AsyncTaskUtil(this, tvGetVer);
        // A code is requested as soon as the screen opens, without a tap.
        getVer();
        // Shows the number the code is sent to, after formatting by StringFormat.
        tvSignNum.setText(StringFormat.getPhoneFormat(phone));
        imageTestBack.setOnClickListener(this);
        tvGetVer.setOnClickListener(this);
        setEdit();
    }

    /**
     * Wires two listener sets. Each box gets a TextWatcher: if all six boxes are non-blank it
     * calls check; otherwise, if the edited box is non-blank, focus moves to the next box. Boxes 2
     * to 6 also get a key listener that moves focus back one box when delete is pressed while the
     * current box is empty.
     */
    private void setEdit() {
        editSignVer1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Spaces are stripped before each emptiness test, so a box holding only " " counts
                // as empty and blocks verification. Any edit that leaves all six boxes filled
                // sends a new verify request, so changing one character of a full code posts
                // again.
                if (!TextUtils.isEmpty(editSignVer6.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer5.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer4.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer3.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer2.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer1.getText().toString().replace(" ", ""))) {
                    check();
                } else {
                    String s = editSignVer1.getText().toString().replace(" ", "");
                    if (!TextUtils.isEmpty(s)) {
                        // requestFocus only moves focus to a view that can take it in touch mode,
                        // so both flags are set first.
                        editSignVer2.setFocusable(true);
                        editSignVer2.setFocusableInTouchMode(true);
                        editSignVer2.requestFocus();
                        // Puts the cursor after any text already in the next box, so typing
                        // appends rather than inserts.
                        editSignVer2.setSelection(editSignVer2.getText()
                                .toString().length());
                    }
                }
            }
        });
        editSignVer2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editSignVer6.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer5.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer4.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer3.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer2.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer1.getText().toString().replace(" ", ""))) {
                    check();
                } else {
                    String s = editSignVer2.getText().toString().replace(" ", "");
                    if (!TextUtils.isEmpty(s)) {
                        editSignVer3.setFocusable(true);
                        editSignVer3.setFocusableInTouchMode(true);
                        editSignVer3.requestFocus();
                        editSignVer3.setSelection(editSignVer3
                                .getText().toString().length());
                    }
                }
            }
        });
        editSignVer3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editSignVer6.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer5.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer4.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer3.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer2.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer1.getText().toString().replace(" ", ""))) {
                    check();
                } else {
                    String s = editSignVer3.getText().toString().replace(" ", "");
                    if (!TextUtils.isEmpty(s)) {
                        editSignVer4.setFocusable(true);
                        editSignVer4.setFocusableInTouchMode(true);
                        editSignVer4.requestFocus();
                        editSignVer4.setSelection(editSignVer4
                                .getText().toString().length());
                    }
                }
            }
        });
        editSignVer4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editSignVer6.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer5.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer4.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer3.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer2.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer1.getText().toString().replace(" ", ""))) {
                    check();
                } else {
                    String s = editSignVer4.getText().toString().replace(" ", "");
                    if (!TextUtils.isEmpty(s)) {
                        editSignVer5.setFocusable(true);
                        editSignVer5.setFocusableInTouchMode(true);
                        editSignVer5.requestFocus();
                        editSignVer5.setSelection(editSignVer5.getText()
                                .toString().length());
                    }
                }
            }
        });
        editSignVer5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editSignVer6.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer5.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer4.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer3.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer2.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer1.getText().toString().replace(" ", ""))) {
                    check();
                } else {
                    String s = editSignVer5.getText().toString().replace(" ", "");
                    if (!TextUtils.isEmpty(s)) {
                        editSignVer6.setFocusable(true);
                        editSignVer6.setFocusableInTouchMode(true);
                        editSignVer6.requestFocus();
                        editSignVer6.setSelection(editSignVer6.getText()
                                .toString().length());
                    }
                }
            }
        });
        editSignVer6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The last box has no next box to move to, so only the all-filled test applies.
                if (!TextUtils.isEmpty(editSignVer6.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer5.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer4.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer3.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer2.getText().toString().replace(" ", "")) && !TextUtils.isEmpty(editSignVer1.getText().toString().replace(" ", ""))) {
                    check();
                }
            }
        });
        editSignVer2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // The emptiness test runs before the EditText applies the delete. Deleting the
                // last character of a box therefore leaves focus there, and a second delete in the
                // now-empty box moves focus back. The key action is not checked, so both press and
                // release can reach this test.
                if (i == KeyEvent.KEYCODE_DEL) {
                    String s = editSignVer2.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        editSignVer1.requestFocus();
                        editSignVer1.setSelection(editSignVer1.getText()
                                .toString().length());
                    }
                }
                // Returning false lets the EditText still receive the key and delete as normal.
                return false;
            }
        });
        editSignVer3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    String s = editSignVer3.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        editSignVer2.requestFocus();
                        editSignVer2.setSelection(editSignVer2.getText()
                                .toString().length());
                    }
                }
                return false;
            }
        });

        editSignVer4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    String s = editSignVer4.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        editSignVer3.requestFocus();
                        editSignVer3.setSelection(editSignVer3.getText()
                                .toString().length());
                    }
                } else {
                    LogUtil.e("111111", 4);
                }


                return false;
            }

        });
        editSignVer5.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                LogUtil.e("111111", 2);
                if (i == KeyEvent.KEYCODE_DEL) {
                    String s = editSignVer5.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        editSignVer4.requestFocus();
                        editSignVer4.setSelection(editSignVer4.getText()
                                .toString().length());
                    }
                } else {
                    LogUtil.e("111111", 1);
                }
                return false;
            }
        });
        editSignVer6.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    String s = editSignVer6.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        editSignVer5.requestFocus();
                        editSignVer5.setSelection(editSignVer5.getText()
                                .toString().length());
                    }
                }

                return false;
            }
        });
    }

    /**
     * Joins the six boxes into pidkey and posts it with the member id to the verify endpoint. For
     * example, boxes holding 4, 8, 1, 5, 9 and 2 give pidkey "481592". postMode is set to 2 so the
     * reply takes the verify branch. verifying is set so resend taps are ignored until onSuccess
     * or showMsg clears it.
     */
    private void check() {
        pidkey = editSignVer1.getText().toString()+editSignVer2.getText().toString()+editSignVer3.getText().toString()
                +editSignVer4.getText().toString()+editSignVer5.getText().toString()+editSignVer6.getText().toString();
        Map<String, String> map = RequestParams.getRequestParams(this);
        // Member id read from the "userInfo" preferences under "memberId"; an empty string is sent
        // if none is stored.
        map.put("memberid", SharedPreferencesUtils
                .getString(this, "userInfo", "memberId", ""));
        map.put("pidkey", pidkey);
        postMode = 2;
        verifying = true;
        presenter.doPost(map, "service/base/api/m.my.bs.id3.vcode.verify.php");
    }

    @Override
    protected int getLayoutId() {
        // Registers the screen with ActivityManager when the layout is requested, paired with
        // killActivity in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_sign_ver;
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the current AsyncTaskUtil whenever the screen leaves the foreground.
        asyncTaskUtil.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground resets the resend label to its initial text.
        tvGetVer.setText(R.string.verification_code_get);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.image_test_back) {
            finish();
        } else if (i == R.id.tv_get_ver && !verifying) {
            getVer();
        }
    }

    /**
     * Posts only the member id to the sender endpoint, with postMode 1 so the reply shows the
     * sent-code toast; verifying is left untouched.
     */
    private void getVer() {
        Map<String, String> map = RequestParams.getRequestParams(this);
        map.put("memberid", SharedPreferencesUtils
                .getString(this, "userInfo", "memberId", ""));
        postMode = 1;
        presenter.doPost(map, "service/base/api/m.my.bs.id3.vcode.sender.php");
        // A fresh helper bound to tvGetVer replaces the previous one on every send.
        asyncTaskUtil = new AsyncTaskUtil(this, tvGetVer);
    }

    @Override
    public void onSuccess(BaseModel model) {
        CommonUtil util = new CommonUtil();
        Gson gson = new Gson();
        LogUtil.e("1111111142", model);
        // postMode is the only link between a reply and its request, so the value set by the most
        // recent post decides the branch.
        switch (postMode) {
            case 1:
                ToastUtil.showToast("验证码发送成功!");
                break;
            case 2:
                // Cleared before parsing, so resend works again whatever the status turns out to
                // be.
                verifying = false;
                // The string from getObjectStr is parsed by Gson into SignVerInfo, whose data part
                // carries the status.
                String objectStr = util.getObjectStr(gson, model);
                SignVerInfo verInfo = gson.fromJson(objectStr, SignVerInfo.class);
                bestsignstatus = verInfo.getData().getBestsignstatus();
                // Only status 3 continues; every other value, including 0, falls to the resend
                // prompt.
                if (bestsignstatus == 3) {
                    Intent intent = new Intent(this, ContractActivity.class);
                    intent.putExtra("orderid", orderid);
                    intent.putExtra("nameCar", nameCar);
                    intent.putExtra("typeCar", typeCar);
                    intent.putExtra("carShop", carShop);
                    intent.putExtra("carTime", carTime);
                    intent.putExtra("totalPrice", totalPrice);
                    intent.putExtra("paydetaillist", paydetaillist);
                    intent.putExtra("paydetaillistLit", paydetaillistLit);
                    intent.putExtra("name", name);
                    // The literal "1" is sent as the stage, not the stage field.
                    intent.putExtra("stage", "1");
                    intent.putExtra("codeId", codeId);
                    startActivity(intent);
                    // Finishing here means going back from the contract screen does not return to
                    // code entry.
                    finish();
                } else {
                    // Restores the label and tells the user to request a new code; the boxes keep
                    // their contents.
                    tvGetVer.setText(R.string.verification_code_get);
                    ToastUtil.showToast("请重新发送验证码");
                }
                break;
        }
    }

    @Override
    public void showMsg(int code, String msg) {
        // Any reported failure also clears verifying, so a failed verify does not block resend.
        verifying = false;
        if (!TextUtils.isEmpty(msg)) {
            // Code 5 with a non-empty message opens LoginVerActivity instead of showing the
            // message.
            if (code == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }

        } else {
            // With no message, the numeric code itself is shown, for example 500 appears as "500".
            ToastUtil.showToast(String.valueOf(code));
        }
    }
}
