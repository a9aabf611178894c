/*
 * Lazily created singleton whose one method returns the IMEI through DevicesUtil.
 */
package com.cs.csgamesdk.util;

import android.content.Context;

public class DeviceManager {
    private static DeviceManager instance;

    public static synchronized DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    /** The IMEI, or "" when it can't be read. */
    public String getImei(Context context) {
        return DevicesUtil.getIMEI(context);
    }
}
