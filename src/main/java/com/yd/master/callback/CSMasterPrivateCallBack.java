/*
 * Callback with a single no-argument onFinish method that carries no result.
 */
package com.yd.master.callback;

public interface CSMasterPrivateCallBack {
    void onFinish();
}
