/*
 * Null-tolerant text checks. isEmpty treats null and "" alike, and isBlank also counts text made
 * only of characters that trim removes.
 */
package com.jalnorix.lib.util;

/**
 * Checks on text that may be null.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** True for null, empty or only white space. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
