// Stand-in for the Toutiao (Ocean Engine) ad SDK's register report: that SDK is not available here, so each event is only recorded.
package com.cs.csgamesdk.util;

import java.util.ArrayList;
import java.util.List;

public class ToutiaoSDKUtil {
    /** Every event reported, oldest first. */
    public static final List<String> EVENTS = new ArrayList<String>();

    public static void collectToutiaoRegister(String userName) {
        EVENTS.add("register:" + userName);
    }
}
