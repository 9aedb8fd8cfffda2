/*
 * Null-safe check that a string has at least one character; whitespace counts as a character.
 */
package utils;

/**
 * 字符串工具
 */
public class StringUtil {
    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }
}
