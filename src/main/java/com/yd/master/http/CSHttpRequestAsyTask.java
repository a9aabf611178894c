/*
 * Thin adapter: each doPost copies the caller's map and forwards it to a fresh
 * CS93GameSDKMasterAsyTask, using the context held in CSGameSDK.mContext.
 */
package com.yd.master.http;

import com.cs.csgamesdk.http.CS93GameSDKMasterAsyTask;
import com.cs.csgamesdk.sdk.CSGameSDK;
import com.yd.master.callback.CSMasterHttpCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * yd requests, sent through the CS SDK's HTTP task.
 */
public class CSHttpRequestAsyTask {

    public static CSHttpRequestAsyTask newInstance() {
        return new CSHttpRequestAsyTask();
    }

    public void doPost(String url, Map<String, Object> map, CSMasterHttpCallBack callBack) {
        // The copy keeps later changes to the caller's map out of the request; a null map makes
        // the HashMap copy throw NullPointerException.
        CS93GameSDKMasterAsyTask.newInstance().doPost(CSGameSDK.mContext, url, new HashMap<String, Object>(map), null, callBack);
    }
}
