/*
 * Redeems a coupon code the user types for the logged-in member. The button click checks that the
 * field is not empty, then posts the member id and code through AppPresenter2. The presenter
 * reports back to onSuccess or showMsg. On success the screen closes itself and also the scan
 * screen, which is often the one that opened it.
 */
package com.elvevex.tonghui.ui.activitys.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.scan.CaptureActivity;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.ToastUtil;

/**
 * @describe  新增优惠券码
 */
public class AddCouponActivity extends BaseFullScreenActivity implements AppView2 {

    @BindView(R.id.edit_input_coupon_code)
    EditText editInputCouponCode;
    @BindView(R.id.btn_coupon_code)
    Button btnCouponCode;
    private AppPresenter2<AddCouponActivity> presenter;
    private Gson gson;
    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        // The activity is passed both as context and as the AppView2 that receives onSuccess and
        // showMsg callbacks.
        presenter = new AppPresenter2<>(this,this);
        setAppBarTitle("兑换优惠券");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_coupon_code://兑换优惠券
                // Only an empty field is rejected; a code made only of spaces is still sent.
                if(editInputCouponCode.getText().toString().isEmpty()){
                    ToastUtil.showToast("请输入优惠券码");
                    return;
                }
                requestBindCounpon();
                break;
        }
    }

    @Override
    protected void initListening() {
        // The button is the only registered view; onClick tells it apart by id.
        btnCouponCode.setOnClickListener(this);
    }

    /**
     * @describe 发起绑定优惠券请求
     */
    private void requestBindCounpon(){
        // Falls back to an empty member id when none is stored, and that empty id is still sent.
        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams params = new RequestParams(this,gson);
        params.setRequestUrl("service/base/api/m.my.coupon.bind.php");
        params.addParam("memberid",memberId);
        params.addParam("couponno",editInputCouponCode.getText().toString());
        presenter.doPost(params, BaseBean.class);
    }

    /**
     * msgTag and data are not checked, because this screen issues only the bind request.
     */
    @Override
    public void onSuccess(String msgTag, Object data) {
        ToastUtil.showToast("优惠券绑定成功!");
        //退出二维码扫描页
        ActivityManager.getInstance().finishSingleActivityByClass(CaptureActivity.class);
        //退出新增优惠券页
        finish();
    }

    /**
     * A failure only shows the message, leaving the entered code in place so the user can try
     * again.
     */
    @Override
    public void showMsg(String msgTag, int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_coupon;
    }
}
