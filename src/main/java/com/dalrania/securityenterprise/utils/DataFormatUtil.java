package com.dalrania.securityenterprise.utils;

import com.jaldatec.medical.Utils.TimeUtils;

/**
 * Date texts of epoch-second values.
 */
public class DataFormatUtil {

    public static String getDateJJToString(int seconds) {
        return TimeUtils.times(seconds + "", "yyyy-MM-dd HH:mm");
    }

    public static String times(String seconds, String pattern) {
        return TimeUtils.times(seconds, pattern);
    }
}
