/*
 * Adapts a game to the JS channel by driving the CS SDK. initApplication stores the config, and
 * initGameActivity keeps the activity the float menu is shown on. onCreate starts the CS SDK and
 * registers its logout listener, after which login opens the CS dialog. The loggedIn flag, set and
 * cleared by the login, switch, logout and token-expiry paths, decides whether onResume brings
 * back the float menu that onPause and logout hide. Payment, role reports and online-time reports
 * are posts to the JS server through JSMasterAsyTask, carrying the game id from the manifest.
 */
package com.lib.jsmaster.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.cs.csgamesdk.dialog.Register2Dialog;
import com.cs.csgamesdk.entity.GameParams;
import com.cs.csgamesdk.http.response.LoginResponse;
import com.cs.csgamesdk.http.utils.AppUtil;
import com.cs.csgamesdk.sdk.CSCallback;
import com.cs.csgamesdk.sdk.CSGameSDK;
import com.cs.csgamesdk.util.SharedPreferenceUtil;
import com.cs.csgamesdk.widget.FloatMenuManager;
import com.jsgame.master.callback.JSMasterCallBack;
import com.jsgame.master.callback.JSMasterHttpCallBack;
import com.jsgame.master.callback.JSMasterQuitCallBack;
import com.jsgame.master.contacts.JSMasterGameAction;
import com.jsgame.master.entity.JSMasterConfig;
import com.jsgame.master.entity.JSMasterErrorInfo;
import com.jsgame.master.entity.pay.JSMasterCpPayInfo;
import com.jsgame.master.entity.user.JSMasterGotUserInfo;
import com.jsgame.master.entity.user.JSMasterPlatformSubUserInfo;
import com.jsgame.master.http.JSMasterAsyTask;
import com.jsgame.master.http.JSMasterHttp;
import com.jsgame.master.utils.ConfigUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JS channel SDK: logs in through the CS SDK's screens, pays and reports to the JS server.
 */
public class JSMasterSDK {
    /**
     * Created lazily by getInstance; all the state below lives on this one object.
     */
    private static JSMasterSDK instance;
    /**
     * Set by initApplication; initGameActivity dereferences it, so initApplication must run first.
     */
    private JSMasterConfig config;
    /**
     * The activity the float menu attaches to; it stays null until initGameActivity runs.
     */
    private Activity mActivity;
    /**
     * Receives switch-account logins and the token-expiry failure; it may be null, and both paths
     * then skip it.
     */
    private JSMasterCallBack<JSMasterGotUserInfo> switchAccountListener;
    /**
     * True after a CS login or switch succeeds, false after logout or token expiry;
     * showFloatMenuIfLoggedIn reads it.
     */
    private boolean loggedIn;

    /**
     * A new login from the float menu's switch item; when the switch ends, a logged-in player has the
     * menu again.
     */
    private final CSCallback<LoginResponse> switchCallback = new CSCallback<LoginResponse>() {
        @Override
        public void onSuccess(int code, LoginResponse response) {
            // Set before showing the menu, because showFloatMenuIfLoggedIn checks this flag.
            loggedIn = true;
            showFloatMenuIfLoggedIn();
            if (switchAccountListener != null) {
                switchAccountListener.onSuccess(toUserInfo(response));
            }
        }

        @Override
        public void onFailure() {
            // A failed or abandoned switch leaves loggedIn as it was, so the menu returns only
            // while the earlier session still counts as logged in.
            showFloatMenuIfLoggedIn();
        }
    };

    /**
     * Synchronized so that two threads calling at once can't create two instances.
     */
    public static synchronized JSMasterSDK getInstance() {
        if (instance == null) {
            instance = new JSMasterSDK();
        }
        return instance;
    }

    /**
     * The application isn't used; only the config is kept.
     */
    public void initApplication(Application application, JSMasterConfig config) {
        this.config = config;
    }

