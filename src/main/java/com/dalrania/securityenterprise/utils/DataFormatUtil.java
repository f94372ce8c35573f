package com.dalrania.securityenterprise.utils;

import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.Utils.TimeUtils;

/**
 * Date texts of epoch-second values (the other version's helpers do the work).
 */
public class DataFormatUtil {

    public static String getDateJJToString(int seconds) {
        return StringUtil.getDateJJToString(seconds);
    }

    public static String times(String seconds, String pattern) {
        return TimeUtils.times(seconds, pattern);
    }
}
