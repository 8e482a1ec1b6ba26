/*
 * Receives one parsed BaseBean from a request and routes it to dataSuccess or dataError.
 * onSubscribe stores the subscription under the request tag in RetrofitApiManager and asks for one
 * item, and onError and onComplete remove that tag again. Results are delivered only while the
 * given Activity is set and not finishing, and the stat field decides between success and a
 * numbered error.
 */
package com.elvevex.tonghui.utils.httpUtils;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.utils.LogUtil;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 *联网回调
 * 拿数据
 *
 * @param <T>
 */
public abstract class ResultSubscriber2<T extends BaseBean> implements Subscriber<T> {

    /**
     * Marker annotation with no members. It only documents that dataError's type is ERROR_NET,
     * ERROR_DATA or a parsed stat.
     */
    public @interface DataErrorType {
    }

    private Activity mContext;
    private String mRequestTag;

    /**
     * Private, so subclasses must supply an Activity and a tag.
     */
    private ResultSubscriber2() {
    }

    /**
     * 拿数据
     *
     * @param context    用于提供Activity上下文
     * @param requestTag 请求标记，用于取消请求
     */
    public ResultSubscriber2(Activity context, String requestTag) {
        mContext = context;
        mRequestTag = requestTag;

    }

    @Override
    public void onSubscribe(Subscription subscription) {
        RetrofitApiManager.getInstance().add(mRequestTag, subscription);
        subscription.request(1);
    }

    @Override
    public void onNext(T res) {
        //页面未被销毁才进行下一步
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        if (res == null) {
            dataError(ERROR_DATA, "数据错误");
            return;
        }
        // Only a non-empty stat of "0" counts as success. Any other numeric value is passed on as
        // the error type, else ERROR_DATA.
        if (!TextUtils.isEmpty(res.getStat())) {
            if (!TextUtils.equals("0", res.getStat())) {
                //部分接口也返回0，表示成功
                String errorMsg = getErrorMsg(res.getMsg(), res.getError());
                int type;
                try {
                    // A numeric stat becomes the error type directly: stat "5" calls dataError(5,
                    // ...), while "abc" falls back to ERROR_DATA.
                    type = Integer.parseInt(res.getStat());
                } catch (NumberFormatException e) {
                    type = ERROR_DATA;
                }
                dataError(type, errorMsg);
            } else {
                dataSuccess(res);
            }
        } else {
            // stat 为空时无法解析为状态码，按数据错误处理
            String errorMsg = getErrorMsg(res.getMsg(), res.getError());
            dataError(ERROR_DATA, errorMsg);
        }
    }

    @Override
    public void onError(Throwable t) {
        // The tag is removed before the Activity check, so the registry is cleared even when the
        // page is gone.
        RetrofitApiManager.getInstance().remove(mRequestTag);

        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        // A JSON parse failure is reported as a data error, and every other throwable counts as a
        // network failure.
        if(t instanceof JsonSyntaxException){
            dataError(ERROR_DATA, "数据格式错误");
            LogUtil.e("TonbrightException","JsonSyntaxException",t);
        }else{
            dataError(ERROR_NET, "网络连接异常");
        }
    }

    @Override
    public void onComplete() {
        RetrofitApiManager.getInstance().remove(mRequestTag);

    }

    /**
     *获取具体信息
     */
    public String getErrorMsg(String msg,String error){
        // The error field wins over msg. If error is empty, msg is returned as it is, even when
        // msg is empty too.
        if(!TextUtils.isEmpty(error)){
            return error;
        }else{
            return msg;
        }
    }

    /**
     * 成功的data
     */
    public abstract void dataSuccess(T res);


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
