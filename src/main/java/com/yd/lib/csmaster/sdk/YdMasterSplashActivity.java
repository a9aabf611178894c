/*
 * Abstract splash activity whose onCreate only defers to the JSMaster splash screen it extends.
 */
package com.yd.lib.csmaster.sdk;

import android.os.Bundle;

import com.lib.jsmaster.sdk.JSMasterSplashActivity;

/**
 * 开屏界面
 */
public abstract class YdMasterSplashActivity extends JSMasterSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
