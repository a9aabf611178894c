/*
 * Runs phone-number one-key login through OneKeyLoginManager in three steps. init writes readiness
 * into the static OPEN flag. openLoginActivity picks a landscape or portrait auth page theme and
 * opens the page, and a 1000 status passes the returned result string to localMobileLogin as a
 * token. localMobileLogin posts that token to Constant.LOCAL_MOBILE_LOGIN and closes the auth page
 * whether the request answers or is cancelled. On a success code it stores the login through
 * NewLoginDialog.saveLogin before calling the callback; every path that does not succeed ends in
 * callback.onFailure.
 */
package com.cs.csgamesdk.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.cs.csgamesdk.http.net.CS93GameSDKMasterAsyTask2;
import com.cs.csgamesdk.http.response.LoginResponse;
import com.cs.csgamesdk.http.utils.CSMasterHttpCallBack;
import com.cs.csgamesdk.sdk.CSCallback;
import com.cs.csgamesdk.widget.NewLoginDialog;

import java.util.HashMap;

/**
 * One-key login (本机号码一键登录).
 */
public class ShanyanSDKUtil {
    /**
     * Starts false and is written only by the init listener: true when the status code is exactly
     * 1022, false for any other code. A later init that reports a different code turns it back
     * off.
     */
    public static boolean OPEN = false;

    /** Called by CSGameSDK.init with the app id from the SDK config; sets OPEN when the SDK is ready. */
    public static void init(Context context, String appId) {
        OneKeyLoginManager.getInstance().init(context.getApplicationContext(), appId, new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                Log.e("shanyan", "init code=" + code + ", result=" + result);
                OPEN = code == 1022;
            }
        });
    }

    /**
     * Opens the one-key login page: the landscape dialog page when the screen is landscape (as the
     * game is), else the portrait dialog page. The page's token logs in through user/localMobileLogin.
     */
    public static void openLoginActivity(final Context context, final CSCallback<LoginResponse> callback) {
        // Orientation is read on every call, so the theme follows the screen as it is when the
        // page opens, not as it was at init.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getLandscapeUiConfig(context, callback));
        } else {
            OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getDialogUiConfig(context, callback));
        }
        OneKeyLoginManager.getInstance().openLoginAuth(context, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                Log.e("shanyan", "login code=" + code + ", result=" + result);
                // Only status 1000 goes on to the server login, and its result string is sent as
                // the token unchanged; any other status goes straight to onFailure.
                if (code == 1000) {
                    localMobileLogin(context, result, callback);
                } else {
                    callback.onFailure();
                }
            }
        });
    }

    private static void localMobileLogin(final Context context, String token, final CSCallback<LoginResponse> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("token", token);
        // The fourth argument is null here, where NewLoginDialog.login passes its loading text.
        CS93GameSDKMasterAsyTask2.newInstance().doPost(context, Constant.LOCAL_MOBILE_LOGIN, params, null, new CSMasterHttpCallBack() {
            @Override
            public void onResponse(String response) {
                // The auth page is closed before the body is parsed, so it goes away on both the
                // success and the error branch.
                OneKeyLoginManager.getInstance().finishAuthActivity();
                LoginResponse loginResponse = JSON.parseObject(response, LoginResponse.class);
                // The 1 passed first to onSuccess matches what NewLoginDialog.login passes for an
                // account login.
                if (Constant.SUCCESS.equals(loginResponse.getCode())) {
                    NewLoginDialog.saveLogin(context, loginResponse);
                    callback.onSuccess(1, loginResponse);
                } else {
                    // On a failure code the server's own message is shown before onFailure.
                    CommonUtil.showMessage(context, loginResponse.getMsg());
                    callback.onFailure();
                }
            }

            @Override
            public void onCancel() {
                // A cancelled request closes the auth page too, then shows a fixed network-failure
                // message and reports onFailure.
                OneKeyLoginManager.getInstance().finishAuthActivity();
                CommonUtil.showMessage(context, "网络连接失败，请稍后重试");
                callback.onFailure();
            }
        });
    }
}
