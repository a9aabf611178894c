/*
 * Shows the js_splash layout, looked up by name through the CS SDK's ResourceUtil. After a fixed
 * delay it calls the subclass's onSplashStop.
 */
package com.lib.jsmaster.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.cs.csgamesdk.util.ResourceUtil;

/**
 * 闪屏: shows the splash for a moment, then hands over to the game through {@link #onSplashStop()}.
 */
public abstract class JSMasterSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "js_splash"));
        // The Handler is created on the thread running onCreate, the main thread, so onSplashStop
        // runs there 1500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashStop();
            }
        }, 1500);
    }

    /**
     * The splash has ended: the game starts its own screen here.
     */
    protected abstract void onSplashStop();
}
