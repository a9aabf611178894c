/*
 * Gates Weibo ad-SDK event reporting behind one static flag. init reads the encrypted "wbAppid"
 * entry from the sdk.properties asset and decrypts it. It starts WbSDKHelper only when that value
 * and the supplied key are both non-empty. Each report method checks OPEN before forwarding a
 * single event, so calls made before a successful init are dropped silently.
 */
package com.cs.csgamesdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qq.gdt.action.GDTAction;
import com.weibo.ads.sdk.WbConfigOptions;
import com.weibo.ads.sdk.WbReportHelper;
import com.weibo.ads.sdk.WbSDKHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class WeiboSDKUtil {
    /**
     * init sets this; it is public, so a caller may set it too. Every report method below does
     * nothing until it is true, and a later failed init turns them off again.
     */
    public static boolean OPEN = false;
    /**
     * An unreadable or empty app ID, or an empty key, leaves reporting off. Otherwise the SDK is
     * configured with playback and logging on and debug mode off.
     */
    public static void init(Context context,String weixinkey) {
        String wbAppid = getProperties(context, "wbAppid");
        if(TextUtils.isEmpty(wbAppid) || TextUtils.isEmpty(weixinkey)){
            Log.e("stat", "wbAppid init  null");
            OPEN = false;
        }else{
            Log.e("stat", "wbAppid init not null");
            OPEN = true;
            // 配置参数
            WbConfigOptions configOptions = new WbConfigOptions(wbAppid, "")
                    .setEnablePlay(true)
                    .setDebug(false)// 测试模式
                    .setEnableLog(true);

            WbSDKHelper.init(context, configOptions);
            System.out.println("GDT init success");
        }

    }

    public static void logRegister() {

        if (OPEN) {
            Log.e("stat", "register");
            WbReportHelper.onEventRegister();
        }
    }

    public static void login() {
        if (OPEN) {
            Log.e("stat", "login");
            WbReportHelper.onEventLogin();
        }
    }

    /**
     * The fee string goes to the purchase event unchanged; its format is not checked here.
     */
    public static void pay(String fee) {

        if (OPEN) {
            Log.e("stat", "pay");
            WbReportHelper.onEventPurchase(fee);
        }
    }
    public static void createRole() {

        if (OPEN) {
            Log.e("stat", "createRole");
            WbReportHelper.onEventCreateRole();
        }
    }
    /**
     * Unlike the other reporters, this one sends an ADD_TO_CART action through GDTAction, though
     * the same flag gates it.
     */
    public static void logAddToCart() {

        if (OPEN) {
            Log.e("stat", "logAddToCart");
            GDTAction.logAction("ADD_TO_CART");
        }
    }
    /**
     * Returns null when the asset cannot be opened or read, or when the key is missing or only
     * whitespace. Otherwise the trimmed value goes through DecryptUtil.decrypt, and that result is
     * returned.
     */
    public static String getProperties(Context mContext,String key) {
        String result = null;
        Properties properties = new Properties();
        try {
            InputStream is = mContext.getAssets().open("sdk.properties");
            properties.load(is);
            is.close();
        } catch (IOException e) {
            return result;
        }
        if(!TextUtils.isEmpty(properties.getProperty(key, "").trim())){
            result = DecryptUtil.decrypt(properties.getProperty(key, "").trim());
        }
        return  result;

    }

}
