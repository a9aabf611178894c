/*
 * Immutable order result: the id and ext are fixed at construction and are only read afterwards.
 */
package com.yd.master.entity.pay;

/**
 * The order the yd server created: its id and the ext the payment carries.
 */
public class CSMasterGotPayInfo {
    private String orderId;
    private String ext;

    public CSMasterGotPayInfo(String orderId, String ext) {
        this.orderId = orderId;
        this.ext = ext;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getExt() {
        return ext;
    }
}
