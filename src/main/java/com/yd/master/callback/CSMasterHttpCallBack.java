package com.yd.master.callback;

/**
 * The CS SDK's HTTP callback under the yd name, so yd requests go through the CS HTTP task.
 */
public interface CSMasterHttpCallBack extends com.cs.csgamesdk.http.utils.CSMasterHttpCallBack {
}
