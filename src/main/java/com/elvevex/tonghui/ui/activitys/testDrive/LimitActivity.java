/*
 * Shows the member's credit limits using two chained requests: initView posts the member query,
 * and once its reply is handled, success or not, the credit-info query is posted. A single
 * postmode field records which request went out last, and onSuccess switches on it to parse the
 * reply either as member data (2) or as credit amounts (1). This works only because the second
 * request is sent after the first reply has been handled. The member reply chooses between the
 * empty-limit layout and the scrollable details and caches many member fields in the userInfo
 * preferences, while row taps open bill, record and raise-limit screens.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.CreditInfo;
import com.elvevex.tonghui.model.entity.UserInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.bill.RefundActivity;
import com.elvevex.tonghui.ui.activitys.driver_info.DriverIdCardActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.CommomDialog;

import java.util.Map;

public class LimitActivity extends BaseFullScreenActivity implements AppView {

    @BindView(R.id.text_all_limit)
    TextView textAllLimit;
    @BindView(R.id.text_buy_can_use_limit)
    TextView textBuyCanUseLimit;
    @BindView(R.id.text_consue_can_use_limit)
    TextView textConsueCanUseLimit;
    @BindView(R.id.line_all_bill)
    LinearLayout lineAllBill;
    @BindView(R.id.line_charge_record)
    LinearLayout lineChargeRecord;
    @BindView(R.id.text_can_use_limit)
    TextView textCanUseLimit;
    @BindView(R.id.btn_limit_into)
    Button btnLimitInto;
    @BindView(R.id.line_seven_day_return)
    LinearLayout lineSevenDayReturn;
    @BindView(R.id.line_up_limit)
    LinearLayout lineUpLimit;
    @BindView(R.id.scroll_root)
    ScrollView scrollRoot;
    @BindView(R.id.line_limit_null)
    RelativeLayout lineLimitNull;
    private AppPresenter<LimitActivity> presenter;

    private CreditInfo.DataBean data = null;
    /**
     * The amounts are kept as strings starting at "0.00", and they keep their last value when the
     * credit reply carries no data object.
     */
    private String creditremain = "0.00";
    private String credittotal = "0.00";
    private String creditcar = "0.00";
    private String credit = "0.00";
    /**
     * 2 while the member query is pending and 1 while the credit query is pending; getInfo and
     * getData each set it just before posting.
     */
    private int postmode = 1;
    /**
     * Parsed from the member reply; 3 shows the limit details, and any other value shows the empty
     * layout.
     */
    private int creditstatus;
    /**
     * Stays 0 until the member reply arrives, so a button tap before then takes the identity-check
     * dialog path.
     */
    private int idstatus;

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        presenter = new AppPresenter(this, this);
        setAppBarTitle("我的额度");
        setAppBarStyle(AppBarStyle.GRAY_F7F7FB);
        // Starts the chain; getData is called only from onSuccess after the member reply.
        getInfo();
    }

    @Override
    protected void initListening() {
        lineAllBill.setOnClickListener(CLICK_PROXY);
        lineChargeRecord.setOnClickListener(CLICK_PROXY);
        lineSevenDayReturn.setOnClickListener(CLICK_PROXY);
        lineUpLimit.setOnClickListener(CLICK_PROXY);
        btnLimitInto.setOnClickListener(CLICK_PROXY);
    }


    private void getInfo() {
        // Must be set before doPost, so the reply is parsed as member data.
        postmode = 2;
        Map<String, String> params = RequestParams.getRequestParams(this);
        params.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(params, "service/base/api/m.member.get.php");
    }

    private void getData() {
        // Switches onSuccess to the credit branch for the reply to this request.
        postmode = 1;
        Map<String, String> params = RequestParams.getRequestParams(this);
        params.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(params, "service/base/api/m.my.credit.info.php");
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.line_all_bill:
                // RefundActivity opens with mode 2 for the all-bill row and with mode 1 for the
                // seven-day row below.
                ActivityUtil.getInstance().onNext(this, RefundActivity.class, "mode", 2);
                break;
            case R.id.line_charge_record:
                ActivityUtil.getInstance().onNext(this, TradingRecordActivity.class);
                break;
            case R.id.line_seven_day_return:
                ActivityUtil.getInstance().onNext(this, RefundActivity.class, "mode", 1);
                break;
            case R.id.line_up_limit:
                ActivityUtil.getInstance().onNext(this, CreditLimitActivity.class);
                break;
            case R.id.btn_limit_into:// 去认证
                // Example: with idstatus 0 a tap shows a confirm dialog, and only the confirm
                // choice dismisses it and opens DriverIdCardActivity; any other idstatus opens
                // CreditLimitActivity directly.
                if (idstatus == 0) {
                    new CommomDialog(this, R.style.dialog, "您身份未认证,是否去认证?", "我再想想", "确定", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                ActivityUtil.getInstance().onNext(getApplicationContext(), DriverIdCardActivity.class);
                            }
                        }
                    }).setTitle("提示信息").show();
                } else {
                    ActivityUtil.getInstance().onNext(this, CreditLimitActivity.class);
                }
                break;
            default:
        }
    }


    @Override
    public void onSuccess(BaseModel postBase) {
        CommonUtil commonUtil = new CommonUtil();
        Gson gson = new Gson();
        String strJson = "";
        switch (postmode) {
            case 2:
                try {
                    strJson = commonUtil.getObjectStr(gson, postBase);
                    UserInfo UserInfo = gson.fromJson(strJson, UserInfo.class);

                    creditstatus = (int) StringUtil.toDouble(UserInfo.getData().getCreditstatus());
                    idstatus = UserInfo.getData().getIdstatus();
                    // Any status other than 3 hides the details and keeps the gray app bar, while
                    // 3 shows the details with a tinted bar, a white back arrow and a white title.
                    if (creditstatus != 3) {
                        lineLimitNull.setVisibility(View.VISIBLE);
                        scrollRoot.setVisibility(View.GONE);
                        setAppBarStyle(AppBarStyle.GRAY_F7F7FB);
                    } else {
                        lineLimitNull.setVisibility(View.GONE);
                        scrollRoot.setVisibility(View.VISIBLE);
                        setNavigationBarBackgroundColor(getResources().getColor(R.color.tumbleweed_d7b278));
                        setImgAppBarLeftIconResource(R.drawable.icon_app_bar_arrow_left_white_18);
                        setAppBarTitleTextColor(getResources().getColor(R.color.white));
                    }

                    // The reply is serialized again and stored whole as serAllInfo, together with
                    // individual fields; idstatus is the only field stored as an int.
                    SharedPreferencesUtils.saveString(this, "userInfo", "serAllInfo", commonUtil.getObjectStr(gson, postBase));
                    SharedPreferencesUtils.saveString(this, "userInfo", "userPhoto", UserInfo.getData().getPhoto());
                    SharedPreferencesUtils.saveString(this, "userInfo", "userphone", UserInfo.getData().getPhone());
                    SharedPreferencesUtils.saveString(this, "userInfo", "userVipno", UserInfo.getData().getVipno());

                    SharedPreferencesUtils.saveString(this, "userInfo", "useridno", UserInfo.getData().getIdno());
                    SharedPreferencesUtils.saveString(this, "userInfo", "useridfront", UserInfo.getData().getIdfront());
                    SharedPreferencesUtils.saveString(this, "userInfo", "useridback", UserInfo.getData().getIdback());
                    SharedPreferencesUtils.saveString(this, "userInfo", "useridvalidto", UserInfo.getData().getIdvalidto());

                    SharedPreferencesUtils.saveString(this, "userInfo", "userdriverlicenseno", UserInfo.getData().getDriverlicenseno());
                    SharedPreferencesUtils.saveString(this, "userInfo", "userdriverlicense1", UserInfo.getData().getDriverlicense1());
                    SharedPreferencesUtils.saveString(this, "userInfo", "userdriverlicense2", UserInfo.getData().getDriverlicense2());
                    SharedPreferencesUtils.saveString(this, "userInfo", "userlicensevalidto", UserInfo.getData().getLicensevalidto());

                    SharedPreferencesUtils.saveString(this, "userInfo", "userhomeaddress", UserInfo.getData().getHomeaddress());
                    SharedPreferencesUtils.saveString(this, "userInfo", "userestatetype", UserInfo.getData().getEstatetype());
                    SharedPreferencesUtils.saveInt(this, "userInfo", "useridstatus", UserInfo.getData().getIdstatus());

                    SharedPreferencesUtils.saveString(this, "userInfo", "userupdatetime", UserInfo.getData().getUpdatetime());
                    SharedPreferencesUtils.saveString(this, "userInfo", "usermembername", UserInfo.getData().getMembername());
                    SharedPreferencesUtils.saveString(this, "userInfo", "creditStatus", UserInfo.getData().getCreditstatus());

                } catch (Exception e) {
                    // Any exception while parsing or caching, such as a reply without a data
                    // object, falls back to the empty layout and a toast, and the exception is not
                    // rethrown.
                    lineLimitNull.setVisibility(View.VISIBLE);
                    scrollRoot.setVisibility(View.GONE);
                    ToastUtil.showToast("获取用户信息失败");
                }
                // Placed after the try/catch, so the credit query is sent whether or not the
                // member reply could be handled.
                getData();

                break;
            case 1:
                strJson = commonUtil.getObjectStr(gson, postBase);
                CreditInfo CreditInfo = gson.fromJson(strJson, CreditInfo.class);
                data = CreditInfo.getData();
                // With a null data object the previous amounts, initially "0.00", stay in place.
                if (data != null) {
                    creditremain = data.getCreditremain();
                    creditcar = data.getCreditcar();
                    credittotal = data.getCredittotal();
                    credit = data.getCredit();
                }
                // Example: credittotal "0.00" gives 0, so the remaining-limit text is hidden and
                // the total reads the no-limit message; a positive total fills all four fields
                // through fmtMicrometer.
                if (StringUtil.toDouble(credittotal) > 0) {
                    textCanUseLimit.setText(StringFormat.fmtMicrometer(creditremain));
                    textAllLimit.setText("总额度" + StringFormat.fmtMicrometer(credittotal));
                    textBuyCanUseLimit.setText(StringFormat.fmtMicrometer(creditcar));
                    textConsueCanUseLimit.setText(StringFormat.fmtMicrometer(credit));
                } else {
                    textCanUseLimit.setVisibility(View.GONE);
                    textAllLimit.setText("暂无授信额度");
                }

                break;
        }
    }

    @Override
    public void showMsg(int fail, String postBase) {
        // Failure code 4 produces no toast at all; any other failure shows the message, or the
        // code itself when the message is empty.
        if (fail == 4) {
            return;
        }
        if (!TextUtils.isEmpty(postBase)) {
            ToastUtil.showToast(postBase);
        } else {
            ToastUtil.showToast(String.valueOf(fail));
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_limit;
    }


}
