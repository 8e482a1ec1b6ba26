/*
 * Extends the web page screen so pages can trigger WeChat shares and logins through custom URL
 * schemes. WechatWebViewClient catches sharebtnclick, loginbtnclick and udrive links; a share link
 * records the share type and query parameters and shows a chat-or-moments chooser. doShareWechat
 * then loads the thumbnail on a background thread, and mHandler sends the request on the main
 * thread. WeChat's result arrives over EventBus in handleWXResponse, which reports a successful
 * share to the server according to shareType. Login goes to LoginVerActivity with code 101, and
 * onActivityResult reloads the page with member credentials appended by getOverrideUrl.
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
import android.webkit.WebViewClient;

import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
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
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分享到微信的WebView
 */
public class WXWebActivity extends WebActivity implements AppView {

    private static final String TAG = "WXWebActivity";

    private static final int WX_SHARE_TYPE_POINT = 1;    // 分享可获取积分
    private static final int WX_SHARE_TYPE_ACTIVITY = 2; // 分享参与活动
    private static final int WX_SHARE_TYPE_INVITE = 3;   // 分享邀请好友

    /**
     * Byte ceiling used when scaling the thumbnail compression quality: 6 × 1024 × 1024 = 6291456
     * bytes.
     */
    public static final int IMAGE_LENGTH_LIMIT = 6 * 1024 * 1024;

    /**
     * Values stored in requestCode so onSuccess knows which report request it is answering.
     */
    private static final int REQUEST_CODE_MY_TASK_FINISH = 1;
    private static final int REQUEST_CODE_MY_ACTIVITY_SHARE = 2;

    /**
     * Set from the link authority before the share dialog opens, and read again when WeChat
     * answers.
     */
    private int shareType;

    private IWXAPI mWxApi;
    private WXMediaMessage wxMediaMessage;
    /**
     * True for moments (timeline), false for a chat; read by mHandler when it builds the request.
     */
    private boolean isTimeLineCb;

    private AppPresenter<WXWebActivity> presenter;
    private Gson gson;

    private boolean isReset;

    /**
     * Records the last report request sent; it is kept as a field because onSuccess receives only
     * the response.
     */
    private int requestCode;
    private String taskNo = "";
    private String phone;
    private String chainId = "";
    private String content;
    /**
     * Page to show after login or after a successful share report; cleared once loaded.
     */
    private String newUrl;
    private String imgUrl = "";

    @Override
    protected void initView() {
        super.initView();
        presenter = new AppPresenter<>(WXWebActivity.this, this);
        gson = new Gson();
    }

    @Override
    protected WebViewClient getWebViewClient() {
        return new WechatWebViewClient();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy; without it handleWXResponse
        // never receives share results.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isReset) {
            isReset = false;
            webView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 is the code requestLogin starts the login screen with.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                //登录成功后清除缓存和网页存储
                webView.clearCache(true);
                WebStorage.getInstance().deleteAllData();
                // Reload targets the callback URL from a login link when one was given, otherwise
                // the page's own URL. Both go through getOverrideUrl, so the new tokenid and
                // memberid are appended.
                if (!TextUtils.isEmpty(newUrl)) {
                    webView.loadUrl(getOverrideUrl(newUrl));
                    newUrl = "";
                } else {
                    webView.loadUrl(getOverrideUrl(url));
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected String getOverrideUrl(String url) {
        // Credentials are added only for a logged-in user and only when the target shares the
        // page's host. Example: with the page on a.example, a target on A.example/p gets memberid
        // and tokenid, while one on b.example is returned unchanged.
        if (SharedPreferencesUtils.getBoolean(this, "userInfo", "isLogin", false) && isPageHost(url)) {
            String tokenid = SharedPreferencesUtils.getString(this, "userInfo", "tokenid", "");
            String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
            UriUtil util = new UriUtil(url);
            url = util.addQueryParameter("memberid", memberId)
                    .addQueryParameter("tokenid", tokenid).getFinalStringUrl();
        }
        return url;
    }

    private boolean isPageHost(String target) {
        // Returns false when either URL is empty; the host comparison ignores case, and a URL with
        // no host never matches.
        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(this.url)) {
            return false;
        }
        String host = Uri.parse(target).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(this.url).getHost());
    }

