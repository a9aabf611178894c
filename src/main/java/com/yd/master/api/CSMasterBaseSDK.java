/*
 * Holds the behaviour that channel SDKs share. It keeps the game activity and the game's login and
 * pay callbacks, and shows the privacy popup at onCreate. It also offers three posts to the yd
 * server through CSHttpRequestAsyTask, all parsed one way: a text code of "1" means success with
 * the values under data, another code passes the server's msg to onFailed, and a parse error or
 * cancel fails with a fixed message. The two posts tied to the user send the access token kept
 * under the preference key accessToken. destroySDK drops what the base holds, and the hooks and
 * most entry points are empty defaults meant to be overridden.
 */
package com.yd.master.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.yd.master.callback.CSGetAgeCallBack;
import com.yd.master.callback.CSMasterCallBack;
import com.yd.master.callback.CSMasterHttpCallBack;
import com.yd.master.callback.CSMasterPrivateCallBack;
import com.yd.master.callback.CSMasterQuitCallBack;
import com.yd.master.contacts.CSMasterGameAction;
import com.yd.master.entity.CSMasterErrorInfo;
import com.yd.master.entity.pay.CSMasterCpPayInfo;
import com.yd.master.entity.pay.CSMasterGotPayInfo;
import com.yd.master.entity.user.CSMasterGotUserInfo;
import com.yd.master.entity.user.CSMasterPlatformSubUserInfo;
import com.yd.master.http.CSHttpRequestAsyTask;
import com.yd.master.utils.ConfigUtil;
import com.yd.master.utils.PrivacyUtils;
import com.yd.master.utils.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The yd master base that a channel's SDK extends: the privacy popup, and login verification,
 * order creation and the user's age at the yd server.
 */
public abstract class CSMasterBaseSDK {
    private static final String URL_USER_VERIFY = "https://api.vendor.example/master/user/verify";
    private static final String URL_ORDER_CREATE = "https://api.vendor.example/master/order/create";
    private static final String URL_USER_AGE = "https://api.vendor.example/master/user/age";

    /** The lock a channel SDK's getInstance uses. */
    protected static final Object objects = new Object();
    /**
     * Set by initGameActivity and cleared by destroySDK; onCreate passes it to the privacy popup.
     */
    protected Activity mActivity;
    /**
     * Only stored by the base login and cleared by destroySDK; nothing in the base calls it.
     */
    protected CSMasterCallBack<CSMasterGotUserInfo> loginCallBack;
    protected CSMasterCallBack<Bundle> payCallBack;

    public void initGameActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Shows the privacy agreement over the game activity unless the user already agreed.
     */
    public void onCreate(Context context) {
        // Passes mActivity rather than the context argument, so initGameActivity must run before
        // this.
        PrivacyUtils.showPrivacyDailog(mActivity, new CSMasterPrivateCallBack() {
            @Override
            public void onFinish() {
                // The agreement only produces a log line here; nothing in the base waits for it.
                Log.e("tag", "隐私协议已同意");
            }
        });
    }

    /**
     * The base accepts and discards the switch-account callback.
     */
    public void setFloatViewSwitchAccountListener(Context context, CSMasterCallBack<CSMasterGotUserInfo> switchAccountCallback) {
    }

    public void login(Context context, CSMasterCallBack<CSMasterGotUserInfo> loginCallback) {
        loginCallBack = loginCallback;
    }

    public void doPayBySDK(Context context, CSMasterCpPayInfo payInfo, CSMasterCallBack<Bundle> payCallback) {
        payCallBack = payCallback;
    }

    public void submitUserInfo(Context context, CSMasterGameAction action, CSMasterPlatformSubUserInfo userInfo) {
    }

    public void logout(Context context, CSMasterCallBack<String> logoutCallback) {
    }

    /**
     * An empty default; the time limit is ignored unless a subclass overrides this.
     */
    public void setAntiAddictTimeLimited(Context context, Long iTimeLimitTime, int iTimeLimitTip) {
    }

    /**
     * Each channel SDK must answer these: whether it has its own quit screen, the quit flow, its
     * config keys, its name and its version.
     */
    public abstract boolean hadPlatformQuitUI();

    public abstract void quit(Context context, CSMasterQuitCallBack quitCallBack);

    public abstract String[] getConfigKeys();

    public abstract String getChannelName();

    public abstract String getPlatformVersion();

    /**
     * Verifies a channel login with the yd server; the game gets the user it knows.
     */
    public void onGotUserInfo(Context context, String channel, Map<String, String> params, final CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        // params is copied first, so channel and game_id overwrite any equal keys in it; for
        // example a params entry "channel":"x" is sent as the channel argument instead.
        HashMap<String, Object> map = new HashMap<String, Object>(params);
        map.put("channel", channel);
        map.put("game_id", ConfigUtil.getAppgameAppId(context));
        CSHttpRequestAsyTask.newInstance().doPost(URL_USER_VERIFY, map, new CSMasterHttpCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jb = new JSONObject(response);
                    if ("1".equals(jb.getString("code"))) {
                        JSONObject data = jb.getJSONObject("data");
                        // The user is built from data's user_id, username, token and channel in
                        // that order, and a missing one throws into the catch below.
                        callBack.onSuccess(new CSMasterGotUserInfo(data.getString("user_id"), data.getString("username"),
                                data.getString("token"), data.getString("channel")));
                    } else {
                        callBack.onFailed(new CSMasterErrorInfo(-100102, jb.optString("msg")));
                    }
                } catch (JSONException e) {
                    Log.e("tag", "登录校验解析失败：" + e.toString());
                    // A malformed reply gets the same code as a rejected login, and only a network
                    // cancel gets -100101.
                    callBack.onFailed(new CSMasterErrorInfo(-100102, "登录校验失败"));
                }
            }

