/*
 * One advertising entry made of four strings and an int type, all read through getters only.
 */
package com.sc.healthymall.bean;

public class AdvertisingABean {

    private String pro_id;
    private String news_title;
    private String thumb;
    private String link_url;
    /**
     * A primitive int, so an entry that was never filled reads 0 rather than null.
     */
    private int type;

    public String getPro_id() {
        return pro_id;
    }

    public String getNews_title() {
        return news_title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getLink_url() {
        return link_url;
    }

    public int getType() {
        return type;
    }
}
