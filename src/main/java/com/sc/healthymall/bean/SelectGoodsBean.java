package com.sc.healthymall.bean;

public class SelectGoodsBean {

    private String pro_name;
    private String activity_price;
    private String nums;
    private String img;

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
}
