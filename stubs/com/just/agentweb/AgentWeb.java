/*
 * Stand-in for com.just.agentweb.AgentWeb (AgentWeb 4.x, android WebView flavour, not served by
 * any registry here): puts an android.webkit.WebView (or the caller's IWebLayout holding one) into
 * the given parent with a thin progress bar on top, chains the caller's clients behind AgentWeb's
 * own (see DefaultWebClient), shows the given error layout when the main page fails to load
 * (tapping it reloads), and gives access to the url loader, settings, WebView, life cycle and back
 * navigation.
 */
package com.just.agentweb;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class AgentWeb {

    /**
     * How strictly the WebView is locked down. STRICT_CHECK removes the JavaScript bridges that
     * old Android versions add to every WebView by themselves.
     */
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity activity;
    private final FrameLayout frame;
    private final WebView webView;
    private final ProgressBar indicator;
    private final AgentBuilder builder;
    private View errorView;

    private AgentWeb(AgentBuilder builder) {
        this.builder = builder;
        this.activity = builder.activity;

        ViewGroup layout;
        WebView view = null;
        if (builder.webLayout != null) {
            layout = builder.webLayout.getLayout();
            view = builder.webLayout.getWebView();
            if (view == null) {
                view = new WebView(activity);
                layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else {
            view = new WebView(activity);
            layout = view;
        }
        webView = view;

        frame = new FrameLayout(activity);
        frame.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.useDefaultIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setVisibility(View.GONE);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    activity.getResources().getDisplayMetrics());
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        } else {
            indicator = null;
        }
        if (builder.parentLayoutParams != null) {
            builder.parent.addView(frame, builder.parentLayoutParams);
        } else {
            builder.parent.addView(frame);
        }
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /**
     * Applies the settings and hooks up the client chain: the middleware client (if any), then
     * DefaultWebClient, then the caller's WebViewClient.
     */
    void ready() {
        // Only these four settings are applied here; the library's default settings also set the
        // cache mode, file access and more.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (builder.securityType == SecurityType.STRICT_CHECK) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        DefaultWebClient defaultWebClient = new DefaultWebClient(activity, this, builder.openOtherPageWays);
        defaultWebClient.setNext(builder.webViewClient != null ? builder.webViewClient : new WebViewClient());
        if (builder.middlewareWebClient != null) {
            builder.middlewareWebClient.setNext(defaultWebClient);
            webView.setWebViewClient(builder.middlewareWebClient);
        } else {
            webView.setWebViewClient(defaultWebClient);
        }

        WebChromeClient chromeClient = builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();
        chromeClient.agentWeb = this;
        webView.setWebChromeClient(chromeClient);
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                hideErrorPage();
                webView.loadUrl(url);
            }
        };
    }

    public IAgentWebSettings getAgentWebSettings() {
        return new IAgentWebSettings() {
            @Override
            public WebSettings getWebSettings() {
                return webView.getSettings();
            }
        };
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return webView;
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                webView.onPause();
                webView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                webView.stopLoading();
                if (frame.getParent() instanceof ViewGroup) {
                    ((ViewGroup) frame.getParent()).removeView(frame);
                }
                webView.removeAllViews();
                webView.destroy();
            }
        };
    }

    /**
     * Goes one page back in the WebView's history. Returns false when there is none to go to.
     */
    public boolean back() {
        // Only the page history is used here; the library's back first leaves a full-screen video
        // if one is showing.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * The Back key goes back in the page history; returns true when it was used so.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return back();
        }
        return false;
    }

    void showProgress(int newProgress) {
        if (indicator == null) {
            return;
        }
        indicator.setProgress(newProgress);
        indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    void showErrorPage() {
        if (errorView == null) {
            if (builder.errorLayoutRes > 0) {
                errorView = LayoutInflater.from(activity).inflate(builder.errorLayoutRes, frame, false);
            } else {
                TextView text = new TextView(activity);
                text.setGravity(Gravity.CENTER);
                text.setText("页面加载失败，点击重新加载");
                errorView = text;
            }
            errorView.setClickable(true);
            View clickView = builder.errorClickViewId == -1 ? null : errorView.findViewById(builder.errorClickViewId);
            (clickView != null ? clickView : errorView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideErrorPage();
                    webView.reload();
                }
            });
            frame.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        errorView.setVisibility(View.VISIBLE);
    }

    void hideErrorPage() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Collects where and how the AgentWeb is built; createAgentWeb() puts it in place.
     */
    public static final class AgentBuilder {

        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams parentLayoutParams;
        private boolean useDefaultIndicator;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private MiddlewareWebClientBase middlewareWebClient;
        private IWebLayout<? extends WebView, ? extends ViewGroup> webLayout;
        private int errorLayoutRes = -1;
        private int errorClickViewId = -1;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;

        private AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.parentLayoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            this.useDefaultIndicator = true;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /**
         * @param layoutRes   layout shown over the page when the main page fails to load
         * @param clickViewId view in it that reloads when tapped; -1 for the whole layout
         */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            this.errorLayoutRes = layoutRes;
            this.errorClickViewId = clickViewId;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout<? extends WebView, ? extends ViewGroup> webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.openOtherPageWays = openOtherPageWays;
            return this;
        }

        /**
         * @param middlewareWebClient client put first in the chain; null for none
         */
        public AgentBuilder useMiddlewareWebClient(MiddlewareWebClientBase middlewareWebClient) {
            this.middlewareWebClient = middlewareWebClient;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
