/*
 * An error code and message pair, fixed at construction since there are no setters.
 */
package com.jsgame.master.entity;

public class JSMasterErrorInfo {
    private int errorCode;
    private String errorMsg;

    public JSMasterErrorInfo(int errorCode, String errorMsg) {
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
