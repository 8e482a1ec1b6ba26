/*
 * Collects a car-use application (name, gender, phone, optional remark and privacy consent), posts
 * it through AppPresenter2 and shows a ResultView on success. initView prepares the app bar,
 * presenter, result view, default gender, remark counter, stored phone and the privacy link;
 * initListening routes clicks through the inherited CLICK_PROXY into onClick. Submitting runs
 * prepareApplyForCar, which stops at the first failed check in validateInput and otherwise builds
 * the request in requestCarApplySubmit; the AppView2 callbacks onSuccess and showMsg handle the
 * replies. The right app bar icon offers a customer-service call, requesting CALL_PHONE first when
 * it is not held.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.WebActivity;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.permission.PermissionUtils2;
import com.elvevex.tonghui.widget.CommomDialog;
import com.elvevex.tonghui.widget.ResultView;

import java.util.List;
import java.util.regex.Pattern;

public class ApplyForCarActivity extends BaseFullScreenActivity implements AppView2 {

    private Gson gson;
    private AppPresenter2<ApplyForCarActivity> presenter;
    private String phone = "";

    @BindView(R.id.edit_name)
    EditText editName;

    @BindView(R.id.img_sex_female_check)
    ImageView imgSexFemaleCheck;

    @BindView(R.id.img_sex_male_check)
    ImageView imgSexMaleCheck;

    @BindView(R.id.edit_phone)
    EditText editPhone;

    @BindView(R.id.edit_remark)
    EditText editRemark;

    @BindView(R.id.txt_remark_count)
    TextView txtRemarkCount;

    @BindView(R.id.img_policy_check)
    ImageView imgPolicyCheck;

    @BindView(R.id.txt_policy_title)
    TextView txtPolicyTitle;

    @BindView(R.id.btn_apply)
    Button btnApply;

    /**
     * Used only as the divisor in the counter text: 12 typed characters display as 12/30.
     */
    private static final int MAX_REMARK_LENGTH = 30;

    /**
     * Built in initView, filled only after a successful submit and dismissed in onDestroy; its
     * item click finishes the screen.
     */
    private ResultView resultView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_for_car;
    }

    @Override
    protected void initView() {
        setAppBarTitle("申请用车");
        setAppBarStyle(AppBarStyle.TRANSPARENT);
        setImgAppBarRightIconResource(R.drawable.icon_kf_white_22);

        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        resultView = new ResultView(this);

        // Male starts selected, and the toggle always selects exactly one icon, so the gender
        // parameter always has a value.
        imgSexMaleCheck.setSelected(true);
        imgSexFemaleCheck.setSelected(false);

        // Shows 0/30 before the watcher has seen any edit.
        updateEditRemarkInputCount();

        // The phone field is prefilled from the stored "userphone" value only when one exists.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getString(this, "userInfo", "userphone", ""))) {
            editPhone.setText(SharedPreferencesUtils.getString(this, "userInfo", "userphone", ""));
        }

        String policyTitle = getResources().getString(R.string.title_read_privacy_policy_privacy);
        String privacyContent = getResources().getString(R.string.title_read_privacy_policy_privacy_content);
        // index is where the link words begin inside the full sentence; both spans below rely on
        // those words being part of it.
        int index = policyTitle.indexOf(privacyContent);

        SpannableString spannableString = new SpannableString(policyTitle);
        // Text before the link is drawn gray.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_66)), 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super skips the default link look, so the link gets this blue with
                // no underline.
                ds.setColor(getResources().getColor(R.color.blue_4a90e2));
                ds.clearShadowLayer();
            }

            @Override
            public void onClick(View widget) {
                ActivityUtil.getInstance().onNext(ApplyForCarActivity.this, WebActivity.class, "url", "https://www.carservice.example/platform/service/protocol/privacy.html");
            }
        };
        // The clickable part covers exactly the link words, from index to index plus their length.
        spannableString.setSpan(clickableSpan, index, index + privacyContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtPolicyTitle.setText(spannableString);
        // Without LinkMovementMethod, taps on the span would not reach onClick.
        txtPolicyTitle.setMovementMethod(LinkMovementMethod.getInstance());

        resultView.setOnClickListener(new ResultView.OnClickListener() {
            @Override
            public void onItemClick() {
                finish();
            }
        });
    }

    @Override
    protected void initListening() {
        imgSexMaleCheck.setOnClickListener(CLICK_PROXY);
        imgSexFemaleCheck.setOnClickListener(CLICK_PROXY);
        imgPolicyCheck.setOnClickListener(CLICK_PROXY);
        // Refreshes the counter after every edit, including deletions and pastes.
        editRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateEditRemarkInputCount();
            }
        });
        btnApply.setOnClickListener(CLICK_PROXY);
    }

    @Override
    public void onClick(View v) {
        // The base class sees each click first, then the ids below are handled.
        super.onClick(v);
        switch (v.getId()) {
            // This is the icon set by setImgAppBarRightIconResource in initView.
            case R.id.img_app_bar_right:
                showDialDialog();
                break;
            case R.id.img_sex_male_check:
            case R.id.img_sex_female_check:
                toggleImageSexSelected(v);
                break;
            case R.id.img_policy_check:
                // Each tap flips consent; validateInput reads only this selected state.
                imgPolicyCheck.setSelected(!imgPolicyCheck.isSelected());
                break;
            case R.id.btn_apply:
                prepareApplyForCar();
                break;
            default:
                break;
        }
    }

    private void toggleImageSexSelected(View view) {
        // The tapped icon becomes selected and the other is cleared, so tapping the already
        // selected one changes nothing.
        boolean selected = view.getId() == R.id.img_sex_male_check;
        imgSexMaleCheck.setSelected(selected);
        imgSexFemaleCheck.setSelected(!selected);
    }

    private int getEditRemarkInputCount() {
        // Treats a null Editable as zero characters.
        return editRemark.getText() != null ? editRemark.getText().length() : 0;
    }

    private void updateEditRemarkInputCount() {
        txtRemarkCount.setText(StringUtil.join("", Integer.toString(getEditRemarkInputCount()), "/", Integer.toString(MAX_REMARK_LENGTH)));
    }

    private void showDialDialog() {
        new CommomDialog(this, R.style.dialog, "拨打客服电话 4001234567 ?",
                "我再想想", "确定", (dialog, confirm) -> {
            // Both choices dismiss the dialog; only confirm goes on to dialPhone.
            dialog.dismiss();
            if (confirm) {
                dialPhone();
            }
        }).setTitle("提示信息").show();
    }

    private void dialPhone() {
        // When CALL_PHONE is missing, the request uses code 1001 and onPermissionsGranted calls
        // this method again once the permission is granted.
        if (PermissionUtils2.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            // ACTION_DIAL opens the dialer with the number filled in; the user still places the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:4001234567");
            intent.setData(data);
            startActivity(intent);
        } else {
            PermissionUtils2.requestPermissions(this, "", 1001, Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> permissions) {
        // Retries only when CALL_PHONE is among the permissions just granted.
        if (PermissionUtils2.checkInPermissions(permissions, Manifest.permission.CALL_PHONE)) {
            dialPhone();
        }
    }

    private void prepareApplyForCar() {
        if (!validateInput()) {
            return;
        }

        requestCarApplySubmit();
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false: name, phone
     * present, phone format, then consent. The remark is not checked.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(StringUtil.getStringFromEditable(editName.getText()))) {
            ToastUtil.showToast("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(StringUtil.getStringFromEditable(editPhone.getText()))) {
            ToastUtil.showToast("请输入联系电话");
            return false;
        }
        if (!checkValidPhone(StringUtil.getStringFromEditable(editPhone.getText()))) {
            ToastUtil.showToast("请输入正确的联系电话");
            return false;
        }
        if (!imgPolicyCheck.isSelected()) {
            ToastUtil.showToast("请同意《个人隐私保护条款》");
            return false;
        }
        return true;
    }

    private boolean checkValidPhone(String phone) {
        // Pattern.matches needs the whole string to fit: an optional plus sign with digits, then 1
        // and exactly ten more digits. An 11-digit string starting with 1 passes; a 10-digit one
        // or one with spaces fails.
        return Pattern.matches("(\\+\\d+)?1\\d{10}$", phone);
    }

    private void requestCarApplySubmit() {
        // The city id comes from the "cityInfo" preferences, with a fixed fallback when none is
        // stored.
        String cityId = SharedPreferencesUtils.getString(this, "cityInfo", "cityId", "3101");
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/base/api/m.car.apply.submit.php");
        params.addParam("cityid", cityId);
        params.addParam("applyname", StringUtil.getStringFromEditable(editName.getText()));
        // Gender is sent as 1 when the male icon is selected, otherwise as 2.
        params.addParam("gender", imgSexMaleCheck.isSelected() ? "1" : "2");
        params.addParam("phone", StringUtil.getStringFromEditable(editPhone.getText()));
        params.addParam("applyremarks", StringUtil.getStringFromEditable(editRemark.getText()));
        params.addParam("status", "1");
        // Sending agreeflag as 1 matches the consent that validateInput has already required.
        params.addParam("agreeflag", "1");
        presenter.doPost(params, BaseBean.class);
    }

    @Override
    public void onSuccess(String tag, Object object) {
        // Only the reply tagged with the submit path used in setRequestUrl updates the result
        // view; other tags are ignored.
        if ("service/base/api/m.car.apply.submit.php".equals(tag)) {
            resultView.setData("提交成功",
                    "工作人员会尽快与您联系，请保持电话畅通",
                    getResources().getColor(R.color.gray_2d),
                    getResources().getColor(R.color.gray_2d),
                    R.drawable.shape_gray_34_corn_6,
                    R.drawable.pay_result_ss_icon
            );
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the result view's dialog along with the screen.
        resultView.dismissDialog();
    }

    @Override
    public void showMsg(String tag, int statusCode, String message) {
        // Falls back to the status code when the server gives no message text.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(message);
        } else {
            ToastUtil.showToast(String.valueOf(statusCode));
        }
    }
}
