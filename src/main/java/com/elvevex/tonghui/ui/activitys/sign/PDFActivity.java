/*
 * Displays a contract document whose address arrives as the url intent extra, rendering it through
 * a bundled pdf.html asset page inside a WebView. initView configures the WebView and installs
 * clients that keep navigation inside it and replace the loading title with a fixed contract
 * title. It then calls LoadPDF, which hands the address to the asset page as its query string.
 * Tapping the back image finishes the activity.
 */
package com.elvevex.tonghui.ui.activitys.sign;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.BASE64Encoder;
import com.elvevex.tonghui.widget.LoadingDialog;

import java.io.UnsupportedEncodingException;

public class PDFActivity extends BaseActivity {


    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.text_test_title)
    TextView textTestTitle;
    private LoadingDialog loadingDialog;
    private String url = "";
    boolean isProgress = true;
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_pdf;
    }

    @Override
    protected void initView() {
        url = getIntent().getStringExtra("url");
        // Placeholder title that stays until the page reports a title; see onReceivedTitle.
        textTestTitle.setText("正在加载...");
        WebViewSetting();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with the file scheme are swallowed: returning true without loading keeps
                // the WebView on its current page. Other links load in this same WebView instead
                // of an outside app.
                if ("file".equalsIgnoreCase(Uri.parse(url).getScheme())) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
        WebChromeClient mWebChromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Ignores the page's own title and always shows the fixed contract label.
                textTestTitle.setText("合同");
            }
        };
        webView.setWebChromeClient(mWebChromeClient);
        LoadPDF(url);
        imageTestBack.setOnClickListener(this);
    }

    @Override
    protected void initListening() {

    }

    private void WebViewSetting() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setAllowFileAccessFromFileURLs( true );
        webSettings.setAllowUniversalAccessFromFileURLs( true );

        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 显示缩放按钮
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_test_back:
                finish();
                break;
        }
    }

    public void LoadPDF(String url) {
        // From API 19 the raw address is appended after the '?'. On older versions a non-empty
        // address is first Base64-encoded from its UTF-8 bytes, so the asset page gets a different
        // query format depending on the platform level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.loadUrl("file:///android_asset/pdf/pdf.html?" + url);
        } else {
            if (!TextUtils.isEmpty(url)) {
                byte[] result = null;
                try {
                    result = url.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
                if (result != null) {
                    url = new BASE64Encoder().encode(result);
                }
            }
            // An empty address, or one whose encoding failed, passes through unchanged, so the
            // page gets an empty or raw query.
            webView.loadUrl("file:///android_asset/pdf/pdf.html?" + url);
        }
    }
}
