/*
 * Holds the four order values passed to the constructor and has no setters, so they cannot change
 * afterwards. AliPayTools copies each value into biz_content under the same key name.
 */
package com.sc.healthymall.alipay;

/**
 * 支付宝订单信息，金额单位为元
 */
public class AliPayModel {
    private String out_trade_no;
    /**
     * Sent exactly as written, for example "0.01"; nothing here checks that it is a number.
     */
    private String total_amount;
    private String subject;
    private String body;

    public AliPayModel(String out_trade_no, String total_amount, String subject, String body) {
        this.out_trade_no = out_trade_no;
        this.total_amount = total_amount;
        this.subject = subject;
        this.body = body;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }
}
