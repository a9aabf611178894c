/*
 * Immutable pair of an error code and a message, handed to onFailed callbacks; only the
 * constructor sets them.
 */
package com.yd.master.entity;

public class CSMasterErrorInfo {
    private int errorCode;
    private String errorMsg;

    public CSMasterErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
