/*
 * Two string lists, chicun and colours; each getter returns the stored list itself, or null if
 * unset.
 */
package com.sc.healthymall.bean;

import java.io.Serializable;
import java.util.List;

public class ColorSizeBean implements Serializable {

    private List<String> chicun;
    private List<String> colours;

    public List<String> getChicun() {
        return chicun;
    }

    public List<String> getColours() {
        return colours;
    }
}
