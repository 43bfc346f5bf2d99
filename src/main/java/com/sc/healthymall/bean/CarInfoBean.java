/*
 * One cart row. id, pro_name, img and activity_price are read-only, while num, present_priceall
 * and check have setters so the row can change on the client.
 */
package com.sc.healthymall.bean;

/** check is the cart row's tick, kept on the client. */
public class CarInfoBean {

    private String id;
    private String pro_name;
    private String img;
    private String activity_price;
    /**
     * num is a String while present_priceall is a double, so any math between them needs a parse
     * first, for example "2" to 2.
     */
    private String num;
    private double present_priceall;
    /**
     * Starts false, so a freshly filled row is unticked.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getImg() {
        return img;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public double getPresent_priceall() {
        return present_priceall;
    }

    public void setPresent_priceall(double present_priceall) {
        this.present_priceall = present_priceall;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
