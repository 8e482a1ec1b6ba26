/*
 * Stand-in for com.just.agentweb.DefaultWebClient (AgentWeb 4.x, not served by any registry
 * here): AgentWeb's own link in the WebViewClient chain. A link to a scheme that another app
 * opens (tel:, mailto:, a market or app link ...) is not loaded in the page: the user is asked
 * whether to leave for that app. It also shows AgentWeb's error page when the main page fails.
 * Everything else goes on to the caller's WebViewClient.
 */
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.net.URISyntaxException;

public class DefaultWebClient extends MiddlewareWebClientBase {

    /**
     * What to do with a link another app opens.
     */
    public enum OpenOtherPageWays {
        /** Ask the user before leaving for the other app. */
        ASK
    }

    private final Activity activity;
    private final AgentWeb agentWeb;
    private final OpenOtherPageWays openOtherPageWays;
    private boolean mainFrameFailed;

    DefaultWebClient(Activity activity, AgentWeb agentWeb, OpenOtherPageWays openOtherPageWays) {
        this.activity = activity;
        this.agentWeb = agentWeb;
        this.openOtherPageWays = openOtherPageWays;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return openOtherPage(url) || super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return openOtherPage(request.getUrl().toString()) || super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mainFrameFailed = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!mainFrameFailed) {
            agentWeb.hideErrorPage();
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        mainFrameFailed = true;
        agentWeb.showErrorPage();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            mainFrameFailed = true;
            agentWeb.showErrorPage();
        }
        super.onReceivedError(view, request, error);
    }

    /**
     * Returns true when the url is taken away from the page because another app opens it.
     */
    private boolean openOtherPage(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        final Intent intent;
        try {
            intent = url.startsWith("intent://") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            return false;
        }
        ResolveInfo target = activity.getPackageManager().resolveActivity(intent, 0);
        // Links nothing opens, or that this app opens itself, stay with the rest of the chain.
        if (target == null || target.activityInfo == null
                || activity.getPackageName().equals(target.activityInfo.packageName)) {
            return false;
        }
        if (openOtherPageWays == OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(activity)
                    .setMessage("您需要离开当前页面，前往其他应用吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("离开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException ignored) {
                                // The app went away while the question was shown.
                            }
                        }
                    })
                    .show();
        }
        return true;
    }
}
