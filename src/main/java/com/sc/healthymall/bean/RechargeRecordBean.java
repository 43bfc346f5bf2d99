/*
 * One row of addtime, status and jine, all read-only strings that stay null until filled.
 */
package com.sc.healthymall.bean;

public class RechargeRecordBean {

    private String addtime;
    private String status;
    private String jine;

    public String getAddtime() {
        return addtime;
    }

    public String getStatus() {
        return status;
    }

    public String getJine() {
        return jine;
    }
}
