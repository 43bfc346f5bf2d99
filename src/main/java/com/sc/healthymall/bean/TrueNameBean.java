package com.sc.healthymall.bean;

/** Read at top level, not wrapped in BaseResponse. */
public class TrueNameBean {

    private String status;
    private String msg;
    private String biz_no;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getBiz_no() {
        return biz_no;
    }
}
