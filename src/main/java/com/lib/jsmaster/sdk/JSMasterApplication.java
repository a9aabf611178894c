package com.lib.jsmaster.sdk;

import android.app.Application;

/**
 * The JS master SDK's application; a game's application extends it.
 */
public class JSMasterApplication extends Application {
}
