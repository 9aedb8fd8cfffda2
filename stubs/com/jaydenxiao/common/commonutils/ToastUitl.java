package com.jaydenxiao.common.commonutils;

import android.widget.Toast;

import com.jaydenxiao.common.baseapp.BaseApplication;

/**
 * Stand-in for com.jaydenxiao.common.commonutils.ToastUitl (jaydenxiao's common library, not
 * served; the name is spelt as the app uses it): long toasts on the application context.
 */
public class ToastUitl {

    public static void showLong(String message) {
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void showLong(int strResId) {
        Toast.makeText(BaseApplication.getAppContext(), strResId, Toast.LENGTH_LONG).show();
    }
}
