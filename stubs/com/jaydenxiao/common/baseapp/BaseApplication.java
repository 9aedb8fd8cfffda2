package com.jaydenxiao.common.baseapp;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for com.jaydenxiao.common.baseapp.BaseApplication (jaydenxiao's common library, not
 * served): keeps the application so that static helpers can reach a context.
 */
public class BaseApplication extends Application {
    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
    }

    public static Context getAppContext() {
        return baseApplication;
    }
}
