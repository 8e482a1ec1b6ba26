/*
 * Generic response holder for two shapes: lowercase stat, msg and error with data or result, or
 * capitalized Status, Message and Result.
 */
package com.elvevex.tonghui.utils.httpUtils;

import java.io.Serializable;

public class BaseModel<T> implements Serializable {
    //错误相关
    public String error;
    public String msg;
    public String stat;
    public String retCode;

    //正确数据
    public T data;
    public T result;

    public String Status;
    public String Message;
    public T Result;

}
