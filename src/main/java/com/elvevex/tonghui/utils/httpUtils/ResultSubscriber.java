package com.elvevex.tonghui.utils.httpUtils;

import android.app.Activity;
import android.text.TextUtils;

import com.elvevex.tonghui.utils.LogUtil;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 *联网回调
 * 拿数据
 *
 * @param <T>
 */
public abstract class ResultSubscriber<T extends BaseModel> implements Subscriber<T> {
    private String mDialogMsg = "";

    public @interface DataErrorType {
    }

    private Activity mContext;
    private String mRequestTag;
    private boolean mShowDialog;

    /**
     * Leaves mContext null, so onNext and onError return without calling dataSuccess or dataError.
     */
    protected ResultSubscriber() {
    }

    /**
     * 拿数据
     *
     * @param context    用于提供Activity上下文
     * @param requestTag 请求标记，用于取消请求
     * @param showDialog 是否显示dialog
     */
    public ResultSubscriber(Activity context, String requestTag, boolean showDialog) {
        mContext = context;
        mRequestTag = requestTag;
        mShowDialog = showDialog;
    }
    public ResultSubscriber(Activity context, String requestTag, boolean showDialog ,String dialogMsg) {
        mContext = context;
        mRequestTag = requestTag;
        mShowDialog = showDialog;
        mDialogMsg = dialogMsg;
    }

    /**
     * 提交数据
     *
     * @param requestTag 请求标记，用于取消请求
     */
    public ResultSubscriber(String requestTag) {
        // With no Activity, mContext stays null, so this subscriber never calls dataSuccess or
        // dataError.
        mRequestTag = requestTag;
        mShowDialog = false;
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        // Registered under the tag so the request can be cancelled. The tag is removed again in
        // onError and onComplete.
        RetrofitApiManager.getInstance().add(mRequestTag, subscription);
        // Asks for just one item, since each request emits a single response.
        subscription.request(1);
    }

    @Override
    public void onNext(T res) {
        //页面未被销毁才进行下一步
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        if (res == null) {
            dataError(ERROR_DATA, "");
            return;
        }
        LogUtil.e("1111112", res);
        // There are two response formats. When Status is empty, stat decides and "0" means
        // success, and any other numeric stat is passed on as the error type, else ERROR_DATA.
        // Otherwise a Status of 200 means success.
        if (TextUtils.isEmpty(res.Status)) {
            if (!TextUtils.equals("0", res.stat)) {
                //部分接口也返回0，表示成功
                int type;
                try {
                    type = Integer.parseInt(res.stat);
                } catch (NumberFormatException e) {
                    type = ERROR_DATA;
                }
                dataError(type, res.error);
            } else {
                dataSuccess(res);
            }
        } else {
            if (Integer.parseInt(res.Status) == 200) {
                dataSuccess(res);
            } else {
                dataError(ERROR_DATA, res.Message);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        LogUtil.e("1111112222", t);
        // The tag is removed before the page check, so it is cleaned up even when the page is
        // gone.
        RetrofitApiManager.getInstance().remove(mRequestTag);

        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        dataError(ERROR_NET, "网络连接异常");
    }

    @Override
    public void onComplete() {
        RetrofitApiManager.getInstance().remove(mRequestTag);

    }


    /**
     * 成功的data
     */
    public abstract void dataSuccess(T res);


    /**
     * These values are passed as the dataError type. 201712 also maps to the network message in
     * ErrorUtil.
     */
    public static final int ERROR_NET = 201712; //网络问题
    public static final int ERROR_DATA = 201713;//数据问题

    /**
     * @param @param msg  错误提示信息
     * @param @param type 错误码，用于确定是什么错误：数据还是网络
     * @Title dataError
     * @Description 错误的data
     */
    public abstract void dataError(@DataErrorType int type, String msg);

}
