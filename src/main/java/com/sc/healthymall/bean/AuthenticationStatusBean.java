/*
 * Four values with getters only. status and type are ints that read 0 when unset; msg and img are
 * strings that read null.
 */
package com.sc.healthymall.bean;

/** Read at top level, not wrapped in BaseResponse. */
public class AuthenticationStatusBean {

    private int status;
    private String msg;
    private int type;
    private String img;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public String getImg() {
        return img;
    }
}
