/*
 * A size string with a checked flag, both with setters; checked starts false, so new entries begin
 * unchecked.
 */
package com.sc.healthymall.bean;

public class SizeBean {

    private String size;
    private boolean checked;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
