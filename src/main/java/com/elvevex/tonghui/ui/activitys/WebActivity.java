/*
 * Full-screen web page screen that loads the URL from the EXTRA_URL extra into a WebView and shows
 * the page title and progress in the app bar and progress bar. Back steps through web history
 * first. Every navigation goes through BaseWebViewClient, whose handleUri claims tel: and map-app
 * links; other URLs are reloaded through getOverrideUrl. Subclasses change behaviour by overriding
 * getOverrideUrl, getWebChromeClient, getWebViewClient or handleUri. A tel: link that waits on the
 * call permission is kept in dialUri until onPermissionsGranted dials it.
 */
package com.elvevex.tonghui.ui.activitys;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.AppUtil;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.permission.PermissionUtils2;
import com.elvevex.tonghui.widget.DebugableWebView;

import java.util.ArrayList;
import java.util.List;

public class WebActivity extends BaseFullScreenActivity {

    public static final String EXTRA_URL = "url";

    @BindView(R.id.webView)
    DebugableWebView webView;
    @BindView(R.id.pb_loading)
    ProgressBar progressBar;

    /**
     * Start URL after getOverrideUrl; protected so subclasses can load it again.
     */
    protected String url = "";
    /**
     * tel: URI kept while the CALL_PHONE permission request is pending.
     */
    private Uri dialUri = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    public void onClick(View v) {
        // The app bar's left button steps back in page history first and closes the screen only
        // when there is no history.
        if (v.getId() == R.id.img_app_bar_left) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    /**
     * 设置返回键动作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initView() {
        // Finishes when launched without an intent. Otherwise the url extra passes through
        // getOverrideUrl before the first load, and the title shows the loading text until the
        // page sends its own.
        if (getIntent() == null) {
            finish();
            return;
        }
        setAppBarStyle(AppBarStyle.WHITE);
        setAppBarTitle("正在加载...");
        progressBar.setIndeterminate(true);
        url = getIntent().getStringExtra(EXTRA_URL);
        //处理Url
        url = getOverrideUrl(url);
        initWebView();
    }

    @Override
    protected void initListening() {
    }

    private void initWebView() {
        // Returns without loading if view binding left webView null.
        if (webView == null) {
            return;
        }
        setWebViewSettings(webView);
        webView.setWebChromeClient(getWebChromeClient());
        webView.setWebViewClient(getWebViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (progressBar != null) {
            progressBar = null;
        }
        ActivityManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Dials the number saved in dialUri once CALL_PHONE appears in the granted list; dialPhone
        // ignores a null dialUri.
        if (PermissionUtils2.checkInPermissions(perms, Manifest.permission.CALL_PHONE)){
            dialPhone(dialUri);
        }
    }

    protected void setWebViewSettings(WebView webView) {
        // Wipes all web storage and enables JavaScript, DOM storage and databases. It appends the
        // app's root package name to the default user agent, so "Mozilla/5.0 ... Mobile" becomes
        // "Mozilla/5.0 ... Mobile <package>". History and cache are cleared last.
        WebStorage.getInstance().deleteAllData();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // setMixedContentMode exists only from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        String userAgent = webSettings.getUserAgentString();
        String rootPackage = AppUtil.getRootPackageName(getApplicationContext());
        userAgent += " " + rootPackage;
        webSettings.setUserAgentString(userAgent);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBlockNetworkImage(false);
        webView.clearHistory();
        webView.clearCache(true);
    }

    protected WebChromeClient getWebChromeClient() {
        return new BaseWebChromeClient();
    }

    protected class BaseWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setAppBarTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressBar != null) {
                // The bar is indeterminate only at 0 and hidden from 100 on; onPageStarted makes
                // it visible again for the next page.
                progressBar.setIndeterminate(newProgress == 0);
                progressBar.setProgress(newProgress);
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback
                callback) {
            // Origin and callback are copied into finals for the dialog listeners. The third
            // invoke argument, false, means the choice is not retained, so the prompt can repeat.
            final String requestOrigin = origin;
            final GeolocationPermissions.Callback requestCallback = callback;
            new AlertDialog.Builder(WebActivity.this)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestCallback.invoke(requestOrigin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestCallback.invoke(requestOrigin, false, false);
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    protected WebViewClient getWebViewClient() {
        return new BaseWebViewClient();
    }

    protected class BaseWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError
                sslError) {
            // The default implementation cancels loads that have certificate errors.
            super.onReceivedSslError(view, handler, sslError);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true except for an unparsable URL, so the WebView does not load a URL
            // on its own from here. URLs that handleUri does not claim are loaded again with
            // view.loadUrl after getOverrideUrl.
            Uri uri = null;
            try {
                uri = Uri.parse(url);
            } catch (Exception ignored) {
            }

            if (uri == null) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            if (!handleUri(view, uri)) {
                String newUrl = getOverrideUrl(url);
                view.loadUrl(newUrl);
            }
            return true;
        }

        protected boolean handleUri(WebView view, Uri uri) {
            // Claims tel: links, dialing at once or after a permission request with code 1001, and
            // the three map-app schemes. A map link is opened only when some app resolves the
            // intent, and it is consumed either way. All other URIs return false.
            List<String> supportMapSchemeList = new ArrayList<>();
            supportMapSchemeList.add("baidumap");
            supportMapSchemeList.add("androidamap");
            supportMapSchemeList.add("qqmap");
            if ("tel".equals(uri.getScheme())) {
                if (PermissionUtils2.hasPermissions(WebActivity.this, Manifest.permission.CALL_PHONE)){
                    dialPhone(uri);
                }else{
                    dialUri = uri;
                    PermissionUtils2.requestPermissions(WebActivity.this, "", 1001, Manifest.permission.CALL_PHONE);
                }
                return true;
            }
            if (supportMapSchemeList.contains(uri.getScheme())) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                boolean havaApp = AppUtil.isAvailable(WebActivity.this, intent);
                if (havaApp) {
                    startActivity(intent);
                }
                return true;
            }
            return false;
        }
    }

    private void dialPhone(Uri uri) {
        if (uri == null) {
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(uri);
        startActivity(intent);
    }

    protected String getOverrideUrl(String url) {
        // Hook for subclasses; the base returns the URL unchanged.
        return url;
    }
}
