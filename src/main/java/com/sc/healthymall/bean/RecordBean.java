/*
 * Wraps a single read-only string, record, which is null until filled.
 */
package com.sc.healthymall.bean;

public class RecordBean {

    private String record;

    public String getRecord() {
        return record;
    }
}
