/*
 * Read-only holder with getters but no setters or constructor. Its private fields can only be
 * filled by something that writes them directly, such as a reflection-based mapper, and otherwise
 * stay null.
 */
package com.sc.healthymall.bean;

/**
 * One order of a team member, as the broker's order list shows it.
 */
public class JadeSweetheartBean {

    private String username;
    private String addtime;
    private String pro_name;
    private String thumb;
    private String size;
    private String color;
    /**
     * Price, count, order total and brokerage are strings, so totals need parsing: price "9.90"
     * and num "2" give 19.8 only after conversion.
     */
    private String price;
    private String num;
    private String order_no;
    private String order_price;
    private String status1;
    private String brokerage;

    public String getUsername() {
        return username;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getStatus1() {
        return status1;
    }

    public String getBrokerage() {
        return brokerage;
    }
}
