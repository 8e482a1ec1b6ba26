package com.elvevex.tonghui.model.been;

/**
 * 接口返回的公共结构：stat 为结果码（"0" 表示成功），msg/error 为提示信息，data 为具体数据
 *
 * @param <T> data 的类型
 */
public class BaseBean<T> {

    private String stat;

    private String msg;

    private String error;

    private T data;

    public String getStat() {
        return stat;
    }

    public String getMsg() {
        return msg;
    }

    public String getError() {
        return error;
    }

    public T getData() {
        return data;
    }
}
