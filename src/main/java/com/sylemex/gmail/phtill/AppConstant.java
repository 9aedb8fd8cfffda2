package com.sylemex.gmail.phtill;

public class AppConstant {

    public final static String CURENT_VER="current_ver";

    public static String getErrorString(int errno) {
        String errmsg;
        switch (errno) {
            // Only error code 6 has its own message; any other code gets the generic text.
            case 6:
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
