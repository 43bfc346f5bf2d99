/*
 * One product row of four read-only strings; guidance_price and activitys are held as text, not
 * numbers.
 */
package com.sc.healthymall.bean;

public class CarListBean {

    private String pro_name;
    private String guidance_price;
    private String activitys;
    private String img;

    public String getPro_name() {
        return pro_name;
    }

    public String getGuidance_price() {
        return guidance_price;
    }

    public String getActivitys() {
        return activitys;
    }

    public String getImg() {
        return img;
    }
}
