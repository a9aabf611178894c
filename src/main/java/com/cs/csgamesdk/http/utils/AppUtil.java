/*
 * Android helpers for three jobs: reading a string from the app's manifest meta-data, guessing
 * whether the app is in front by comparing the top task's activity class with the package name,
 * and sending a one-way behaviour report. appBehavior gathers device, game and account fields from
 * CSGameSDK's static state. It signs them with an MD5 of a key, the game id and a timestamp, then
 * posts them to report/appBehavior through CS93GameSDKMasterAsyTask2 with no dialog and an empty
 * callback, so nothing reacts to the answer.
 */
package com.cs.csgamesdk.http.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.cs.csgamesdk.http.net.CS93GameSDKMasterAsyTask2;
import com.cs.csgamesdk.sdk.CSGameSDK;
import com.cs.csgamesdk.util.Constant;
import com.cs.csgamesdk.util.DeviceManager;
import com.cs.csgamesdk.util.DevicesUtil;
import com.cs.csgamesdk.util.MD5;
import com.cs.csgamesdk.util.OaIdUtils;
import com.cs.csgamesdk.util.SharedPreferenceUtil;
import com.cs.csgamesdk.util.UniqueIDUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppUtil {
    /**
     * 读取meta值
     * 
     * @param context
     * @param metaKey
     * @return
     */
    public static String getMetaValue(Context context, String metaKey) {
        Bundle metaData = null;
        String metaValue = null;
        // Returns null for null input, a missing package, no meta-data bundle or an absent key.
        // Bundle.getString also gives null when the value under the key is not a String.
        if (context == null || metaKey == null) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            }
            if (null != metaData) {
                metaValue = metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return metaValue;
    }

    /**
     * 判断程序是否处于前台运行
     * 
     * @param appContext
     * @return
     */
    public static boolean isRunningForeground(Context appContext) {
        String packageName = getPackageName(appContext);
        String topActivityClassName = getTopActivityName(appContext);
        System.out.println("packageName=" + packageName + ",topActivityClassName=" + topActivityClassName);
        // A prefix match, so any top activity whose class name begins with the package name counts
        // as foreground, including classes in subpackages.
        if (packageName != null && topActivityClassName != null && topActivityClassName.startsWith(packageName)) {
            System.out.println("---> isRunningForeGround");
            return true;
        } else {
            System.out.println("---> isRunningBackGround");
            return false;
        }
    }

    /**
     * 获取前Activity（栈顶）的类名
     * 
     * @param context
     * @return
     */
    public static String getTopActivityName(Context context) {
        String topActivityClassName = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is asked for. A null or empty list leaves the name null, which
        // isRunningForeground reports as background.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            topActivityClassName = runningTaskInfos.get(0).topActivity.getClassName();
        }
        return topActivityClassName;
    }

    /**
     * 获取包名
     * 
     * @param context
     * @return
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
    
    public static void appBehavior(String type, String typeExplain, String mobile) {
        //初始化信息
        Map<String, Object> map = new HashMap<>();
        // Seconds since the epoch as a string, made from the first ten digits of the millisecond
        // count; for example, 1234567890123 becomes 1234567890.
        String time = ("" + System.currentTimeMillis()).substring(0,10);

        String imei = DeviceManager.getInstance().getImei(CSGameSDK.mContext);
        // Falls back to a generated unique id when the IMEI is null or empty.
        if (TextUtils.isEmpty(imei)) {
            imei = UniqueIDUtil.getUniqueId(CSGameSDK.mContext);
        }
        map.put("game_id", CSGameSDK.mGameParams.getGameId());
        map.put("game_sid",
                SharedPreferenceUtil.getPreference(CSGameSDK.mContext, "cs__server_id", ""));
        map.put("type", type);
        map.put("type_explain", typeExplain);
        map.put("request_time", time);
        map.put("platform", "3");
        map.put("device_model", DevicesUtil.getPhoneModel());
        map.put("device_os", "Android " + Build.VERSION.RELEASE);
        map.put("device_imei", imei);
        map.put("device_oaid",OaIdUtils.getOAID());
        // Types 10, 11 and 7 report the mobile argument as the account. Every other type uses the
        // saved userName, or an empty string if none is saved.
        if ("10".equals(type)||"11".equals(type)||"7".equals(type)){
            map.put("login_account", mobile);
        }else {
            map.put("login_account", SharedPreferenceUtil.getPreference(CSGameSDK.mContext, "userName",""));
        }
        map.put("do","device_step");
        map.put("referer",CSGameSDK.mGameParams.getReferer());
        String signKey = "YOUR_SIGN_KEY";
        // The signature covers only the key, the game id and time, so the other fields are not
        // bound by it. time must be the same string sent as request_time.
        map.put("sign", MD5.getMD5(signKey + CSGameSDK.mGameParams.getGameId() + time));
        // A null message shows no progress dialog, and the empty callback ignores both success and
        // failure.
        CS93GameSDKMasterAsyTask2.newInstance().doPost(CSGameSDK.mContext,"report/appBehavior",map,Constant.BASE_URL_93_GAME_GAMES,null, new CSMasterHttpCallBack() {
            @Override
            public void onResponse(String result) {

            }

            @Override
            public void onCancel() {

            }
        });
    }
}
