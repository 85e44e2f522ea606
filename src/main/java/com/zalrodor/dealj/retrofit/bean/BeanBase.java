/*
 * Generic envelope: a success flag, a message and a payload whose type T each subclass fixes.
 */
package com.zalrodor.dealj.retrofit.bean;

/**
 * 服务器返回的外层：是否成功、失败原因、数据
 */
public class BeanBase<T> {

    private boolean success;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
