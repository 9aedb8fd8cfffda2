/*
 * Version-query response: a non-empty app_url together with app_ver describes an update that the
 * login screen offers.
 */
package com.sylemex.gmail.phtill.login;

import com.jaydenxiao.common.basebean.BaseRespose;

public class ClientQuery extends BaseRespose {

    String app_url;
    String app_ver;

    public String getApp_ver() {
        return app_ver;
    }

    public String getApp_url() {
        return app_url;
    }
}
