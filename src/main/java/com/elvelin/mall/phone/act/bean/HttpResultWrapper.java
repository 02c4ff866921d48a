/*
 * Generic response wrapper that adds a typed data payload to the shared HttpResultBeanBase fields,
 * so one class serves any endpoint whose data shape is T.
 */
package com.elvelin.mall.phone.act.bean;

/**
 * 通用返回: {"code":200,"message":"","data":{...}}
 */
public class HttpResultWrapper<T> extends HttpResultBeanBase {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
