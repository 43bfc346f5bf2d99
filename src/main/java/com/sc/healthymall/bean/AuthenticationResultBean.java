package com.sc.healthymall.bean;

/** Read at top level, not wrapped in BaseResponse. */
public class AuthenticationResultBean {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
