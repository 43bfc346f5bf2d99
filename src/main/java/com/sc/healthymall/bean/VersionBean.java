/*
 * Holds the reply of postGetVersion: two version strings, a download URL and content as a list of
 * strings, which is null when that key is absent.
 */
package com.sc.healthymall.bean;

import java.util.List;

public class VersionBean {

    private String newVersion;
    private String oldVersion;
    private List<String> content;
    private String android_url;

    public String getNewVersion() {
        return newVersion;
    }

    public String getOldVersion() {
        return oldVersion;
    }

    public List<String> getContent() {
        return content;
    }

    public String getAndroid_url() {
        return android_url;
    }
}
