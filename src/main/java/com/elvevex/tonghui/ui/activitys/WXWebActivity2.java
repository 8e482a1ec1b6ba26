/*
 * Web page screen that lets loaded pages trigger native actions through custom URL schemes: share
 * to WeChat, start a login, or open in-app screens. A share link's query values are saved in
 * fields, and a dialog lets the user pick chat or timeline. A background thread then fetches the
 * thumbnail, and mHandler builds and sends the WeChat request. The WeChat reply arrives over
 * EventBus; on success one of two server calls runs through the presenter, and onSuccess loads the
 * saved link. While logged in, pages on the app's own server get the member id and token appended
 * to their URL.
 */
package com.elvevex.tonghui.ui.activitys;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.event.MessageWXResponse;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.IntentNavigateUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.UriUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.just.agentweb.MiddlewareWebClientBase;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXWebActivity2 extends WebActivity2 implements AppView {

    /**
     * Upper bound on the raw pixel byte size used by getWXThumb: 5 MiB + 1 MiB = 6,291,456 bytes.
     */
    public static final int IMAGE_LENGTH_LIMIT = 5 * 1024 * 1024 + 1024 * 1024;

    private static final String TAG = "WXWebActivity";

    /**
     * Records which share link the page used; set in handleUri and read when the WeChat reply
     * arrives to pick the follow-up action.
     */
    private static final int WX_SHARE_TYPE_POINT = 1;
    private static final int WX_SHARE_TYPE_ACTIVITY = 2;
    private static final int WX_SHARE_TYPE_INVITE = 3;

    /**
     * Stored in requestCode before each presenter call so onSuccess can tell which request
     * answered.
     */
    private static final int REQUEST_CODE_MY_TASK_FINISH = 1;
    private static final int REQUEST_CODE_MY_ACTIVITY_SHARE = 2;

    /**
     * Page to load after login or after a confirmed share. It is written both by the loginClick
     * callbackurl and by a share's link parameter, so the latest write wins, and it is emptied
     * once loaded.
     */
    private String newUrl;

    private int shareType;

    private boolean isReset;
    private Gson gson;
    private AppPresenter<WXWebActivity2> presenter;
    private int requestCode;

    /**
     * Query values from the last share link, posted to the server after a successful share.
     */
    private String taskNo = "";
    private String phone;

    private String content;

    /**
     * True for timeline, false for chat; set in doShareWechat and read in mHandler when the
     * request is built.
     */
    private boolean isTimeLineCb;
    private IWXAPI mWxApi;

    private String chainId = "";

    /**
     * Built in doShareWechat and completed with thumbData in mHandler; only one pending share is
     * held at a time.
     */
    private WXMediaMessage wxMediaMessage;

    private String imgUrl = "";

    /**
     * Created with no looper argument, so it handles messages on the thread that built the
     * activity; the download thread posts here. what 1 carries the downloaded bitmap, and what 2
     * means use the launcher icon.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    // Scaled to 200x120 before encoding, which is 200*120*4 = 96,000 raw bytes,
                    // well under IMAGE_LENGTH_LIMIT, so getWXThumb picks quality 90 for it.
                    bitmap = Bitmap.createScaledBitmap(bitmap, 200, 120, true);
                    wxMediaMessage.thumbData = getWXThumb(bitmap).toByteArray();
                    // Recycled only after its encoded bytes are already in thumbData.
                    bitmap.recycle();
                    break;
                case 2:
                    Bitmap sImage = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_ycwy_2);
                    wxMediaMessage.thumbData = getWXThumb(sImage).toByteArray();
                    break;
            }
            // Runs for both cases after the switch. The transaction is the current time in
            // milliseconds, so each request carries its own tag.
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.scene = isTimeLineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            req.message = wxMediaMessage;
            req.transaction = String.valueOf(System.currentTimeMillis());
            // A false return only shows a toast; shareType stays set for any later reply.
            if (!mWxApi.sendReq(req)) {
                ToastUtil.showToast("分享失败");
            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        presenter = new AppPresenter<>(this, this);
        gson = new Gson();
    }

    @Override
    protected MiddlewareWebClientBase getMiddlewareWebClient() {
        return new WechatWebViewClient();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; handleWXResponse receives events only while
        // registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads once, clearing the flag first so later resumes don't reload again.
        if (isReset) {
            isReset = false;
            agentWeb.getWebCreator().getWebView().reload();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no WeChat event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101: login request started by requestLogin()
        if (requestCode == 101) {
            // After a successful login, web storage and cache are wiped before reloading. The
            // pending callback page, or the start url if there is none, is loaded through
            // getOverrideUrl, which now appends the fresh member id and token.
            if (resultCode == RESULT_OK) {
                WebStorage.getInstance().deleteAllData();
                agentWeb.getWebCreator().getWebView().clearCache(true);
                if (!TextUtils.isEmpty(newUrl)) {
                    agentWeb.getUrlLoader().loadUrl(getOverrideUrl(newUrl));
                    // Emptied so a later login returns to the start url instead.
                    newUrl = "";
                } else {
                    agentWeb.getUrlLoader().loadUrl(getOverrideUrl(url));
                }

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected String getOverrideUrl(String url) {
        String finalUrl = url;
        // The member id and token go only to pages of the app's own server (Constant.URL_IMAGE is
        // its base URL).
        String serverHost = Uri.parse(Constant.URL_IMAGE).getHost();
        if (SharedPreferencesUtils.getBoolean(this, "userInfo", "isLogin", false)
                && serverHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
            String tokenId = SharedPreferencesUtils.getString(this, "userInfo", "tokenid", "");
            String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");

            UriUtil uriUtil = new UriUtil(url)
                    .addQueryParameter("memberid", memberId)
                    .addQueryParameter("tokenid", tokenId);

            finalUrl = uriUtil.getFinalStringUrl();
        }
        LogUtil.d(TAG, "getOverrideUrl: " + url);
        return finalUrl;
    }


    /**
     * Intercepts page navigations for the three app schemes, and any URL it does not claim falls
     * through to the parent client's handleUri. Returning true means the navigation was consumed.
     */
    private final class WechatWebViewClient extends BaseMiddlewareWebClient {

        @Override
        protected boolean handleUri(WebView view, Uri uri) {
            if ("sharebtnclick".equals(uri.getScheme())) {
                if ("shareClick".equals(uri.getAuthority())
                        || "activityClick".equals(uri.getAuthority())
                        || "inviteClick".equals(uri.getAuthority())) {
                    if ("shareClick".equals(uri.getAuthority())) {
                        shareType = WX_SHARE_TYPE_POINT;
                    } else if ("activityClick".equals(uri.getAuthority())) {
                        shareType = WX_SHARE_TYPE_ACTIVITY;
                    } else if ("inviteClick".equals(uri.getAuthority())) {
                        shareType = WX_SHARE_TYPE_INVITE;
                    }
                    Map<String, String> data = new HashMap<>();
                    for (String key : uri.getQueryParameterNames()) {
                        List<String> queryValue = uri.getQueryParameters(key);
                        if (queryValue != null && !queryValue.isEmpty()) {
                            String value = queryValue.get(queryValue.size() - 1);
                            data.put(key, value);
                        }
                    }
                    shareInWechat(data);
                } else {
                    return super.handleUri(view, uri);
                }
            } else if ("loginbtnclick".equals(uri.getScheme())) {
                if ("loginClick".equals(uri.getAuthority())) {
                    // The page's callbackurl becomes newUrl, which onActivityResult loads after
                    // login succeeds; a missing parameter becomes empty, and the start url is used
                    // instead.
                    newUrl = StringUtil.nullToEmpty(uri.getQueryParameter("callbackurl"));
                    requestLogin();
                } else {
                    return super.handleUri(view, uri);
                }
            } else if ("udrive".equals(uri.getScheme())) {
                // Falls back to the parent client when no in-app screen matches the udrive URI.
                Intent intent = IntentNavigateUtil.getGotoIntent(WXWebActivity2.this, uri);
                if (intent != null) {
                    ActivityUtil.getInstance().onNext(WXWebActivity2.this, intent);
                } else {
                    return super.handleUri(view, uri);
                }
            } else {
                return super.handleUri(view, uri);
            }
            return true;
        }
    }

    /**
     * Saves the link's values into fields for the later server call. It then shows a centred share
     * dialog with only the chat and timeline buttons visible.
     */
    private void shareInWechat(Map<String, String> data) {
        taskNo = StringUtil.nullToEmpty(data.get("taskno"));
        newUrl = StringUtil.nullToEmpty(data.get("link"));
        phone = StringUtil.nullToEmpty(data.get("phone"));
        chainId = StringUtil.nullToEmpty(data.get("chainid"));
        content = StringUtil.nullToEmpty(data.get("desc"));
        imgUrl = StringUtil.nullToEmpty(data.get("imgUrl"));

        final Dialog dialog = new Dialog(this, R.style.AnimationPreview);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog_judge, null);
        view.findViewById(R.id.text_dialog_title).setVisibility(View.GONE);
        view.findViewById(R.id.line_btn).setVisibility(View.GONE);
        view.findViewById(R.id.line_share).setVisibility(View.VISIBLE);

        ClickProxy clickProxy = new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the map at click time; the link is also already in newUrl, to be
                // loaded after the share is confirmed.
                String link = StringUtil.nullToEmpty(data.get("link"));
                String title = StringUtil.nullToEmpty(data.get("title"));
                String desc = StringUtil.nullToEmpty(data.get("desc"));
                dialog.dismiss();
                if (v.getId() == R.id.line_wechat_chat) {
                    doShareWechat(link, title, desc, false);
                } else if (v.getId() == R.id.line_wechat_line) {
                    doShareWechat(link, title, desc, true);
                }
            }
        });
        view.findViewById(R.id.line_wechat_chat).setOnClickListener(clickProxy);
        view.findViewById(R.id.line_wechat_line).setOnClickListener(clickProxy);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = window.getAttributes();  //获取对话框当前的参值
        Point point = new Point();
        //这里由于调用是Activity的getWindowManager(),所以获取当前Activity的窗口管理器
        getWindowManager().getDefaultDisplay().getSize(point);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer division runs first: on a 1080-pixel-wide screen, 1080 / 5 * 4 = 864.
        lp.width = point.x / 5 * 4; // 宽度可设置为屏幕的x分之几：假设为5分之4
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns early with a toast when WeChat is not installed, leaving any earlier wxMediaMessage
     * untouched. Otherwise it builds the page object here and calls CommonUtil.getBitmap on a new
     * thread. mHandler then finishes the message and sends it.
     */
    private void doShareWechat(String url, String title, String des, boolean isTimeLineCb) {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.showToast("未安装微信");
            return;
        }
        this.isTimeLineCb = isTimeLineCb;
        WXWebpageObject localWXWebpageObject = new WXWebpageObject();
        localWXWebpageObject.webpageUrl = url;
        wxMediaMessage = new WXMediaMessage(localWXWebpageObject);
        wxMediaMessage.title = title;
        wxMediaMessage.description = des;
        new Thread(() -> {
            Message message = mHandler.obtainMessage();
            // An empty imgUrl and a failed download both send what 2, the launcher-icon fallback;
            // obj is read only for what 1.
            if (TextUtils.isEmpty(imgUrl)) {
                message.what = 2;
            } else {
                Bitmap bitmap = CommonUtil.getBitmap(imgUrl);
                if (bitmap == null) {
                    message.what = 2;
                } else {
                    message.what = 1;
                }
                message.obj = bitmap;
            }
            mHandler.sendMessage(message);
        }).start();
    }

    /**
     * Encodes the bitmap into a new stream and returns it. The first compress uses a quality
     * derived from the raw size, but reset discards those bytes, so the returned data is always
     * the second PNG encoding at quality 85.
     */
    private static ByteArrayOutputStream getWXThumb(Bitmap bmp) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int imageSize = Util.getBitmapByteSize(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        int quality;
        if (imageSize > IMAGE_LENGTH_LIMIT) {
            //大于图片大小上限，压缩图片
            float sizeProportion = ((float) IMAGE_LENGTH_LIMIT) / imageSize;
            quality = (int) (sizeProportion * 100);
        } else {
            //原图压缩质量
            quality = 90;
        }
        quality = quality < 75 ? 75 : quality;
        bmp.compress(Bitmap.CompressFormat.PNG, quality, byteArrayOutputStream);
        byteArrayOutputStream.reset();
        bmp.compress(Bitmap.CompressFormat.PNG, 85, byteArrayOutputStream);

        return byteArrayOutputStream;
    }

    /**
     * EventBus delivers this on the main thread. A null response is ignored, and non-OK codes such
     * as cancel or failure do nothing. On success, the follow-up depends on the shareType of the
     * last share link clicked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWXResponse(MessageWXResponse messageWXResponse) {
        BaseResp baseResp = messageWXResponse.getWxResp();
        if (baseResp == null) {
            return;
        }

        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (shareType == WX_SHARE_TYPE_POINT) {
                requestMyTaskFinish();
            } else if (shareType == WX_SHARE_TYPE_ACTIVITY) {
                requestMyActivityShare();
            } else if (shareType == WX_SHARE_TYPE_INVITE) {
                agentWeb.getWebCreator().getWebView().reload();
            }
        }
    }

    /**
     * Reports task taskNo as done with value 1 for the stored member id.
     */
    private void requestMyTaskFinish() {
        requestCode = REQUEST_CODE_MY_TASK_FINISH;
        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.addParam("memberid", memberId);
        requestParams.addParam("taskno", taskNo);
        requestParams.addParam("taskvalue", "1");
        presenter.doPost(requestParams.getParams(), "service/base/api/m.my.task.finish.php");
    }

    private void requestMyActivityShare() {
        requestCode = REQUEST_CODE_MY_ACTIVITY_SHARE;
        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.addParam("memberid", memberId);
        requestParams.addParam("phone", phone);
        requestParams.addParam("chainid", chainId);
        requestParams.addParam("content", content);
        presenter.doPost(requestParams.getParams(), "service/base/api/m.my.activity.share.php");
    }

    @Override
    public void onSuccess(BaseModel model) {
        // A success reply to either request clears the WebView's back history, loads the saved
        // link with credentials and empties newUrl.
        if (requestCode == REQUEST_CODE_MY_TASK_FINISH
                || requestCode == REQUEST_CODE_MY_ACTIVITY_SHARE) {
            agentWeb.getWebCreator().getWebView().clearHistory();
            agentWeb.getUrlLoader().loadUrl(getOverrideUrl(newUrl));
            newUrl = "";
        }
    }

    @Override
    public void showMsg(int code, String mesage) {
        // Code 5 with a message sends the user to login instead of a toast; an empty message shows
        // the numeric code instead.
        if (!TextUtils.isEmpty(mesage)) {
            // 5: not logged in
            if (code == 5) {
                requestLogin();
            } else {
                ToastUtil.showToast(mesage);
            }
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }

    private void requestLogin() {
        // Request code 101 is the one onActivityResult waits for.
        startActivityForResult(new Intent(this, LoginVerActivity.class), 101);
    }

}
