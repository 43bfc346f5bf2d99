/*
 * A color string with a checked flag, both settable; checked starts false, so a new instance is
 * unchecked.
 */
package com.sc.healthymall.bean;

public class ColorsBean {

    private String color;
    private boolean checked;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
