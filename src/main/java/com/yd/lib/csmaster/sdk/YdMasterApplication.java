/*
 * Sets up the JSMaster SDK at application start with landscape forced and networked authorization
 * off, after the base application has initialized.
 */
package com.yd.lib.csmaster.sdk;

import com.jsgame.master.entity.JSMasterConfig;
import com.lib.jsmaster.sdk.JSMasterApplication;
import com.lib.jsmaster.sdk.JSMasterSDK;

public class YdMasterApplication extends JSMasterApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        JSMasterConfig jsMasterConfig = new JSMasterConfig();
        jsMasterConfig.setLandscape(true);//强制横屏
        jsMasterConfig.setOpenAccredit(false);//关闭联网授权
        JSMasterSDK.getInstance().initApplication(this, jsMasterConfig);
    }
}