    /**
     * Keeps the game activity; a landscape config turns it to landscape.
     */
    public void initGameActivity(Activity activity) {
        mActivity = activity;
        // Other configs leave the requested orientation unchanged.
        if (config.isLandscape()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * Initialises the CS SDK with the game id and referer from the manifest meta-data; its token
     * expiry reaches the switch listener as -1000103.
     */
    public void onCreate(Activity activity) {
        GameParams params = new GameParams();
        params.setGameId(AppUtil.getMetaValue(activity, GameParams.META_GAME_ID));
        params.setReferer(AppUtil.getMetaValue(activity, GameParams.META_REFERER));
        CSGameSDK.defaultSDK().init(activity, params);
        // CSGameSDK.listener is one static slot, so this replaces any listener set before, and it
        // is set only after init has been called.
        CSGameSDK.listener = new CSGameSDK.LogoutListener() {
            @Override
            public void onLogout() {
                // Clearing the flag stops onResume from showing the float menu until a new login
                // succeeds.
                loggedIn = false;
                if (switchAccountListener != null) {
                    switchAccountListener.onFailed(new JSMasterErrorInfo(-1000103, "用户失效"));
                }
            }
        };
    }

    /**
     * The context is ignored; a later call replaces the listener, and passing null turns the
     * notices off.
     */
    public void setFloatViewSwitchAccountListener(Context context, JSMasterCallBack<JSMasterGotUserInfo> listener) {
        switchAccountListener = listener;
    }

    /**
     * Opens the CS SDK's register/login dialog; a login shows the float menu and reaches the callback.
     */
    public void login(Context context, final JSMasterCallBack<JSMasterGotUserInfo> callBack) {
        // Each call builds a new dialog with its own callback, so the game's callback is bound to
        // this login only.
        Register2Dialog dialog = new Register2Dialog(context);
        dialog.setLoginCallback(new CSCallback<LoginResponse>() {
            @Override
            public void onSuccess(int code, LoginResponse response) {
                // The order matches the switch path: the flag is set, the menu shown, then the
                // game gets the user from toUserInfo.
                loggedIn = true;
                showFloatMenuIfLoggedIn();
                callBack.onSuccess(toUserInfo(response));
            }

            @Override
            public void onFailure() {
                // Any failure from the dialog reaches the game as -100101 with a cancel message,
                // and loggedIn is left as it was.
                callBack.onFailed(new JSMasterErrorInfo(-100101, "取消登录"));
            }
        });
        dialog.show();
    }

    /**
     * Shared by login and the switch path; the argument order username, access token, session id,
     * timestamp matches JsonParseUtil's parse of a login reply.
     */
    private JSMasterGotUserInfo toUserInfo(LoginResponse response) {
        LoginResponse.Data data = response.getData();
        return new JSMasterGotUserInfo(data.getUsername(), data.getAccess_token(), data.getSession_id(), data.getTimestamp());
    }

    /**
     * Pays the order whose ext the pay info carries as extraData; the bundle holds the paid order id.
     */
    public void doPayBySDK(Context context, JSMasterCpPayInfo payInfo, final JSMasterCallBack<Bundle> callBack) {
        // The body is flat: the role fields are read from payInfo's CP user info, which must be
        // non-null, and the game id comes from the manifest.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("game_id", ConfigUtil.getAppgameAppId(context));
        map.put("extraData", payInfo.getExtraData());
        map.put("amount", payInfo.getAmount());
        map.put("ratio", payInfo.getRatio());
        map.put("count", payInfo.getCount());
        map.put("product_id", payInfo.getProductId());
        map.put("product_name", payInfo.getProductName());
        map.put("product_name_no_count", payInfo.getProductNameNoCount());
        map.put("app_name", payInfo.getAppName());
        map.put("developer_url", payInfo.getDeveloperUrl());
        map.put("terminal_id", payInfo.getTerminalId());
        map.put("zone_id", payInfo.getZoneId());
        map.put("zone_name", payInfo.getZoneName());
        map.put("role_id", payInfo.getCpUserInfo().getRoleId());
        map.put("role_name", payInfo.getCpUserInfo().getRoleName());
        map.put("role_level", payInfo.getCpUserInfo().getGameLevel());
        map.put("vip_level", payInfo.getCpUserInfo().getVipLevel());
        map.put("balance", payInfo.getCpUserInfo().getBalance());
        map.put("username", payInfo.getCpUserInfo().getUserName());
        JSMasterAsyTask.newInstance().doPost(JSMasterHttp.URL_PAY, map, new JSMasterHttpCallBack() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jb = new JSONObject(result);
                    // The code is compared as text; for example
                    // {"code":"1","data":{"order_id":"A7"}} gives a bundle with order_id A7, while
                    // any other code reaches onFailed with -100201 and the server's msg, or "" if
                    // there is none.
                    if ("1".equals(jb.getString("code"))) {
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", jb.getJSONObject("data").getString("order_id"));
                        callBack.onSuccess(bundle);
                    } else {
                        callBack.onFailed(new JSMasterErrorInfo(-100201, jb.optString("msg")));
                    }
                } catch (JSONException e) {
                    // A malformed body, or a success without data.order_id, ends here with the
                    // same code and a fixed message.
                    Log.e("tag", "支付结果解析失败：" + e.toString());
                    callBack.onFailed(new JSMasterErrorInfo(-100201, "支付失败"));
                }
            }

            @Override
            public void onCancel() {
                // A cancelled request is reported with the same code and message as a failed
                // parse, so the game sees one kind of failure.
                callBack.onFailed(new JSMasterErrorInfo(-100201, "支付失败"));
            }
        });
    }

    /**
     * Keeps the role under the keys the CS SDK reads (and clears on token expiry) and reports it.
     */
    public void submitUserInfo(Context context, JSMasterGameAction action, JSMasterPlatformSubUserInfo info) {
        // The preferences are written before the post, so they hold the latest role even when the
        // report fails; String.valueOf stores numbers as their decimal text and a null object as
        // the text null.
        SharedPreferenceUtil.savePreference(context, "cs_role_id", String.valueOf(info.getRoleId()));
        SharedPreferenceUtil.savePreference(context, "cs_role_name", String.valueOf(info.getRoleName()));
        SharedPreferenceUtil.savePreference(context, "cs_role_level", String.valueOf(info.getGameLevel()));
        SharedPreferenceUtil.savePreference(context, "cs_role_vip", String.valueOf(info.getVipLevel()));
        SharedPreferenceUtil.savePreference(context, "cs_role_power", String.valueOf(info.getPower()));
        SharedPreferenceUtil.savePreference(context, "cs__server_id", String.valueOf(info.getZoneId()));
        SharedPreferenceUtil.savePreference(context, "cs_server_name", String.valueOf(info.getZoneName()));
        SharedPreferenceUtil.savePreference(context, "cs_create_role_time", String.valueOf(info.getRoleCTime()));
        SharedPreferenceUtil.savePreference(context, "cs_role_first_money", String.valueOf(info.getFirstRechargeAmount()));
        SharedPreferenceUtil.savePreference(context, "cs_role_total_money", String.valueOf(info.getTotalRechargeAmount()));

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("game_id", ConfigUtil.getAppgameAppId(context));
        // The action is sent as its enum constant's name.
        map.put("action", action.name());
        map.put("username", info.getUserName());
        map.put("role_id", info.getRoleId());
        map.put("role_name", info.getRoleName());
        map.put("role_level", info.getGameLevel());
        map.put("vip_level", info.getVipLevel());
        map.put("power", info.getPower());
        map.put("profession_id", info.getProfessionId());
        map.put("profession", info.getProfession());
        map.put("guild_id", info.getGuildId());
        map.put("guild_name", info.getGuildName());
        map.put("guild_title_id", info.getGuildTitleId());
        map.put("guild_title_name", info.getGuildTitleName());
        map.put("gender", info.getGender());
        map.put("zone_id", info.getZoneId());
        map.put("zone_name", info.getZoneName());
        map.put("role_create_time", info.getRoleCTime());
        map.put("first_recharge", info.getFirstRechargeAmount());
        map.put("total_recharge", info.getTotalRechargeAmount());
        map.put("cp_sign", info.getCpSign());
        map.put("cp_timestamp", info.getCpTimestamp());
        JSMasterAsyTask.newInstance().doPost(JSMasterHttp.URL_ROLE_REPORT, map, new JSMasterHttpCallBack() {
            @Override
            public void onResponse(String result) {
                // The reply is only logged; the game is told nothing whatever the outcome.
                Log.e("tag", "角色上报：" + result);
            }

            @Override
            public void onCancel() {
                Log.e("tag", "角色上报失败");
            }
        });
    }

    public boolean hadPlatformQuitUI() {
        // Always true, so the game leaves the exit prompt to quit below.
        return true;
    }

    /**
     * Ends the CS session: float menu hidden, offline reported.
     */
    public void logout(Context context, JSMasterCallBack<String> callBack) {
        // With loggedIn cleared below, later onResume calls won't bring the hidden menu back.
        FloatMenuManager.getInstance().hideFloatMenu();
        CSGameSDK.defaultSDK().gameOnline(context, false);
        loggedIn = false;
        // Success is reported at once, without waiting for any reply.
        callBack.onSuccess("success");
    }

    public void quit(Context context, final JSMasterQuitCallBack callBack) {
        // Only the two buttons reach the callback: confirm calls quit and cancel calls cancel.
        new AlertDialog.Builder(context)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.quit();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.cancel();
                    }
                })
                .show();
    }

    /**
     * Reports the anti-addiction time limit and its tip to the JS server.
     */
    public void submitUserOnlineTime(Context context, long timeLimit, int timeLimitTip) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("game_id", ConfigUtil.getAppgameAppId(context));
        // The user name is read from the preference key userName, and is empty when none is kept.
        map.put("username", SharedPreferenceUtil.getPreference(context, "userName", ""));
        // Both values are sent as given, with no unit conversion.
        map.put("time_limit", timeLimit);
        map.put("time_limit_tip", timeLimitTip);
        JSMasterAsyTask.newInstance().doPost(JSMasterHttp.URL_ONLINE_TIME, map, new JSMasterHttpCallBack() {
            @Override
            public void onResponse(String result) {
                // As with the role report, the reply is only logged.
                Log.e("tag", "在线时长上报：" + result);
            }

            @Override
            public void onCancel() {
                Log.e("tag", "在线时长上报失败");
            }
        });
    }

    public String getChannelName() {
        return "93hr";
    }

    /**
     * Of the lifecycle hooks, only onResume and onPause do anything; the rest are empty.
     */
    public void onStart(Context context) {
    }

    public void onNewIntent(Context context, Intent intent) {
    }

    public void onResume(Context context) {
        // Restores the menu that onPause hid, but only for a logged-in player.
        showFloatMenuIfLoggedIn();
    }

    /**
     * A logged-in player has the float menu; its switch item hands a new login to switchCallback.
     */
    private void showFloatMenuIfLoggedIn() {
        if (loggedIn) {
            // Uses mActivity rather than the context given to onResume, so the menu always
            // attaches to the activity from initGameActivity.
            FloatMenuManager.getInstance().showFloatMenu(mActivity, switchCallback);
        }
    }

    public void onPause(Context context) {
        // Hidden whether or not anyone is logged in.
        FloatMenuManager.getInstance().hideFloatMenu();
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
