package com.sc.healthymall.bean;

/**
 * The server's answer: status 200 means success, anything else a refusal explained by msg.
 */
public class BaseResponse<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
