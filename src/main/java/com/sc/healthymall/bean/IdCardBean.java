/*
 * Holder for an identity record: a name and an id number, five further strings and a message, all
 * plain strings with no format checks.
 */
package com.sc.healthymall.bean;

public class IdCardBean {

    /**
     * Values are returned exactly as set; nothing here trims, masks or validates them.
     */
    private String truename;
    private String idcard;
    private String zheng;
    private String fan;
    private String shouchi;
    /**
     * is_ccc is a string, not a boolean, so a caller testing it must compare text. An unset value
     * is null rather than false.
     */
    private String is_ccc;
    private String ccc_content;
    private String msg;

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getZheng() {
        return zheng;
    }

    public void setZheng(String zheng) {
        this.zheng = zheng;
    }

    public String getFan() {
        return fan;
    }

    public void setFan(String fan) {
        this.fan = fan;
    }

    public String getShouchi() {
        return shouchi;
    }

    public void setShouchi(String shouchi) {
        this.shouchi = shouchi;
    }

    public String getIs_ccc() {
        return is_ccc;
    }

    public void setIs_ccc(String is_ccc) {
        this.is_ccc = is_ccc;
    }

    public String getCcc_content() {
        return ccc_content;
    }

    public void setCcc_content(String ccc_content) {
        this.ccc_content = ccc_content;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
