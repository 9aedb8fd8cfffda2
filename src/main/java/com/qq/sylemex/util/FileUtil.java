/*
 * Creates a named directory, with any missing parents, under external storage; the result of
 * mkdirs is ignored.
 */
package com.qq.sylemex.util;

import android.os.Environment;

import java.io.File;

/**
 * 文件目录工具
 */
public class FileUtil {

    /**
     * 在外部存储下建立应用目录，存储不可用时不做处理
     */
    public static void initDir(String dirName) {
        File storage = Environment.getExternalStorageDirectory();
        if (storage != null) {
            new File(storage, dirName).mkdirs();
        }
    }
}
