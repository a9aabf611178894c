/*
 * onResponse receives the raw reply text; onCancel is called in its place when a request fails.
 */
package com.cs.csgamesdk.http.utils;

public interface CSMasterHttpCallBack {
    void onResponse(String response);

    void onCancel();
}
