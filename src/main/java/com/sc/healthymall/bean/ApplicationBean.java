/*
 * Read-only business_id and status strings, both null until filled.
 */
package com.sc.healthymall.bean;

public class ApplicationBean {

    private String business_id;
    private String status;

    public String getBusiness_id() {
        return business_id;
    }

    public String getStatus() {
        return status;
    }
}
