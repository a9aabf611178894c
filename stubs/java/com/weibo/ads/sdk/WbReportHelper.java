// Stand-in for the Weibo ads SDK's event reports: that SDK is not available here, so each event is only recorded.
package com.weibo.ads.sdk;

import java.util.ArrayList;
import java.util.List;

public class WbReportHelper {
    /** Every event reported, oldest first. */
    public static final List<String> EVENTS = new ArrayList<String>();

    public static void onEventRegister() {
        EVENTS.add("register");
    }

    public static void onEventLogin() {
        EVENTS.add("login");
    }

    public static void onEventPurchase(String fee) {
        EVENTS.add("purchase:" + fee);
    }

    public static void onEventCreateRole() {
        EVENTS.add("createRole");
    }
}
