/*
 * Shows the SDK's splash through its base class; when onSplashStop fires, it starts the game and
 * finishes itself.
 */
package com.yd.example;

import android.content.Intent;

import com.yd.lib.csmaster.sdk.YdMasterSplashActivity;

/**
 * The example game's launcher: the SDK's splash, then the game.
 */
public class DemoSplashActivity extends YdMasterSplashActivity {
    @Override
    protected void onSplashStop() {
        startActivity(new Intent(this, DemoGameActivity.class));
        finish();
    }
}
