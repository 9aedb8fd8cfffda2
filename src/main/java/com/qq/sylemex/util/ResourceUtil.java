/*
 * Thin static wrappers that look up a view by id inside a parent view or an Activity's content.
 */
package com.qq.sylemex.util;

import android.app.Activity;
import android.view.View;

/**
 * 控件查找工具
 */
public class ResourceUtil {
    public static View findViewById(View parent, int id) {
        return parent.findViewById(id);
    }

    public static View findViewById(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
