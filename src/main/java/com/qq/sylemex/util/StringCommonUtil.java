/*
 * Static string helpers: an MD5 hex digest, an HmacSHA1 signature over UTF-8 bytes, and a lenient
 * parse to double.
 */
package com.qq.sylemex.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 字符串工具：MD5、HmacSHA1、数字解析
 */
public class StringCommonUtil {

    /**
     * UTF-8 字符串的 MD5，小写十六进制
     */
    public static String getMd5Password(String src) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x prints a byte's unsigned value as two hex digits, for example -1 gives "ff"
                // and 10 gives "0a", so the 16-byte digest yields 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 以 key 对 src 做 HmacSHA1 签名
     */
    public static byte[] HmacSHA1Encrypt(String src, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        // Returns the raw 20-byte SHA-1 MAC; callers encode it themselves, for example with
        // Base64.
        return mac.doFinal(src.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 无法解析时为 0
     */
    public static double parseDouble(String src) {
        try {
            return Double.parseDouble(src);
        } catch (NumberFormatException e) {
            // For example "abc" gives 0, while " 2.5 " parses to 2.5 because surrounding
            // whitespace is trimmed.
            return 0;
        }
    }
}
