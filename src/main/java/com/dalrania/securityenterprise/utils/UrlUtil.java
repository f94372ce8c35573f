package com.dalrania.securityenterprise.utils;

import com.jaldatec.medical.RetrofitHttps.Urls;

/**
 * Makes a full address of a server path; full addresses are kept as they are.
 */
public class UrlUtil {

    public static String isAll(String url) {
        if (url == null || url.isEmpty() || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return Urls.BaseImg + (url.startsWith("/") ? url.substring(1) : url);
    }
}
