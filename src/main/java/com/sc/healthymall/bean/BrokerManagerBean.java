/*
 * Three read-only strings, truename, addtime and tou_img, each null until filled from outside.
 */
package com.sc.healthymall.bean;

public class BrokerManagerBean {

    private String truename;
    private String addtime;
    private String tou_img;

    public String getTruename() {
        return truename;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getTou_img() {
        return tou_img;
    }
}
