/*
 * Receives the WeChat Pay callback, asks the backend to confirm the payment, and records the
 * result as the boolean "isFail" in the "userInfo" preferences before closing. onCreate reads the
 * order id and the payment kind ("payby") from those same preferences, so they must be written
 * before WeChat opens this screen. onResp maps the SDK error code and payby either to an immediate
 * flag write or to a payTag followed by postResult. postResult sends a check request through
 * AppPresenter, which answers through the AppView callbacks onSuccess or showMsg; both write the
 * flag and finish.
 */
package com.elvevex.tonghui.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.Check_Pay_Info;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler, AppView {

    private IWXAPI api;
    /**
     * Stays empty if no order id was stored, and is then sent as the order or transfer id.
     */
    private String orderid = "";
    /**
     * Selects both how onResp branches and which check endpoint postResult calls; "1" is used when
     * nothing is stored.
     */
    private String payby = "1";
    /**
     * Outcome code read by onSuccess: 1 paid, 2 cancelled, 3 failed, 5 any outcome for payby "11"
     * or "12"; -1 until onResp sets one.
     */
    private int payTag = -1;
    private AppPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderid = SharedPreferencesUtils.getString(this, "userInfo", "orderid", "");
        payby = SharedPreferencesUtils.getString(this, "userInfo", "payby", "1");
        presenter = new AppPresenter(this, this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery when this instance is reused
        // instead of recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtil.e("11111113", req);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored, so the screen stays open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LogUtil.e("111113", resp.errCode);
            LogUtil.e("111114", resp.errStr);
            if (resp.errCode == 0) {//支付成功
                // Kinds "5" and "7" skip the server check and write the flag straight from the SDK
                // result.
                if (TextUtils.equals(payby, "5") || TextUtils.equals(payby, "7")) {
                    SharedPreferencesUtils.saveBoolean(this, "userInfo", "isFail", true);
                    finish();
                } else if (TextUtils.equals(payby, "11") || TextUtils.equals(payby, "12")) {
                    payTag = 5;
                    postResult();
                } else {
                    payTag = 1;
                    postResult();
                }
            } else if (resp.errCode == -2) { //标识用户取消支付
                if (TextUtils.equals(payby, "5") || TextUtils.equals(payby, "7")) {
                    SharedPreferencesUtils.saveBoolean(this, "userInfo", "isFail", false);
                    finish();
                } else if (TextUtils.equals(payby, "11") || TextUtils.equals(payby, "12")) {
                    payTag = 5;
                    postResult();
                } else {
                    payTag = 2;
                    postResult();
                }
            } else {//支付失败
                if (TextUtils.equals(payby, "5") || TextUtils.equals(payby, "7")) {
                    SharedPreferencesUtils.saveBoolean(this, "userInfo", "isFail", false);
                    finish();
                } else if (TextUtils.equals(payby, "11") || TextUtils.equals(payby, "12")) {
                    payTag = 5;
                    postResult();
                } else {
                    payTag = 3;
                    postResult();
                }
            }
        }
    }

    /**
     * Adds the order id under a kind-specific key to the common request parameters and posts to
     * one endpoint per payby. For example, payby "3" sends transferid=orderid and paytype=1. Kind
     * "1" and any unlisted kind fall through to the last endpoint.
     */
    private void postResult() {
        Map<String, String> params = RequestParams.getRequestParams(this);

        if (TextUtils.equals(payby, "2")) {
            params.put("orderid", orderid);
            presenter.doPost(params, "service/viplimo/api/m.order.pay.check.php");
        } else if (TextUtils.equals(payby, "3")) {
            params.put("transferid", orderid);
            params.put("paytype", "1");
            presenter.doPost(params, "service/base/api/m.my.transfer.pay.check.php");
        } else if (TextUtils.equals(payby, "5")) {
            // Only logs; no request is sent for this kind.
            LogUtil.e("111111", "service/nbs/api/m.case.wx.notify.php");
        } else if (TextUtils.equals(payby, "11") || TextUtils.equals(payby, "12")) {
            params.put("orderid", orderid);
            params.put("ordertype", "1");
            presenter.doPost(params, "service/mall/api/mm.order.pay.check.php");

        } else {
            params.put("paytype", "1");
            params.put("orderid", orderid);
            presenter.doPost(params, "service/deepdriving/api/m.order.pay.check.php");
        }
    }


    @Override
    public void onSuccess(BaseModel model) {
        LogUtil.e("111111", model);
        CommonUtil commonUtil = new CommonUtil();
        Gson gson = new Gson();
        try {
            // The model is turned back into JSON and parsed as Check_Pay_Info. A parse error or
            // missing data throws into the catch below, which records a failure.
            Check_Pay_Info info = gson.fromJson(commonUtil.getObjectStr(gson, model), Check_Pay_Info.class);

            int status = StringUtil.toInt(info.getData().getStatus());

            // After a reported success, the server status decides the flag: for payby "2" status
            // 50 or 42 writes true, for "3" only status 3 does, and for other kinds 40, 41 or 42
            // do. For example, payby "1" with status 41 writes true, while status 43 writes false.
            if (payTag == 1) {
                if (TextUtils.equals(payby, "2")) {
                    if (status == 50 || status == 42) {
                        SharedPreferencesUtils.saveBoolean(this, "userInfo", "isFail", true);
                    } else {
                        SharedPreferencesUtils.saveBoolean(this, "userInfo", "isFail", false);
                    }
                } else if (TextUtils.equals(payby, "3")) {
                    if (status == 3) {
                        SharedPreferencesUtils.saveBoolean(this, "userInfo", "isFail", true);
                    } else {
                        SharedPreferencesUtils.saveBoolean(this, "userInfo", "isFail", false);
                    }
                } else {
                    if (status == 40 || status == 41 || status == 42) {
                        SharedPreferencesUtils.saveBoolean(this, "userInfo", "isFail", true);
                    } else {
                        SharedPreferencesUtils.saveBoolean(this, "userInfo", "isFail", false);
                    }
                }
                finish();
            } else if (payTag == 2) {
                Toast.makeText(this, "取消支付", Toast.LENGTH_LONG).show();
                // All three branches write the same value.
                if (TextUtils.equals(payby, "2")) {
                    SharedPreferencesUtils.saveBoolean(this, "userInfo", "isFail", false);
                } else if (TextUtils.equals(payby, "3")) {
                    SharedPreferencesUtils.saveBoolean(this, "userInfo", "isFail", false);
                } else {
                    SharedPreferencesUtils.saveBoolean(this, "userInfo", "isFail", false);
                }
                finish();
            } else if (payTag == 3) {
                SharedPreferencesUtils.saveBoolean(this, "userInfo", "isFail", false);
                finish();
            } else if (payTag == 5) {
                // For payTag 5 the threshold is 12: status 12 writes true and status 11 writes
                // false, whatever the SDK reported.
                if (status >= 12) {
                    SharedPreferencesUtils.saveBoolean(this, "userInfo", "isFail", true);
                } else {
                    SharedPreferencesUtils.saveBoolean(this, "userInfo", "isFail", false);
                }
                finish();
            }
        } catch (Exception e) {
            SharedPreferencesUtils.saveBoolean(this, "userInfo", "isFail", false);
            finish();
        }


    }

    @Override
    public void showMsg(int backTag, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (backTag == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(backTag));
        }
        // The flag is written as false and the screen closes whichever message was shown.
        SharedPreferencesUtils.saveBoolean(this, "userInfo", "isFail", false);
        finish();

    }

}
