/*
 * Decides whether registration is limited by checking build properties for common emulator signs,
 * and passes the answer to a callback.
 */
package com.cs.csgamesdk.util;

import android.content.Context;
import android.os.Build;

/** Registration is refused on emulators, judged from the build properties. */
public class EmulatorDetector {

    public interface DetectCallback {
        void hasLimited(boolean isLimited);
    }

    public static void isRegisterLimited(Context context, DetectCallback callback) {
        // The callback runs synchronously, before isRegisterLimited returns.
        callback.hasLimited(isEmulator());
    }

    private static boolean isEmulator() {
        // Any single match counts, for example a fingerprint that starts with generic.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("vbox")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
                || Build.MANUFACTURER.contains("Genymotion");
    }
}
