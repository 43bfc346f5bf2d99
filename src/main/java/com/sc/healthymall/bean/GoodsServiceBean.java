/*
 * Single-string holder with a getter and setter and no validation.
 */
package com.sc.healthymall.bean;

public class GoodsServiceBean {
    private String kefu;

    public String getKefu() {
        return kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }
}
