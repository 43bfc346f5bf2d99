/*
 * Seven read-only strings: data, img, lefts, ups, lefts_bl, ups_bl and kuan.
 */
package com.sc.healthymall.bean;

/** Read at top level, not wrapped in BaseResponse. */
public class QrBean {

    private String data;
    private String img;
    /**
     * lefts, ups, their _bl pairs and kuan are held as text, so any numeric use has to parse them
     * first, and a null value fails that parse.
     */
    private String lefts;
    private String ups;
    private String lefts_bl;
    private String ups_bl;
    private String kuan;

    public String getData() {
        return data;
    }

    public String getImg() {
        return img;
    }

    public String getLefts() {
        return lefts;
    }

    public String getUps() {
        return ups;
    }

    public String getLefts_bl() {
        return lefts_bl;
    }

    public String getUps_bl() {
        return ups_bl;
    }

    public String getKuan() {
        return kuan;
    }
}
