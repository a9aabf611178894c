/*
 * Runs a two-step test login over HTTP and reports the outcome to one stored callback.
 * login2AppGame posts the credentials plus device details. When the server answers with code "1",
 * the "data" object is serialized, URL-encoded and posted as login_data in a second verification
 * request from getUserInfo. The final parsing is handed to JsonParseUtil together with the same
 * callback. Each request shows a progress dialog that cannot be cancelled, and it is dismissed on
 * both the response and the cancel path.
 */
package com.lib.jsmaster.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.jsgame.master.callback.JSMasterCallBack;
import com.jsgame.master.callback.JSMasterHttpCallBack;
import com.jsgame.master.entity.JSMasterErrorInfo;
import com.jsgame.master.entity.user.JSMasterGotUserInfo;
import com.jsgame.master.http.JSMasterAsyTask;
import com.jsgame.master.http.JSMasterHttp;
import com.jsgame.master.utils.ConfigUtil;
import com.jsgame.master.utils.DevicesUtil;
import com.jsgame.master.utils.JsonParseUtil;
import com.jsgame.master.utils.NetworkUtil;
import com.lib.jsmaster.sdk.JSMasterSDK;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明:模拟登录
 */
public class LoginUtil {
    /**
     * Used for the network check, toasts, device details and progress dialogs. Showing a
     * ProgressDialog needs an Activity context.
     */
    private Context context;
    /**
     * Overwritten by each login2AppGame call and read only when a response arrives. If logins
     * overlap, every result goes to the callback passed last.
     */
    private JSMasterCallBack<JSMasterGotUserInfo> masterLoginCallBack;

    public LoginUtil(Context context) {
        this.context = context;
    }

    /**
     * Returns at once; the result arrives later through loginCallBack. With no network only a
     * toast is shown and the callback is never called.
     */
    public void login2AppGame(String username, String password, JSMasterCallBack<JSMasterGotUserInfo> loginCallBack) {
        masterLoginCallBack = loginCallBack;
        if (!NetworkUtil.isNetworkConnected(context)) {
            Toast.makeText(context, "没有网络,请检查网络设置", Toast.LENGTH_LONG).show();
        } else {
            final ProgressDialog dialog = showProgress("正在登陆..");
            Map<String, Object> map = new HashMap<String, Object>();

            map.put("username", username);
            map.put("password", password);
            map.put("device_imei", DevicesUtil.getIMEI(context));
            map.put("platform", "android");
            map.put("device_os", DevicesUtil.getSysVersion());
            map.put("device_brand", DevicesUtil.getBrand());
            map.put("device_model", DevicesUtil.getPhoneModel());
            map.put("device_network", DevicesUtil.buildNetworkState(context));
            map.put("referer", "sdk_test");
            map.put("game_id", ConfigUtil.getAppgameAppId(context));
            // Error codes sent to the callback: -100101 when this request is cancelled, -100102
            // when the server code is not "1", and -100103 when the body is not JSON or has no
            // "code" string, because getString then throws.
            JSMasterAsyTask.newInstance().doPost(JSMasterHttp.URL_TEST_LOGIN, map, new JSMasterHttpCallBack() {

                @Override
                public void onResponse(String result) {
                    dialog.dismiss();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        // Only code "1" goes on to the second request. Any other code fails
                        // with the server's message.
                        if (jsonObject.getString("code").equals("1")) {
                            Log.e("tag", "模拟登录成功：" + result);
                            // If "data" is missing or is not an object, getJSONObject throws and
                            // the login fails with -100103.
                            getUserInfo(jsonObject.getJSONObject("data").toString());
                        } else {
                            // optString returns "" when "msg" is absent, so the failure is still
                            // delivered. For example, {"code":"0","msg":"x"} gives -100102 with
                            // "x".
                            masterLoginCallBack.onFailed(new JSMasterErrorInfo(-100102, jsonObject.optString("msg")));
                        }
                    } catch (JSONException e) {
                        Log.e("tag", "json解析失败：" + e.toString());
                        masterLoginCallBack.onFailed(new JSMasterErrorInfo(-100103, "登录失败"));// 模拟登陆失败
                    }
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                    Log.e("tag", "模拟登录失败：");
                    masterLoginCallBack.onFailed(new JSMasterErrorInfo(-100101, "登陆取消"));// 取消模拟登录
                }
            });
        }
    }

    /**
     * Receives the serialized "data" object from the first response, not a bare token string. The
     * channel code comes from the JSMasterSDK singleton.
     */
    private void getUserInfo(String token) {
        final ProgressDialog dialog = showProgress("获取用户信息..");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("channel_code", JSMasterSDK.getInstance().getChannelName());
        try {
            map.put("login_data", URLEncoder.encode(token, "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        map.put("game_id", ConfigUtil.getAppgameAppId(context));
        // referer_param, uuid and ad_param are always sent as empty strings.
        map.put("referer_param", "");
        map.put("uuid", "");
        map.put("ad_param", "");
        map.put("device_imei", DevicesUtil.getIMEI(context));
        map.put("device_os", DevicesUtil.getSysVersion());
        map.put("device_network", DevicesUtil.buildNetworkState(context));
        map.put("device_model", DevicesUtil.getPhoneModel());
        new JSMasterAsyTask().doPost(JSMasterHttp.getUrlLoginVerify(), map, new JSMasterHttpCallBack() {

            @Override
            public void onResponse(String json) {
                dialog.dismiss();
                try {
                    // parseLoginResponse delivers success or failure to the callback itself. Only
                    // a JSONException it throws is turned into -100103 here.
                    JsonParseUtil.parseLoginResponse(json, masterLoginCallBack);
                } catch (JSONException e) {
                    Log.e("tag", e.toString());
                    dialog.dismiss();
                    masterLoginCallBack.onFailed(new JSMasterErrorInfo(-100103, "登录失败"));
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                // A cancelled verification reports -100103, the same code as a parse failure,
                // whereas a cancelled first step reports -100101.
                masterLoginCallBack.onFailed(new JSMasterErrorInfo(-100103, "登录失败"));
            }
        });
    }

    /**
     * setCancelable(false) stops the back key from closing the dialog, so every request path must
     * dismiss it.
     */
    private ProgressDialog showProgress(String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

}
