/*
 * Plain holder for one listing entry: an id and a time plus two further values, all kept as raw
 * strings with no parsing or checks.
 */
package com.sc.healthymall.bean;

public class FenHong {

    /**
     * 分红id
     */
    private String fenhongorder;
    /**
     * 时间
     */
    private String order_time;
    /**
     * Both values stay strings, so any arithmetic on them needs parsing first, and the caller must
     * handle a null or blank field.
     */
    private String feilv;
    private String fenhong;

    public String getFenhongorder() {
        return fenhongorder;
    }

    public void setFenhongorder(String fenhongorder) {
        this.fenhongorder = fenhongorder;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getFeilv() {
        return feilv;
    }

    public void setFeilv(String feilv) {
        this.feilv = feilv;
    }

    public String getFenhong() {
        return fenhong;
    }

    public void setFenhong(String fenhong) {
        this.fenhong = fenhong;
    }
}
