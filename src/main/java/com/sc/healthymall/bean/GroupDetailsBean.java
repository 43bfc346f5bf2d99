/*
 * Seven read-only strings describing one member.
 */
package com.sc.healthymall.bean;

public class GroupDetailsBean {

    private String mobile;
    private String addtime;
    private String tou_img;
    /**
     * rate and total_sales are strings, so they are shown as received and must be parsed before
     * any math.
     */
    private String rate;
    private String total_sales;
    /**
     * general_agent and superior_agent are independent fields; either one may be null on its own.
     */
    private String general_agent;
    private String superior_agent;

    public String getMobile() {
        return mobile;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getTou_img() {
        return tou_img;
    }

    public String getRate() {
        return rate;
    }

    public String getTotal_sales() {
        return total_sales;
    }

    public String getGeneral_agent() {
        return general_agent;
    }

    public String getSuperior_agent() {
        return superior_agent;
    }
}
