/*
 * Mutable holder of a purchase's details that the game fills through setters before a payment
 * call. No setter validates anything, so strings left unset stay null and numbers stay 0. The
 * paying role travels in a nested CSMasterCpUserInfo, which is held by reference, so later changes
 * to that object show through getCpUserInfo.
 */
package com.yd.master.entity.pay;

/**
 * What the game sells: filled by the game before doPayBySDK; amount in yuan.
 */
public class CSMasterCpPayInfo {
    /**
     * Null until setCpUserInfo is called; the passed object is kept, not copied.
     */
    private CSMasterCpUserInfo cpUserInfo;
    private String developerUrl;
    /**
     * Whole units only: a price of 6 yuan is stored as 6, and fractional prices cannot be
     * expressed.
     */
    private int amount;
    /**
     * Stored as given, with no range check, and 0 when never set.
     */
    private int ratio;
    private String productName;
    /**
     * Free text; nothing here checks it against productName or any catalogue.
     */
    private String productId;
    private String appName;
    private String zoneId;
    private String zoneName;
    private String terminalId;
    private String productNameNoCount;
    /**
     * count and productNameNoCount are stored independently of productName, so nothing keeps the
     * three consistent.
     */
    private int count;

    public CSMasterCpUserInfo getCpUserInfo() {
        return cpUserInfo;
    }

    public void setCpUserInfo(CSMasterCpUserInfo cpUserInfo) {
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
