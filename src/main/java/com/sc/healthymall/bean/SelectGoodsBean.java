/*
 * One product row of seven read-only strings: the same fields as GoodsListBean plus nums. The two
 * classes share no type, so one cannot be passed where the other is expected.
 */
package com.sc.healthymall.bean;

public class SelectGoodsBean {

    private String pro_name;
    private String activity_price;
    /**
     * nums is a String, so a count of "0" and a missing count (null) are different values.
     */
    private String nums;
    private String img;
    private String id;
    private String link_url;
    private String link_urlfx;

    public String getPro_name() {
        return pro_name;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public String getNums() {
        return nums;
    }

    public String getImg() {
        return img;
    }

    public String getId() {
        return id;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getLink_urlfx() {
        return link_urlfx;
    }
}
