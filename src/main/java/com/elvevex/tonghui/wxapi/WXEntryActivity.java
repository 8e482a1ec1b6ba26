/*
 * Receives the WeChat SDK callback for a share request, relays the raw response to EventBus
 * subscribers, then shows a toast for the outcome and closes itself. onCreate passes the launching
 * intent to the SDK, which calls back into onResp on this same object; incoming requests through
 * onReq are ignored.
 */
package com.elvevex.tonghui.wxapi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elvevex.tonghui.event.MessageWXResponse;
import com.elvevex.tonghui.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    // 微信分享得到的结果
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Posting before the switch lets subscribers see every response, including cancels and
        // failures, before the screen finishes.
        EventBus.getDefault().post(new MessageWXResponse(baseResp));
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtil.showToast("微信分享成功");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.showToast("微信分享取消");
                finish();
                break;
            // A denied authorization is reported with the same cancel toast as a user cancel.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.showToast("微信分享取消");
                finish();
                break;
            // Other error codes show a failure toast and finish this screen.
            default:
                ToastUtil.showToast("微信分享失败");
                finish();
                break;
        }
    }
}
