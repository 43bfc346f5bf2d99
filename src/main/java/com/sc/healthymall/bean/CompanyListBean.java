/*
 * One row of user_id and corporate_name, read-only strings that are null until filled.
 */
package com.sc.healthymall.bean;

public class CompanyListBean {

    private String user_id;
    private String corporate_name;

    public String getUser_id() {
        return user_id;
    }

    public String getCorporate_name() {
        return corporate_name;
    }
}
