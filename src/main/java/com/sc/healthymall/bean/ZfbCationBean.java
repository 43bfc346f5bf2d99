package com.sc.healthymall.bean;

/** Read at top level, not wrapped in BaseResponse. */
public class ZfbCationBean {

    private String status;
    private String url;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }
}
