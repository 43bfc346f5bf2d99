/*
 * A read-only account record of four strings; each is null until the object is filled from outside
 * the class.
 */
package com.sc.healthymall.bean;

public class AccountBean {

    private String id;
    private String type;
    private String card_type;
    private String card_number;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getCard_number() {
        return card_number;
    }
}