    /**
     * 弹出分享选择框，将内容分享到微信好友或朋友圈
     */
    private void shareInWechat(final Map<String, String> params) {

        // These fields keep the share parameters for the later report requests; missing keys
        // become empty strings.
        taskNo = StringUtil.nullToEmpty(params.get("taskno"));
        newUrl = StringUtil.nullToEmpty(params.get("link"));
        phone = StringUtil.nullToEmpty(params.get("phone"));
        chainId = StringUtil.nullToEmpty(params.get("chainid"));
        content = StringUtil.nullToEmpty(params.get("desc"));
        imgUrl = StringUtil.nullToEmpty(params.get("imgUrl"));

        final Dialog dialog = new Dialog(WXWebActivity.this, R.style.AnimationPreview);
        View v = LayoutInflater.from(WXWebActivity.this).inflate(R.layout.layout_common_dialog_judge, null);
        v.findViewById(R.id.text_dialog_title).setVisibility(View.GONE);
        v.findViewById(R.id.line_btn).setVisibility(View.GONE);
        v.findViewById(R.id.line_share).setVisibility(View.VISIBLE);

        ClickProxy clickProxy = new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are reread from params at click time; desc serves both as the stored
                // content and as the share description.
                String link = StringUtil.nullToEmpty(params.get("link"));
                String title = StringUtil.nullToEmpty(params.get("title"));
                String description = StringUtil.nullToEmpty(params.get("desc"));
                dialog.dismiss();
                if (view.getId() == R.id.line_wechat_chat) {
                    doShareWechat(link, title, description, false);
                } else if (view.getId() == R.id.line_wechat_line) {
                    doShareWechat(link, title, description, true);
                }
            }
        });
        v.findViewById(R.id.line_wechat_chat).setOnClickListener(clickProxy);
        v.findViewById(R.id.line_wechat_line).setOnClickListener(clickProxy);

        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The dialog width is four fifths of the screen width, with integer division first: 1080 /
        // 5 * 4 = 864 pixels.
        lp.width = point.x / 5 * 4;
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    private void doShareWechat(String link, String title, String description, boolean isTimeLineCb) {
        // The API is created and registered on each share; if WeChat is not installed, a toast is
        // shown and nothing is sent.
        mWxApi = WXAPIFactory.createWXAPI(WXWebActivity.this, "YOUR_WX_APP_ID", true);
        mWxApi.registerApp("YOUR_WX_APP_ID");
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.showToast("未安装微信");
            return;
        }
        this.isTimeLineCb = isTimeLineCb;
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = link;
        wxMediaMessage = new WXMediaMessage(webPage);
        wxMediaMessage.title = title;
        wxMediaMessage.description = description;
        // The image download runs off the main thread and its result goes back through mHandler.
        // what 1 carries a bitmap; what 2 asks for the default icon when imgUrl is empty or the
        // download returned null.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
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
            }
        });
        thread.start();
    }

    /**
     * Compresses the bitmap to PNG in memory, for use as the share thumbnail bytes.
     */
    private static ByteArrayOutputStream getWXThumb(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int byteSize = Util.getBitmapByteSize(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        int quality = 90;
        if (byteSize > IMAGE_LENGTH_LIMIT) {
            quality = (int) (IMAGE_LENGTH_LIMIT / (float) byteSize * 100);
        }
        if (quality < 75) {
            quality = 75;
        }
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
        outputStream.reset();
        bitmap.compress(Bitmap.CompressFormat.PNG, 85, outputStream);
        return outputStream;
    }

    /**
     * Created while the activity is constructed on the main thread, so the share request is built
     * and sent on the main thread after the background download.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Bitmap bmp = (Bitmap) msg.obj;
                    // The image is scaled to 200 × 120 before compression to keep the thumbnail
                    // small, and the scaled copy is recycled once its bytes are taken.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 120, true);
                    wxMediaMessage.thumbData = getWXThumb(thumbBmp).toByteArray();
                    thumbBmp.recycle();
                    break;
                case 2:
                    // Falls back to the launcher icon when no downloaded image is available.
                    Bitmap defBmp = BitmapFactory.decodeResource(getResources(),
                            R.mipmap.ic_launcher_ycwy_2);
                    wxMediaMessage.thumbData = getWXThumb(defBmp).toByteArray();
                    break;
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.scene = isTimeLineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            req.message = wxMediaMessage;
            // The timestamp gives each request a distinct transaction string.
            req.transaction = String.valueOf(System.currentTimeMillis());
            // A false return means WeChat did not accept the request, so the user sees a failure
            // toast.
            if (!mWxApi.sendReq(req)) {
                ToastUtil.showToast("分享失败");
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWXResponse(MessageWXResponse wxResponse) {
        BaseResp wxResp = wxResponse.getWxResp();
        if (wxResp == null) {
            return;
        }
        // Only errCode 0, meaning success, triggers a follow-up: point shares report task
        // completion, activity shares report the share, and invite shares just reload the page.
        if (wxResp.errCode == 0) {
            if (shareType == WX_SHARE_TYPE_POINT) {
                requestMyTaskFinish();
            } else if (shareType == WX_SHARE_TYPE_ACTIVITY) {
                requestMyActivityShare();
            } else if (shareType == WX_SHARE_TYPE_INVITE) {
                webView.reload();
            }
        }
    }

    /**
     * 用户分享获取积分
     */
    private void requestMyTaskFinish() {
        // requestCode is set before posting so onSuccess can match the reply.
        requestCode = REQUEST_CODE_MY_TASK_FINISH;
        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams params = new RequestParams(this, gson);
        params.addParam("memberid", memberId);
        params.addParam("taskno", taskNo);
        params.addParam("taskvalue", "1");
        presenter.doPost(params.getParams(), "service/base/api/m.my.task.finish.php");
    }

    /**
     * 用户分享活动后上报分享信息
     */
    private void requestMyActivityShare() {
        requestCode = REQUEST_CODE_MY_ACTIVITY_SHARE;
        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams params = new RequestParams(this, gson);
        params.addParam("memberid", memberId);
        params.addParam("phone", phone);
        params.addParam("chainid", chainId);
        params.addParam("content", content);
        presenter.doPost(params.getParams(), "service/base/api/m.my.activity.share.php");
    }

    @Override
    public void onSuccess(BaseModel data) {
        new CommonUtil().getObjectStr(gson, data);
        // After either report succeeds, history is cleared and the shared link is loaded, so back
        // does not return to the pre-share page.
        if (requestCode == REQUEST_CODE_MY_TASK_FINISH
                || requestCode == REQUEST_CODE_MY_ACTIVITY_SHARE) {
            webView.clearHistory();
            webView.loadUrl(newUrl);
            newUrl = "";
        }
    }

    @Override
    public void showMsg(int errorCode, String info) {
        if (!TextUtils.isEmpty(info)) {
            // Error code 5 with a message sends the user to login; other messages are shown as
            // toasts, and an empty message shows the numeric code.
            if (errorCode == 5) {
                requestLogin();
            } else {
                ToastUtil.showToast(info);
            }
        } else {
            ToastUtil.showToast(String.valueOf(errorCode));
        }
    }

    private void requestLogin() {
        startActivityForResult(new Intent(this, LoginVerActivity.class), 101);
    }

    private final class WechatWebViewClient extends BaseWebViewClient {
        private WechatWebViewClient() {
            super();
        }

        @Override
        protected boolean handleUri(WebView view, Uri uri) {
            LogUtil.d(TAG, "WechatWebViewClient::handleUri: scheme=" + uri.getScheme() + " authority=" + uri.getAuthority());
            // The scheme selects the action: sharebtnclick opens the share dialog, loginbtnclick
            // starts login and udrive navigates inside the app. Anything unmatched falls through
            // to the base client.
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
                    Map<String, String> params = new HashMap<>();
                    Set<String> names = uri.getQueryParameterNames();
                    List<String> values;
                    // Repeated keys keep their last value; for example, ?title=a&title=b stores b.
                    for (String name : names) {
                        values = uri.getQueryParameters(name);
                        if (values == null || values.isEmpty()) {
                            continue;
                        }
                        params.put(name, values.get(values.size() - 1));
                    }
                    shareInWechat(params);
                    return true;
                }
            } else if ("loginbtnclick".equals(uri.getScheme())) {
                if ("loginClick".equals(uri.getAuthority())) {
                    // callbackurl is kept so onActivityResult can open it after login; without
                    // one, the current page reloads.
                    newUrl = StringUtil.nullToEmpty(uri.getQueryParameter("callbackurl"));
                    requestLogin();
                    return true;
                }
            } else if ("udrive".equals(uri.getScheme())) {
                Intent intent = IntentNavigateUtil.getGotoIntent(WXWebActivity.this, uri);
                // A udrive link with no matching screen falls through to the base handling.
                if (intent != null) {
                    ActivityUtil.getInstance().onNext(WXWebActivity.this, intent);
                    return true;
                }
            }
            return super.handleUri(view, uri);
        }
    }
}
