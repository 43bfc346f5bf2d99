/*
 * One member row: user_id, mobile, addtime and tou_img, each a read-only string that is null until
 * filled.
 */
package com.sc.healthymall.bean;

public class GroupBean {

    private String user_id;
    private String mobile;
    private String addtime;
    private String tou_img;

    public String getUser_id() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getTou_img() {
        return tou_img;
    }
}
