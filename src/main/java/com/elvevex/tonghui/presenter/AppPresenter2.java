/*
 * Sends POST requests through RetrofitClient and delivers typed results to an AppView2 together
 * with the request URL, so one view can tell several responses apart. Every callback, including
 * showing and closing the loading dialog, becomes a message on ApiResultHandler, which runs on the
 * main looper and holds the presenter only weakly. destroy must be called when the view goes away:
 * it cancels active subscriptions, closes the dialog, drops queued messages and sets a flag that
 * makes the handler ignore anything posted later.
 */
package com.elvevex.tonghui.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.httpUtils.ResultSubscriber2;
import com.elvevex.tonghui.utils.httpUtils.RetrofitClient;
import com.elvevex.tonghui.widget.LoadingDialog;

import org.reactivestreams.Subscription;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 处理 Handler 防止内存泄漏
 * 处理了请求成功之后的Loading逻辑
 * 处理了请求成功之后的返回逻辑
 */
public class AppPresenter2<T extends AppView2> {

    private final AppView2 appView;
    private final Activity mContext;
    private LoadingDialog dialog;
    private ApiResultHandler resultHandler;
    private LoadingDialog.Builder loadingDialog;
    /**
     * Set only by destroy and never reset, so a presenter cannot be used again after destroy.
     */
    private boolean destroyed;
    /**
     * Each request adds its subscription here; entries are removed only by destroy, which cancels
     * them all.
     */
    private final List<Subscription> subscriptions = new ArrayList<>();

    public AppPresenter2(Activity mContext, T t) {
        appView = t;
        this.mContext = mContext;
        resultHandler = new ApiResultHandler(this);
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog.Builder(mContext);
    }

    public void destroy() {
        destroyed = true;
        // Cancelling asks each upstream to stop signalling, and the handler cleanup below discards
        // results already queued but not yet handled.
        for (Subscription subscription : subscriptions)
            subscription.cancel();
        subscriptions.clear();
        dismissDialog();
        // A null token removes every pending callback and message of this handler, including
        // queued dialog shows.
        if (resultHandler != null)
            resultHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Same reuse logic as AppPresenter: no-op while the activity is finishing, a held dialog is
     * shown only if hidden, and a nulled builder is created again.
     */
    private void showDialog() {
        if (mContext == null || mContext.isFinishing())
            return;
        if (dialog != null) {
            if (dialog.isShowing())
                return;
            dialog.show();
        } else {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog.Builder(mContext);
            }
            dialog = loadingDialog.setShowMessage(false)
                    .setCancelable(false).create();
            dialog.show();
        }
    }
    /**
     * 释放
     */
    private void dismissDialog() {
        if (mContext == null)
            return;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing both makes the next show build a fresh dialog from mContext.
        dialog = null;
        loadingDialog = null;
    }

    /**请求接口数据
     * @param request RequestParams
     * @param classzz 指定返回数据类型
     */
    public <M extends BaseBean> void doPost(RequestParams request, Class<M> classzz) {
        // Defaults to showing the loading dialog.
        doPost(request, classzz, true);
    }

    public <M extends BaseBean> void doPost(final RequestParams request, Class<M> classzz, final boolean showDialog) {
        // Posted instead of called directly so the dialog is shown on the main thread; because it
        // is queued before the request starts, it is handled before any result message for this
        // request.
        if (showDialog)
            resultHandler.sendEmptyMessage(ApiResultHandler.MSG_DIALOG_SHOW);
        RetrofitClient
                .getInstance()
                .post(request.getRequestUrl(), request.getParams(), classzz)
                .subscribe(new ResultSubscriber2<M >(mContext, request.getTag()) {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        // Recorded before super so destroy can cancel the request even if it never
                        // completes.
                        subscriptions.add(subscription);
                        super.onSubscribe(subscription);
                    }

                    @Override
                    public void dataSuccess(M t) {
                        ApiResult result = new ApiResult();
                        result.url = request.getRequestUrl();
                        result.bean = t;
                        // The result is queued before the dismiss message and the handler
                        // processes them in order, so the view's onSuccess runs while the dialog
                        // is still on screen and the dialog closes right after.
                        resultHandler.obtainMessage(ApiResultHandler.MSG_SUCCESS_RESULT, result).sendToTarget();
                        if (showDialog)
                            resultHandler.sendEmptyMessage(ApiResultHandler.MSG_DIALOG_DISMISS);
                    }

                    @Override
                    public void dataError(int errorType, String msg) {
                        ApiResult result = new ApiResult();
                        result.url = request.getRequestUrl();
                        result.errorType = errorType;
                        result.msg = msg;
                        // Errors follow the same order as success: showMsg is delivered first,
                        // then the dialog closes.
                        resultHandler.obtainMessage(ApiResultHandler.MSG_ERROR_RESULT, result).sendToTarget();
                        if (showDialog)
                            resultHandler.sendEmptyMessage(ApiResultHandler.MSG_DIALOG_DISMISS);
                    }
                });
    }

    /**
     * Called only from ApiResultHandler, so the view is invoked on the main thread.
     */
    private void onDataSuccess(ApiResult result) {
        appView.onSuccess(result.url, result.bean);
    }

    private void onDataError(ApiResult result) {
        appView.showMsg(result.url, result.errorType, result.msg);
    }

    /**
     * Static with a WeakReference so queued messages do not keep the presenter, and through it the
     * activity, reachable; bound to the main looper whichever thread builds it.
     */
    private static class ApiResultHandler extends Handler {
        private static final int MSG_DIALOG_SHOW = 1;
        private static final int MSG_DIALOG_DISMISS = 2;
        private static final int MSG_SUCCESS_RESULT = 3;
        private static final int MSG_ERROR_RESULT = 4;

        private final WeakReference<AppPresenter2> weakPresenter;

        private ApiResultHandler(AppPresenter2 presenter) {
            super(Looper.getMainLooper());
            weakPresenter = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            final AppPresenter2 presenter = weakPresenter.get();
            // Messages for a collected or destroyed presenter are dropped, so no view callback or
            // dialog call reaches a closed screen.
            if (presenter == null || presenter.destroyed) return;

            switch (msg.what) {
                case MSG_DIALOG_SHOW:
                    presenter.showDialog();
                    break;
                case MSG_SUCCESS_RESULT:
                    presenter.onDataSuccess((ApiResult)msg.obj);
                    break;
                case MSG_ERROR_RESULT:
                    presenter.onDataError((ApiResult)msg.obj);
                    break;
                case MSG_DIALOG_DISMISS:
                    presenter.dismissDialog();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Carries one outcome across threads: url is always set, bean only on success, errorType and
     * msg only on error.
     */
    private static class ApiResult {
        private String url;
        private Object bean;
        private int errorType;
        private String msg;
    }
}
