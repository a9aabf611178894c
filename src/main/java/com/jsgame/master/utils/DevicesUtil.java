/*
 * Reads device facts for reports: IMEI, Android release, brand, model and the active network type.
 * Each method is independent and static. Only the IMEI needs a permission. Failures there give an
 * empty string rather than an exception.
 */
package com.jsgame.master.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * 设备信息: IMEI, system version, brand, model and network type.
 */
public class DevicesUtil {

    /** The IMEI, or "" without the permission or when the system refuses it. */
    public static String getIMEI(Context context) {
        try {
            // The permission is checked before the TelephonyManager is touched, since getDeviceId
            // throws SecurityException without it; the catch still covers systems that refuse it
            // even when it is granted.
            if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            // A service or id of null also comes back as "", so callers never get null.
            return imei == null ? "" : imei;
        } catch (Exception e) {
            Log.e("tag", "getIMEI:" + e.toString());
            return "";
        }
    }

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /** "wifi", "mobile" or "none". */
    public static String buildNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but isn't connected yet also counts as none.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, ethernet included, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
