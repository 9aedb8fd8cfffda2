/*
 * Holds an app version string and an app URL, with snake_case field names matching their getters
 * and setters.
 */
package com.sylemex.gmail.phtill.jsonbean;

public class VersionBean {
    String app_ver;

    public String getApp_ver() {
        return app_ver;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    String app_url;
}
