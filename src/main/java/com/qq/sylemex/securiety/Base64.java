/*
 * Encodes bytes as one-line standard Base64 through the platform encoder.
 */
package com.qq.sylemex.securiety;

/**
 * Base64 编码（标准字母表，不换行）
 */
public class Base64 {
    public static String encode(byte[] bytes) {
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }
}
