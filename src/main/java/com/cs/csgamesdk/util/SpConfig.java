/*
 * Reads and writes one boolean under a fixed key in the shared preference store behind
 * SharedPreferenceUtil.
 */
package com.cs.csgamesdk.util;

import android.content.Context;

/** Whether the player has ticked the user/privacy protocol box, kept in the SDK's preferences. */
public class SpConfig {
    private static final String PROTOCOL_STATE = "cs_protocol_state";

    public static boolean getProtocolState(Context context) {
        // Returns false when nothing has been stored yet.
        return (boolean) SharedPreferenceUtil.getPreference(context, PROTOCOL_STATE, false);
    }

    public static void storeProtocolState(Context context, boolean checked) {
        SharedPreferenceUtil.savePreference(context, PROTOCOL_STATE, checked);
    }
}
