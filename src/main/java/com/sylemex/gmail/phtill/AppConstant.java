/*
 * Holds shared keys and constants, and maps server result codes to user-facing error text.
 */
package com.sylemex.gmail.phtill;

import com.sylemex.gmail.phtill.api.ResultCode;

public class AppConstant {

    /**
     * Preference key under which the intro screen saves the app version; MainActivity reads it to
     * decide whether to show the intro.
     */
    public final static String CURENT_VER="current_ver";

    public static String getErrorString(int errno) {
        String errmsg;
        switch (errno) {
            // Only NOT_EXISTS_USER has its own message; any other code gets the generic text.
            case ResultCode.NOT_EXISTS_USER:
                // Reads the string resource through the application context, so it needs the
                // application to be running.
                errmsg = AppApplication.getAppContext().getString(R.string.user_not_exists);
                break;
            default:
                errmsg = "系统错误";
                break;
        }
        return errmsg;
    }

    public static final String APP = "APP";
    public static final String TYPE_PIC = "PIC";
    public static final String STREAM_TYPE = "application/octet-stream";


    public static final String ORDER_BEAN_CHANGE="order_bean_change";
}
