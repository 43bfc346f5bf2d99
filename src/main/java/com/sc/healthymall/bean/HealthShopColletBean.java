/*
 * One collected product: six read-only strings, including two link fields, plus select and
 * visible, which are the only settable values.
 */
package com.sc.healthymall.bean;

/** select and visible are edit-mode flags kept on the client. */
public class HealthShopColletBean {

    private String id;
    private String pro_name;
    private String activity_price;
    private String img;
    private String link_url;
    private String link_urlfx;
    /**
     * Both flags start false and exist only on this object, so beans rebuilt from fresh data lose
     * any selection made on the old ones.
     */
    private boolean select;
    private boolean visible;

    public String getId() {
        return id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public String getImg() {
        return img;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getLink_urlfx() {
        return link_urlfx;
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
