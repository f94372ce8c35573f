package com.dalrania.base.util;

public class StringUtil {

    /**
     * True for null, "" and the text "null" (what "" + a null value gives).
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty() || "null".equals(str);
    }
}
