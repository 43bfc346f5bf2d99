/*
 * One row of corporate_name, addtime and company_address, read-only strings that stay null until
 * filled.
 */
package com.sc.healthymall.bean;

public class SignedBean {

    private String corporate_name;
    private String addtime;
    private String company_address;

    public String getCorporate_name() {
        return corporate_name;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getCompany_address() {
        return company_address;
    }
}
