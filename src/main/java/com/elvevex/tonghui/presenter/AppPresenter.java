/*
 * Runs network requests through AppModel and hands each result to the view: a success goes to the
 * view cast as AppView, and a failure goes to the view's showMsg. doPost and getAirFlight show one
 * LoadingDialog owned by the presenter before the call and close it from both the stream callbacks
 * and the data callbacks, while doPostUrl and doPostNo open no presenter dialog. The dialog and
 * its builder are shared across requests, and closing discards both, so each showDialog after a
 * close builds a fresh dialog.
 */
package com.elvevex.tonghui.presenter;

import android.app.Activity;

import com.elvevex.tonghui.model.AppModel;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.ui.view.BaseView;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.utils.httpUtils.ResultSubscriber;
import com.elvevex.tonghui.widget.LoadingDialog;

import java.util.Map;

/**
 * The view type only has to extend BaseView, but every success path casts it to AppView, so a view
 * that does not also implement AppView gets a ClassCastException on the first successful response.
 */
public class AppPresenter<T extends BaseView> {

    private T mView;
    private Activity mContext;
    private AppModel appModel;
    private AppView appView;
    private LoadingDialog dialog;
    private LoadingDialog.Builder loadingDialog;

    public AppPresenter(Activity mContext, T t) {
        mView = t;
        this.mContext = mContext;
        appModel = new AppModel();
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog.Builder(mContext);
    }

    /**
     * Does nothing while the activity is finishing. A dialog still held from an earlier call is
     * reused and shown only when hidden, so overlapping requests share one dialog; otherwise the
     * builder, which dismissDialog may have nulled, is created again first.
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
        // Can run twice for one request, from the stream callback and then the data callback; the
        // second call finds dialog null and only resets the fields.
        if (mContext == null)
            return;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 窗口已随页面销毁移除
            }
        }
        // Both references are dropped even when the dialog was not showing, so the next showDialog
        // starts from a new builder bound to mContext.
        dialog = null;
        loadingDialog = null;
    }


    /**
     * 带加载弹窗的请求：页面关闭后 ResultSubscriber 不再回调 dataSuccess/dataError，弹窗在这里先关闭
     */
    private abstract class DialogSubscriber extends ResultSubscriber<BaseModel> {
        DialogSubscriber(String requestTag) {
            super(mContext, requestTag, true, "正在加载...");
        }

        @Override
        public void onNext(BaseModel res) {
            // Runs before super.onNext, so by the time dataSuccess runs the dialog is already
            // closed and the dismissDialog there has nothing left to dismiss.
            dismissDialog();
            super.onNext(res);
        }

        @Override
        public void onError(Throwable t) {
            dismissDialog();
            super.onError(t);
        }
    }

    /**请求接口数据
     * @param maps
     * @param url
     */
    public void doPost(Map<String, String> maps, String url) {
        // Shown before the request is handed to AppModel; a second doPost while one is running
        // reuses the same dialog, and whichever request finishes first closes it.
        showDialog();
        appModel.doPost(maps, url, new DialogSubscriber("post") {
            @Override
            public void dataSuccess(BaseModel baseModel) {
                appView = (AppView)mView;
                dismissDialog();
                appView.onSuccess(baseModel);
            }

            @Override
            public void dataError(int errorType, String msg) {
                dismissDialog();
                mView.showMsg(errorType, msg);
            }
        });
    }
    public void doPostUrl(Map<String, String> maps, String url) {
        // Goes through AppModel.doPostUrl instead of doPost and passes false with an empty message
        // to ResultSubscriber, with no presenter dialog.
        appModel.doPostUrl(maps, url, new ResultSubscriber(mContext, "post", false, "") {
            @Override
            public void dataSuccess(BaseModel baseModel) {
                appView = (AppView)mView;
                appView.onSuccess(baseModel);
            }

            @Override
            public void dataError(int errorType, String msg) {
                mView.showMsg(errorType, msg);
            }
        });
    }

    public void doPostNo(Map<String, String> maps, String url) {
        // Uses the same AppModel.doPost as doPost but without showDialog or DialogSubscriber, so
        // no presenter dialog opens or closes.
        appModel.doPost(maps, url, new ResultSubscriber(mContext, "post", false, "") {
            @Override
            public void dataSuccess(BaseModel baseModel) {
                appView = (AppView)mView;
                appView.onSuccess(baseModel);
            }

            @Override
            public void dataError(int errorType, String msg) {
                mView.showMsg(errorType, msg);
            }
        });
    }
    /**
     * 获取航班信息
     */
    public void getAirFlight(Map<String, String> map) {
        showDialog();
        // Uses the "air" request tag and otherwise follows doPost step for step.
        appModel.getAirFlight(map, new DialogSubscriber("air") {
            @Override
            public void dataSuccess(BaseModel baseModel) {
                appView = (AppView)mView;
                dismissDialog();
                appView.onSuccess(baseModel);
            }

            @Override
            public void dataError(int errorType, String msg) {
                dismissDialog();
                mView.showMsg(errorType, msg);
            }
        });
    }
    /**
     * 查询公司
     */
    public void getQueryCompany(Map<String, String> maps) {
        // Does not call showDialog; the only loading arguments are the true flag and the text
        // passed to ResultSubscriber under the "company" tag.
        appModel.getQueryCompany(maps, new ResultSubscriber(mContext, "company", true, "正在加载...") {
            @Override
            public void dataSuccess(BaseModel baseModel) {
                appView = (AppView)mView;
                appView.onSuccess(baseModel);
            }
            @Override
            public void dataError(int errorType, String msg) {
                mView.showMsg(errorType, msg);
            }
        });
    }
}
