/*
 * Builds every JS server endpoint by appending a path to one base address; the login-verify
 * address is built anew on each call rather than held as a field.
 */
package com.jsgame.master.http;

/**
 * The JS master server's addresses.
 */
public class JSMasterHttp {
    private static final String BASE_URL = "https://api.vendor.example/js/";
    public static String URL_TEST_LOGIN = BASE_URL + "user/testLogin";
    public static final String URL_ROLE_REPORT = BASE_URL + "role/report";
    public static final String URL_ONLINE_TIME = BASE_URL + "user/onlineTime";
    public static final String URL_PAY = BASE_URL + "pay/pay";

    public static String getUrlLoginVerify() {
        return BASE_URL + "user/loginVerify";
    }
}
