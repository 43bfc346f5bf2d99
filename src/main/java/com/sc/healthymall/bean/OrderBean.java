/*
 * One order row of eight read-only strings.
 */
package com.sc.healthymall.bean;

public class OrderBean {

    private String order_no;
    private String pro_name;
    private String thumb;
    /**
     * order_price and num are text, for example "9.90" and "2", so a total needs both parsed
     * first.
     */
    private String order_price;
    private String num;
    /**
     * status, status1 and tuihuo are separate strings that nothing here combines or checks, so
     * each is read on its own.
     */
    private String status;
    private String status1;
    private String tuihuo;

    public String getOrder_no() {
        return order_no;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getNum() {
        return num;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus1() {
        return status1;
    }

    public String getTuihuo() {
        return tuihuo;
    }
}
