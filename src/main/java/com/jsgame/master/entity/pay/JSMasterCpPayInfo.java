/*
 * A mutable bean carrying one purchase: the paying role in cpUserInfo plus product, zone, price
 * and order fields set one by one. Nothing is checked or derived here. Every String starts null
 * and every int starts 0 until its setter runs.
 */
package com.jsgame.master.entity.pay;

import com.jsgame.master.entity.user.JSMasterCpUserInfo;

/**
 * What the game pays for; amount in yuan, extraData the ext of the order it belongs to.
 */
public class JSMasterCpPayInfo {
    /**
     * Stored by reference, so later changes to the same JSMasterCpUserInfo show through here.
     */
    private JSMasterCpUserInfo cpUserInfo;
    private String developerUrl;
    /**
     * An int, so only whole yuan fit: 6 yuan is 6. It reads 0 both when unset and when set to 0.
     */
    private int amount;
    private int ratio;
    private String productName;
    private String productId;
    private String appName;
    private String zoneId;
    private String zoneName;
    private String terminalId;
    private String extraData;
    /**
     * Kept apart from productName and count; nothing here keeps the three consistent with each
     * other.
     */
    private String productNameNoCount;
    private int count;

    public JSMasterCpUserInfo getCpUserInfo() {
        return cpUserInfo;
    }

    public void setCpUserInfo(JSMasterCpUserInfo cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public String getDeveloperUrl() {
        return developerUrl;
    }

    public void setDeveloperUrl(String developerUrl) {
        this.developerUrl = developerUrl;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getProductNameNoCount() {
        return productNameNoCount;
    }

    public void setProductNameNoCount(String productNameNoCount) {
        this.productNameNoCount = productNameNoCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
