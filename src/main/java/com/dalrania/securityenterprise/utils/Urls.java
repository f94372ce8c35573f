/*
 * Holds relative endpoint paths as constants. Each path starts with a slash and is appended to a
 * base address, so changing a path here changes every request that names it.
 */
package com.dalrania.securityenterprise.utils;

/**
 * Endpoint paths of the UserApi client, appended to its base address. Paths that the other
 * client's Urls also names carry the same path.
 */
public class Urls {
    public static final String LOGIN = "/user/app/login";
    /**
     * The logistics login uses its own path, separate from the ordinary login above.
     */
    public static final String LOGIN_LOGISTICS = "/user/app/logistics/login";
    public static final String GET_HOME_INFO = "/app/get/home/page/information";
    public static final String GET_HOME_FUNCTION = "/user/show/my/function";
    public static final String GET_AUTHORITY = "/user/have/operation/authority";
    public static final String GET_NEWS_NUM = "/app/get/unread/message/number";
    public static final String GET_INFO = "/user/view/user/profile";
    public static final String GET_IM_SIGN = "/app/get/im/user/signature";
    public static final String GET_MEETING_SIGN = "/app/meeting/sign/in";
    public static final String SCAN_VERIFICATION = "/app/scan/code/verification";
    public static final String SCAN_LOGIN = "/app/scan/code/login";
    public static final String RECORD_ME = "/safe/manage/patrol/record/me";
    public static final String VERSION_INFO = "/app/get/the/latest/android/installation/package";
    public static final String UP_FILE = "/file/upload";
    public static final String GET_HIDDEN_LIST = "/hazard/management/hidden/danger/display";
    /**
     * Paths are sent exactly as written, capital H included, so keep the case when editing one.
     */
    public static final String ADD_HIDDEN_PUSH = "/Holiday/hidden/danger/warning";
}
