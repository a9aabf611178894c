/*
 * Singleton front of the CS SDK. Its static fields hold the context and GameParams that init sets
 * for the rest of the SDK to read. init starts a unique-id lookup, records whether a ready SIM is
 * present and posts Constant.SDK_API_DATA; a successful reply fills PrivacyBean, the red-bag
 * switch and ShanyanSDKUtil. gameOnline keeps at most one repeating online report on the main
 * looper. It and onlineParams read mGameParams, so init must run before them.
 */
package com.cs.csgamesdk.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.cs.csgamesdk.entity.GameParams;
import com.cs.csgamesdk.entity.PrivacyBean;
import com.cs.csgamesdk.http.CS93GameSDKMasterAsyTask;
import com.cs.csgamesdk.http.net.CS93GameSDKMasterAsyTask2;
import com.cs.csgamesdk.http.utils.CSMasterHttpCallBack;
import com.cs.csgamesdk.util.Constant;
import com.cs.csgamesdk.util.ShanyanSDKUtil;
import com.cs.csgamesdk.util.SharedPreferenceUtil;
import com.cs.csgamesdk.util.UniqueIDUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The CS SDK's entry: init, online reports, and the state its screens share.
 */
public class CSGameSDK {
    /**
     * Set by init and read statically elsewhere, for example by CommonUtil's preference access; it
     * stays null until init has run.
     */
    public static Context mContext;
    public static GameParams mGameParams;
    /** Told when the server ends the session (code 45555). */
    public static LogoutListener listener;
    /**
     * Static, so a later gameOnline call can cancel the runnable that an earlier call posted.
     */
    public static Handler mainThreadCheckHandler;
    public static Runnable checkTimeRunnable;
    private static CSGameSDK sdk;
    /** 在线检查的间隔: 5 分钟 */
    private static final long CHECK_TIME = 5 * 60 * 1000;

    public interface LogoutListener {
        void onLogout();
    }

    /**
     * Created lazily on the first call. The method is synchronized so two threads cannot each
     * create an instance.
     */
    public static synchronized CSGameSDK defaultSDK() {
        if (sdk == null) {
            sdk = new CSGameSDK();
        }
        return sdk;
    }

    public void init(final Context context, GameParams params) {
        // Stored before any request starts, so the callbacks below and other SDK code can reach
        // them.
        mContext = context;
        mGameParams = params;
        // The unique id is only logged here.
        UniqueIDUtil.getUniqueId(context, new CSCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                Log.e("tag", "uniqueId:" + data);
            }

            @Override
            public void onFailure() {
            }
        });

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Stores true only when a TelephonyManager exists and its SIM state is READY. No service,
        // or a SIM in any other state, stores false.
        SharedPreferenceUtil.savePreference(context, "cs_has_sim",
                tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY);

        HashMap<String, Object> map = new HashMap<>();
        map.put("game_id", params.getGameId());
        // Only game_id is sent; the reply carries the config that the callback spreads over the
        // SDK.
        CS93GameSDKMasterAsyTask2.newInstance().doPost(context, Constant.SDK_API_DATA, map, null, new CSMasterHttpCallBack() {
            @Override
            public void onResponse(String response) {
                JSONObject data = null;
                try {
                    JSONObject json = new JSONObject(response);
                    // data is taken only when code equals Constant.SUCCESS. A different code,
                    // missing data or unparseable text all leave it null and end in the log below,
                    // with nothing stored.
                    if (Constant.SUCCESS.equals(json.optString("code"))) {
                        data = json.optJSONObject("data");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (data == null) {
                    Log.e("tag", "sdkApiData:" + response);
                    return;
                }
                PrivacyBean.Data privacy = new PrivacyBean.Data();
                privacy.setUserProtocol(data.optString("user_protocol"));
                privacy.setPrivateProtocol(data.optString("private_protocol"));
                PrivacyBean.getInstance().setData(privacy);
                // Only the string "1" turns the switch on; "0", a missing key or any other value
                // turns it off.
                mGameParams.setSdk_red_bag_open("1".equals(data.optString("sdk_red_bag_open")));
                ShanyanSDKUtil.init(context, data.optString("shanyan_appid"));
            }

            @Override
            public void onCancel() {
                Log.e("tag", "sdkApiData: 请求失败");
            }
        });
    }

    /**
     * Online: reports now and every 5 minutes through CS93GameSDKMasterAsyTask, whose 45555 answer logs
     * the user out. Offline: stops that and reports offline once.
     */
    public void gameOnline(final Context context, boolean online) {
        // Cancels the earlier repeating report first. Calling gameOnline(true) twice therefore
        // leaves one schedule, not two, and gameOnline(false) stops it.
        if (mainThreadCheckHandler != null && checkTimeRunnable != null) {
            mainThreadCheckHandler.removeCallbacks(checkTimeRunnable);
        }
        if (online) {
            mainThreadCheckHandler = new Handler(Looper.getMainLooper());
            checkTimeRunnable = new Runnable() {
                @Override
                public void run() {
                    CS93GameSDKMasterAsyTask.newInstance().doPost(context, Constant.BASE_URL_93_GAME + Constant.GAME_ONLINE,
                            onlineParams(context, "1"), null, new CSMasterHttpCallBack() {
                                @Override
                                public void onResponse(String response) {
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                    // Reschedules itself after each post. CHECK_TIME is 5 × 60 × 1000 = 300000 ms,
                    // so reports go out at 0, 5, 10 minutes and on until cancelled.
                    mainThreadCheckHandler.postDelayed(this, CHECK_TIME);
                }
            };
            // post runs the first report as soon as the main looper is free, not after a wait.
            mainThreadCheckHandler.post(checkTimeRunnable);
        } else {
            // The offline report is sent once with online "0" and never retried; its reply is
            // ignored.
            CS93GameSDKMasterAsyTask2.newInstance().doPost(context, Constant.GAME_ONLINE, onlineParams(context, "0"), null,
                    new CSMasterHttpCallBack() {
                        @Override
                        public void onResponse(String response) {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    private static HashMap<String, Object> onlineParams(Context context, String online) {
        HashMap<String, Object> map = new HashMap<>();
        // The token comes from the accessToken preference, or an empty string when it is absent.
        // game_id requires that init has already set mGameParams.
        map.put("access_token", SharedPreferenceUtil.getPreference(context, "accessToken", ""));
        map.put("game_id", mGameParams.getGameId());
        map.put("online", online);
        return map;
    }
}
