// Stand-in for the Weibo ads SDK's init options: holds what WeiboSDKUtil sets.
package com.weibo.ads.sdk;

public class WbConfigOptions {
    public final String appId;
    public final String appSecret;
    public boolean enablePlay, debug, enableLog;

    public WbConfigOptions(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public WbConfigOptions setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
        return this;
    }

    public WbConfigOptions setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public WbConfigOptions setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }
}