            @Override
            public void onCancel() {
                callBack.onFailed(new CSMasterErrorInfo(-100101, "网络异常，登录校验失败"));
            }
        });
    }

    /**
     * Creates the order at the yd server for the logged-in user; the game's extra values go with it.
     */
    public void onGotOrderInfo(Context context, String channel, CSMasterCpPayInfo payInfo, Map<String, Object> params, final CSMasterCallBack<CSMasterGotPayInfo> callBack) {
        // As in onGotUserInfo, the fixed keys put below overwrite any equal keys from params.
        HashMap<String, Object> map = new HashMap<String, Object>(params);
        // An empty token is sent when no accessToken preference is kept.
        map.put("access_token", SharedPreferenceUtil.getPreference(context, "accessToken", ""));
        map.put("channel", channel);
        map.put("game_id", ConfigUtil.getAppgameAppId(context));
        map.put("amount", payInfo.getAmount());
        map.put("ratio", payInfo.getRatio());
        map.put("count", payInfo.getCount());
        map.put("product_id", payInfo.getProductId());
        map.put("product_name", payInfo.getProductName());
        map.put("app_name", payInfo.getAppName());
        map.put("developer_url", payInfo.getDeveloperUrl());
        map.put("terminal_id", payInfo.getTerminalId());
        map.put("zone_id", payInfo.getZoneId());
        map.put("zone_name", payInfo.getZoneName());
        map.put("role_id", payInfo.getCpUserInfo().getRoleId());
        map.put("role_name", payInfo.getCpUserInfo().getRoleName());
        CSHttpRequestAsyTask.newInstance().doPost(URL_ORDER_CREATE, map, new CSMasterHttpCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jb = new JSONObject(response);
                    if ("1".equals(jb.getString("code"))) {
                        JSONObject data = jb.getJSONObject("data");
                        // Both order_id and ext must be present in data, or the catch reports
                        // -100202.
                        callBack.onSuccess(new CSMasterGotPayInfo(data.getString("order_id"), data.getString("ext")));
                    } else {
                        callBack.onFailed(new CSMasterErrorInfo(-100202, jb.optString("msg")));
                    }
                } catch (JSONException e) {
                    Log.e("tag", "订单解析失败：" + e.toString());
                    callBack.onFailed(new CSMasterErrorInfo(-100202, "生成订单失败"));
                }
            }

            @Override
            public void onCancel() {
                callBack.onFailed(new CSMasterErrorInfo(-100202, "网络异常，生成订单失败"));
            }
        });
    }

    /**
     * The logged-in user's age as the yd server knows it (-1 when unknown).
     */
    public void getUserAge(Context context, final CSGetAgeCallBack callBack) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Uses the same stored token as order creation, empty if none is kept.
        map.put("access_token", SharedPreferenceUtil.getPreference(context, "accessToken", ""));
        map.put("game_id", ConfigUtil.getAppgameAppId(context));
        CSHttpRequestAsyTask.newInstance().doPost(URL_USER_AGE, map, new CSMasterHttpCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jb = new JSONObject(response);
                    if ("1".equals(jb.getString("code"))) {
                        // getInt accepts a number or numeric text for age; anything else throws
                        // into the catch.
                        callBack.onSuccess(jb.getJSONObject("data").getInt("age"));
                    } else {
                        callBack.onFailed(new CSMasterErrorInfo(-100301, jb.optString("msg")));
                    }
                } catch (JSONException e) {
                    // Every failure here, from parse to server code to network, uses -100301.
                    callBack.onFailed(new CSMasterErrorInfo(-100301, "获取年龄失败"));
                }
            }

            @Override
            public void onCancel() {
                callBack.onFailed(new CSMasterErrorInfo(-100301, "网络异常，获取年龄失败"));
            }
        });
    }

    /**
     * Releases what the base holds: the game activity and the game's callbacks.
     */
    public void destroySDK(Context context) {
        // After this, initGameActivity must run again before onCreate, which needs the activity.
        mActivity = null;
        loginCallBack = null;
        payCallBack = null;
    }

    /**
     * In the base all lifecycle hooks do nothing; a channel SDK overrides the ones it needs.
     */
    public void onStart(Context context) {
    }

    public void onNewIntent(Context context, Intent intent) {
    }

    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onRestart(Context context) {
    }

    public void onStop(Context context) {
    }

    public void onDestroy(Context context) {
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Context context, Configuration newConfig) {
    }

    public void onSaveInstanceState(Context context, Bundle outState) {
    }
}
