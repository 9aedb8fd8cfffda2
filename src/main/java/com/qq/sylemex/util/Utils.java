/*
 * Small UI helpers: opening a link through the system's app chooser, and hiding the soft keyboard
 * for an Activity.
 */
package com.qq.sylemex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 通用工具
 */
public class Utils {

    /**
     * 让用户选择浏览器打开链接
     */
    public static void openUrlChooseBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A null chooser title leaves the system's default title in place.
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Hiding the keyboard needs a window token, which is taken from the focused view; with
        // nothing focused the method does nothing.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
