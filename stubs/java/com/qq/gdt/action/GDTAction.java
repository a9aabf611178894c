// Stand-in for the Tencent ad SDK's action reports (GDTAction): that SDK is not available here, so each action is only recorded.
package com.qq.gdt.action;

import java.util.ArrayList;
import java.util.List;

public class GDTAction {
    /** Every action reported, oldest first. */
    public static final List<String> EVENTS = new ArrayList<String>();

    public static void logAction(String action) {
        EVENTS.add(action);
    }
}
