package com.jsgame.master.callback;

import com.cs.csgamesdk.http.utils.CSMasterHttpCallBack;

/**
 * The CS SDK's HTTP callback under the JS name, so JS requests go through the CS HTTP task.
 */
public interface JSMasterHttpCallBack extends CSMasterHttpCallBack {
}
