/*
 * Holds the four order values that unifyOrderAndPay copies unchanged into the signed unified-order
 * request. Every value is a String set once in the constructor with no setters, so the amount must
 * already be formatted as the request expects.
 */
package com.sc.healthymall.pay;

/**
 * 微信统一下单的订单信息，金额单位为分
 */
public class WechatModel {
    private String out_trade_no;
    private String total_fee;
    private String body;
    private String detail;

    public WechatModel(String out_trade_no, String total_fee, String body, String detail) {
        this.out_trade_no = out_trade_no;
        this.total_fee = total_fee;
        this.body = body;
        this.detail = detail;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getBody() {
        return body;
    }

    public String getDetail() {
        return detail;
    }
}
