/*
 * Shows the member's VIP level name, prepaid balance and coupon count. These come first from
 * intent extras and later from a fresh member fetch. Tapping the upgrade button, the balance row
 * or the coupon row sets isReset before opening another screen, so onResume refetches when the
 * user returns. onSuccess then copies the new fields and redraws through setData. The activity
 * registers with ActivityManager when its layout id is requested and is removed again in
 * onDestroy.
 */
package com.elvevex.tonghui.ui.activitys.nobleDrive.member;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.UserInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.personal.CouponActivity;
import com.elvevex.tonghui.ui.activitys.personal.PreBalanceActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.util.Map;

public class MemberActivity extends BaseActivity implements AppView {

    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.text_test_title)
    TextView textTestTitle;
    @BindView(R.id.image_member_gre)
    ImageView imageMemberGre;
    @BindView(R.id.text_member_gre)
    TextView textMemberGre;
    @BindView(R.id.rela_zun_member_gre)
    RelativeLayout relaZunMemberGre;
    @BindView(R.id.text_member_pre_balance)
    TextView textMemberPreBalance;
    @BindView(R.id.rela_pre_balance)
    RelativeLayout relaPreBalance;
    @BindView(R.id.text_member_dis_coupon)
    TextView textMemberDisCoupon;
    @BindView(R.id.rela_dis_coupon)
    RelativeLayout relaDisCoupon;
    @BindView(R.id.btn_update_member)
    Button btnUpdateMember;
    /**
     * Set just before leaving for a linked screen; onResume clears it and refetches, so each
     * return triggers one reload.
     */
    private boolean isReset = false;

    private AppPresenter<MemberActivity> presenter;
    /**
     * These defaults are replaced in initView by intent extras, which are null when the launching
     * screen did not supply them.
     */
    private String viplevelnm = "";
    private String viplimobal = "0.00";
    private String viplimocoupons = "";
    private String viplevel = "1";

    @Override
    protected int getLayoutId() {
        // Registration sits here and is paired with killActivity in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_member;
    }

    @Override
    protected void initView() {
        presenter = new AppPresenter<>(this, this);
        Intent intent = getIntent();
        viplevelnm = intent.getStringExtra("viplevelnm");
        viplevel = intent.getStringExtra("viplevel");
        viplimobal = intent.getStringExtra("viplimobal");
        viplimocoupons = intent.getStringExtra("viplimocoupons");
        imageTestBack.setOnClickListener(this);
        relaZunMemberGre.setOnClickListener(this);
        relaPreBalance.setOnClickListener(this);
        relaDisCoupon.setOnClickListener(this);
        btnUpdateMember.setOnClickListener(this);
        setData();
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isReset) {
            isReset = false;
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    private void setData() {
        textMemberGre.setText(viplevelnm);
        // A null or empty balance shows "0.00"; any other value is passed through
        // StringFormat.fmtMicrometer.
        if (TextUtils.isEmpty(viplimobal)) {
            textMemberPreBalance.setText("0.00");
        } else {
            textMemberPreBalance.setText(StringFormat.fmtMicrometer(viplimobal));
        }
        // The coupon value goes through StringUtil.nullToZero and gets the "张" unit appended.
        textMemberDisCoupon.setText(StringUtil.nullToZero(viplimocoupons) + "张");
        // With no level, setLe is skipped, so the button and badge keep their layout defaults.
        if (viplevel != null) {
            setLe();
        }
    }

    // Level 1 may upgrade; higher levels hide the button and show their badge
    private void setLe() {
        // The level passes through StringUtil.splitZero before matching. Any result other than "1"
        // to "4" changes neither the button nor the badge. Level "2" shows level_1, "3" shows
        // level_2 and "4" shows level_3.
        switch (StringUtil.splitZero(viplevel)) {
            case "1":
                btnUpdateMember.setVisibility(View.VISIBLE);
                break;
            case "2":
                btnUpdateMember.setVisibility(View.GONE);
                imageMemberGre.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.level_1));
                break;
            case "3":
                btnUpdateMember.setVisibility(View.GONE);
                imageMemberGre.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.level_2));
                break;
            case "4":
                btnUpdateMember.setVisibility(View.GONE);
                imageMemberGre.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.level_3));
                break;
        }
    }

    private void getData() {
        Map<String, String> requestParams = RequestParams.getRequestParams(this);
        requestParams.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        // Fetches the member record; its reply fills the four display fields in onSuccess.
        presenter.doPost(requestParams, "service/base/api/m.member.get.php");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_test_back:
                finish();
                break;
            case R.id.btn_update_member:
                isReset = true;
                // Passes the current level to the activation screen, and isReset ensures the level
                // is refetched after an upgrade.
                ActivityUtil.getInstance().onNext(this, MemberActivateActivity.class, "viplevel", viplevel);
                break;
            case R.id.rela_dis_coupon:
                isReset = true;
                ActivityUtil.getInstance().onNext(this, CouponActivity.class);
                break;
            case R.id.rela_pre_balance:
                isReset = true;
                // Opens the balance screen with "type" set to 1.
                ActivityUtil.getInstance().onNext(this, PreBalanceActivity.class, "type", 1);
                break;
        }
    }

    @Override
    public void onSuccess(BaseModel model) {
        CommonUtil util = new CommonUtil();
        Gson gson = new Gson();
        String result = util.getObjectStr(gson, model);
        UserInfo info = gson.fromJson(result, UserInfo.class);
        // A reply that cannot be parsed, or that has no data, leaves the current display
        // unchanged.
        if (info == null || info.getData() == null) {
            return;
        }
        viplevel = info.getData().getViplevel();
        viplevelnm = info.getData().getViplevelnm();
        viplimobal = info.getData().getViplimobal();
        viplimocoupons = info.getData().getViplimocoupons();
        setData();
    }

    @Override
    public void showMsg(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Code 5 with a message opens login. Other codes show the message, or the numeric code
            // when the message is empty. isReset is not set here.
            if (code == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }


}
