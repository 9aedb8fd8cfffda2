/*
 * Static logging through android.util.Log. configLog sets the shared default tag and a debug
 * switch that gates d output, while the e methods log regardless of that switch.
 */
package com.qq.sylemex.util;

import android.util.Log;

/**
 * 日志工具：configLog 设定标签和是否输出调试日志
 */
public class LogUtil {
    private static String sTag = "LogUtil";
    private static boolean sDebug = true;

    public static void configLog(String tag, String level, boolean debug, boolean writeFile, boolean showThread, String dir) {
        sTag = tag;
        sDebug = debug;
    }

    public static void d(String msg) {
        d(sTag, msg);
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, msg);
        }
    }

    public static void e(Throwable e) {
        e(sTag, e);
    }

    public static void e(String msg, Throwable e) {
        // e(Throwable) arrives here with sTag as its message, so those errors log under sTag with
        // the tag repeated as text.
        Log.e(sTag, msg, e);
    }
}
