/*
 * Holder for one entry with an order id, a time, a licheng string and a payment channel, given
 * both as an int id and a name.
 */
package com.sc.healthymall.bean;

public class LichengBean {

    private String licheng;
    /**
     * paychannel_id is the only int field, so when unset it reads 0, not null, and 0 cannot be
     * told apart from an absent id.
     */
    private int paychannel_id;
    private String channel_name;
    private String lichengorder;
    private String order_time;

    public String getLichengorder() {
        return lichengorder;
    }

    public void setLichengorder(String lichengorder) {
        this.lichengorder = lichengorder;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getLicheng() {
        return licheng;
    }

    public void setLicheng(String licheng) {
        this.licheng = licheng;
    }

    public int getPaychannel_id() {
        return paychannel_id;
    }

    public void setPaychannel_id(int paychannel_id) {
        this.paychannel_id = paychannel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }
}
