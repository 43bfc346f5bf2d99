/*
 * Three read-only strings: user_id, level and level_name, with level held apart from its name.
 */
package com.sc.healthymall.bean;

public class RegisterBean {

    private String user_id;
    private String level;
    private String level_name;

    public String getUser_id() {
        return user_id;
    }

    public String getLevel() {
        return level;
    }

    public String getLevel_name() {
        return level_name;
    }
}
