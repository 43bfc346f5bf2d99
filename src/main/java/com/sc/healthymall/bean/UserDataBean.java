/*
 * Holds the user record returned by both login calls in ApiService. It has no setters, so Gson
 * fills the fields from the JSON keys of the same names, and a missing key leaves null, or 0 for
 * is_wanshan.
 */
package com.sc.healthymall.bean;

public class UserDataBean {

    private String user_id;
    private String username;
    private String mobile;
    private String tou_img;
    private String level;
    private String level_name;
    private int is_wanshan;

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTou_img() {
        return tou_img;
    }

    public String getLevel() {
        return level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public int getIs_wanshan() {
        return is_wanshan;
    }
}
