/*
 * Forwards JS server posts to the CS SDK's HTTP task, always with the context the CS SDK keeps.
 */
package com.jsgame.master.http;

import com.cs.csgamesdk.http.CS93GameSDKMasterAsyTask;
import com.cs.csgamesdk.sdk.CSGameSDK;
import com.jsgame.master.callback.JSMasterHttpCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * JS requests, sent through the CS SDK's HTTP task.
 */
public class JSMasterAsyTask {

    public JSMasterAsyTask() {
    }

    public static JSMasterAsyTask newInstance() {
        return new JSMasterAsyTask();
    }

    public void doPost(String url, Map<String, Object> map, JSMasterHttpCallBack callBack) {
        // The map is copied into a new HashMap first, so a null map throws here, and later changes
        // to the caller's map don't reach the request.
        CS93GameSDKMasterAsyTask.newInstance().doPost(CSGameSDK.mContext, url, new HashMap<String, Object>(map), null, callBack);
    }
}
