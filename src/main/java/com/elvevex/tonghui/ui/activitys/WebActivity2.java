/*
 * Shows a web page full screen through AgentWeb. initView reads the address from the launching
 * intent and passes it through getOverrideUrl. initWebView then builds the AgentWeb inside the
 * bound container, adjusts its settings and loads the address. Activity lifecycle calls are
 * forwarded to AgentWeb's web lifecycle, and both the back key and the app bar's left button step
 * back through web history before closing the screen. Subclasses can supply their own Chrome, view
 * and middleware clients; the middleware client stores a tel: link in dialUri, which is dialled
 * once the CALL_PHONE permission is granted.
 */
package com.elvevex.tonghui.ui.activitys;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.ui.view.AgentWebLayout;
import com.elvevex.tonghui.utils.AppUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.permission.PermissionUtils2;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.List;

public class WebActivity2 extends BaseFullScreenActivity implements View.OnClickListener {

    /**
     * Intent extra key under which initView reads the page address.
     */
    public static final String EXTRA_URL = "url";
    private static final String TAG = "WebActivity2";
    protected AgentWeb agentWeb;
    @BindView(R.id.webview_container)
    LinearLayout llWebviewContainer;
    /**
     * Address loaded by initWebView; it stays empty until initView fills it from the intent.
     */
    protected String url = "";
    /**
     * Last tel: link seen by BaseMiddlewareWebClient; it stays null until one arrives, and
     * dialPhone ignores null.
     */
    private Uri dialUri = null;

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initListening() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_app_bar_left:
                // When back() returns false there is no earlier page to return to, so the screen
                // closes instead.
                if (!agentWeb.back()) {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key that AgentWeb handles is consumed here; any other key falls through to the default
        // handling.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initView() {


        // Without an intent there is no address, so the screen closes before the web view is
        // built.
        if (getIntent() == null) {
            finish();

            return;
        }

        setAppBarStyle(AppBarStyle.WHITE);
        setAppBarTitle("正在加载...");

        // Any rewrite by a subclass happens here, before loading; a missing extra gives null.
        url = getOverrideUrl(getIntent().getStringExtra(EXTRA_URL));

        initWebView();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_2;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume runs after super, while pause and destroy run before super below, so the web
        // view's lifecycle sits inside the activity's.
        agentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    private void initWebView() {
        // The -1, -1 layout values are MATCH_PARENT, so the web view fills the container in both
        // directions.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(llWebviewContainer, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(getWebChromeClient())
                .setWebViewClient(getWebViewClient())
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new AgentWebLayout(this))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗质询用户前往其他应用
                .useMiddlewareWebClient(getMiddlewareWebClient())
                .createAgentWeb()
                .ready()
                .get();
        // Settings are applied before loadUrl, so the changed user agent is used for the first
        // request and the clearing does not wipe the page being loaded.
        setWebViewSettings(agentWeb);

        agentWeb.getUrlLoader().loadUrl(url);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Only a grant that includes CALL_PHONE dials, and dialPhone does nothing if no tel: link
        // has been stored.
        if (PermissionUtils2.checkInPermissions(perms, Manifest.permission.CALL_PHONE)) {
            dialPhone(dialUri);
        }
    }

    protected void setWebViewSettings(AgentWeb agentWeb) {
        WebSettings settings = agentWeb.getAgentWebSettings().getWebSettings();
        String userAgentString = settings.getUserAgentString();
        // Example: the default agent string gets a single space and the app's root package name
        // appended to its end.
        settings.setUserAgentString(userAgentString + " " + AppUtil.getRootPackageName(getApplicationContext()));

        // Wipes all web storage, then the web view's history and its cache; passing true to
        // clearCache also removes disk files.
        WebStorage.getInstance().deleteAllData();
        agentWeb.getWebCreator().getWebView().clearHistory();
        agentWeb.getWebCreator().getWebView().clearCache(true);
    }

    /**
     * Hook for subclasses; the base version returns null.
     */
    protected MiddlewareWebClientBase getMiddlewareWebClient() {
        return null;
    }

    protected WebChromeClient getWebChromeClient() {
        return new BaseWebChromeClient();
    }

    protected WebViewClient getWebViewClient() {
        return new BaseWebViewClient();
    }

    protected class BaseWebViewClient extends WebViewClient {

    }

    protected class BaseWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Replaces the placeholder title set in initView with the page's own title.
            setAppBarTitle(title);
        }
    }

    protected class BaseMiddlewareWebClient extends MiddlewareWebClientBase {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Sends the request-based callback into the string overload, so both callbacks reach
            // the same decision.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.d(TAG, "Middle1#shouldOverrideUrlLoading: url=" + url);

            // Web addresses return false, so the web view loads them itself.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }

            // A true result from the base class ends handling here.
            if (super.shouldOverrideUrlLoading(view, url)) {
                return true;
            }

            // Non-http schemes are always consumed here
            Uri uri = Uri.parse(url);
            if ("tel".equals(uri.getScheme())) {
                // A tel: link is kept so onPermissionsGranted can dial it later; other schemes
                // leave dialUri unchanged.
                dialUri = uri;
            }
            handleUri(view, uri);
            return true;
        }

        /**
         * Hook for subclasses to act on a non-web link; the base version does nothing.
         */
        protected boolean handleUri(WebView view, Uri uri) {
            return false;
        }
    }

    /**
     * Returns the address unchanged by default; subclasses can rewrite it.
     */
    protected String getOverrideUrl(String url) {
        return url;
    }

    private void dialPhone(Uri dialUri) {
        if (dialUri == null) return;
        // ACTION_DIAL opens the dialer with the number already filled in; the user must still
        // start the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(dialUri);
        startActivity(intent);
    }

}
