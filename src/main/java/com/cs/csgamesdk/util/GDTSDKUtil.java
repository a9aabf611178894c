/*
 * Reports a registration to GDTAction as a REGISTER action.
 */
package com.cs.csgamesdk.util;

import android.content.Context;

import com.qq.gdt.action.GDTAction;

/** Tencent ad (GDT) action reports. */
public class GDTSDKUtil {

    public static void logRegister(Context context) {
        GDTAction.logAction("REGISTER");
    }
}
