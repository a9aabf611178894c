// Stand-in for the Kuaishou ad SDK's register report: that SDK is not available here, so each event is only recorded.
package com.cs.csgamesdk.util;

import java.util.ArrayList;
import java.util.List;

public class KuaishouSDKUtil {
    /** Every event reported, oldest first. */
    public static final List<String> EVENTS = new ArrayList<String>();

    public static void logRegister() {
        EVENTS.add("register");
    }
}
