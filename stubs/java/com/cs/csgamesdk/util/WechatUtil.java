// Stand-in for the WeChat open SDK sign-in (WeChat is not available here): it records each sign-in
// request; OPEN tells whether the game ships WeChat sign-in.
package com.cs.csgamesdk.util;

import java.util.ArrayList;
import java.util.List;

public class WechatUtil {
    public static boolean OPEN = false;
    /** Every sign-in request, oldest first. */
    public static final List<String> EVENTS = new ArrayList<String>();

    public static void login() {
        EVENTS.add("login");
    }
}
