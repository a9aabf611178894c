// Stand-in for the Weibo ads SDK's init: that SDK is not available here, so it only keeps the options given.
package com.weibo.ads.sdk;

import android.content.Context;

public class WbSDKHelper {
    /** The options of the last init, null before any. */
    public static WbConfigOptions options;

    public static void init(Context context, WbConfigOptions configOptions) {
        options = configOptions;
    }
}
