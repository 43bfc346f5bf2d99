/*
 * One collected item: five read-only strings plus two booleans that have setters.
 */
package com.sc.healthymall.bean;

/** select and visible are edit-mode flags kept on the client. */
public class CarShopCollectBean {

    private String id;
    private String pro_name;
    private String guidance_price;
    private String activitys;
    private String img;
    /**
     * Both flags start false and are independent of each other, so an item can be selected while
     * visible stays false.
     */
    private boolean select;
    private boolean visible;

    public String getId() {
        return id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getGuidance_price() {
        return guidance_price;
    }

    public String getActivitys() {
        return activitys;
    }

    public String getImg() {
        return img;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
