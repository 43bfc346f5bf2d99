/*
 * One delivery address of twelve string fields. Only is_default has a setter, so it is the one
 * value client code can change once the object is filled.
 */
package com.sc.healthymall.bean;

public class AddressBean {

    private String id;
    private String consignee;
    private String mobile;
    /**
     * Each of province, city and area has a matching *_name field, so each level is held as two
     * separate strings that nothing here keeps in step.
     */
    private String province;
    private String city;
    private String area;
    private String province_name;
    private String city_name;
    private String area_name;
    private String addr;
    private String code;
    private String is_default;

    public String getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getAddr() {
        return addr;
    }

    public String getCode() {
        return code;
    }

    public String getIs_default() {
        return is_default;
    }

    /**
     * Changes only this object. Any string, including null, is accepted without a check.
     */
    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
