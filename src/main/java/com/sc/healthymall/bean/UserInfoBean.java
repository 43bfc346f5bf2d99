/*
 * Holds the profile returned by postUserInfo and postUpHeadImg. Gson fills it by matching field
 * names to JSON keys exactly, so renaming a field silently leaves it null. Only getters exist, so
 * a caller cannot change a parsed instance.
 */
package com.sc.healthymall.bean;

public class UserInfoBean {

    private String user_id;
    private String username;
    private String mobile;
    private String tou_img;
    private String gender;
    private String level;
    private String level_name;
    private String licheng;
    /**
     * The region appears twice: province, city and area hold codes, and the three _name fields
     * hold their display text, so code and text have to be read as a pair.
     */
    private String province;
    private String city;
    private String area;
    private String province_name;
    private String city_name;
    private String area_name;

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

    public String getGender() {
        return gender;
    }

    public String getLevel() {
        return level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getLicheng() {
        return licheng;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getArea_name() {
        return area_name;
    }
}
