/*
 * Adapts the CSMaster channel interface to JSMasterSDK. onCreate must run first, because it
 * fetches the JSMasterSDK instance that every later call uses and registers the float-view
 * account-switch listener. Login goes through JSMaster, then onGotUserInfo checks it with the
 * server. Payment creates an order through onGotOrderInfo, then pays through JSMaster. csUserName,
 * set on login or switch, names the user in later payments and role reports. subUserInfo, the last
 * submitted role, is resubmitted as LOGIN after an account switch. Lifecycle and anti-addiction
 * calls run the base class first, then forward to JSMasterSDK.
 */
package com.yd.lib.csmaster.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.jsgame.master.callback.JSMasterCallBack;
import com.jsgame.master.callback.JSMasterQuitCallBack;
import com.jsgame.master.contacts.JSMasterGameAction;
import com.jsgame.master.entity.JSMasterErrorInfo;
import com.jsgame.master.entity.pay.JSMasterCpPayInfo;
import com.jsgame.master.entity.user.JSMasterCpUserInfo;
import com.jsgame.master.entity.user.JSMasterGotUserInfo;
import com.jsgame.master.entity.user.JSMasterPlatformSubUserInfo;
import com.lib.jsmaster.sdk.JSMasterSDK;
import com.yd.master.api.CSMasterBaseSDK;
import com.yd.master.callback.CSGetAgeCallBack;
import com.yd.master.callback.CSMasterCallBack;
import com.yd.master.callback.CSMasterQuitCallBack;
import com.yd.master.contacts.CSMasterGameAction;
import com.yd.master.entity.CSMasterErrorInfo;
import com.yd.master.entity.pay.CSMasterCpPayInfo;
import com.yd.master.entity.pay.CSMasterGotPayInfo;
import com.yd.master.entity.user.CSMasterGotUserInfo;
import com.yd.master.entity.user.CSMasterPlatformSubUserInfo;

import java.util.HashMap;
import java.util.Map;

public class YdMasterSDK extends CSMasterBaseSDK {
    /**
     * Created lazily by getInstance and shared across the process.
     */
    private static YdMasterSDK masterSDK;
    /**
     * Null until onCreate runs. Every method that forwards to JSMaster depends on that call.
     */
    private JSMasterSDK jsMasterSDK;
    private Activity sdkActivity;
    private String orderId;
    private String sessionId;
    private String userName;
    /**
     * Returned by getChannelName and passed with both the login check and order creation.
     */
    private final String CHANNEL_NAME = "93hr";
    /**
     * Set by setFloatViewSwitchAccountListener and may stay null. It receives -1000103 "用户失效" when
     * the switch listener reports that code and when logout succeeds.
     */
    CSMasterCallBack<CSMasterGotUserInfo> switchCallBack;
    /**
     * Set on login success and on a float-view account switch. Payments and role reports send this
     * name, not the CP's own user name.
     */
    private String csUserName;
    /**
     * The last role data passed to submitUserInfo, kept so a switched account can be reported
     * again as LOGIN.
     */
    private CSMasterPlatformSubUserInfo subUserInfo;

    public YdMasterSDK() {
    }

    /**
     * Creates the instance under a lock on the base class's objects only when the field is still
     * null.
     */
    public static YdMasterSDK getInstance() {
        if (masterSDK == null) {
            synchronized (objects) {
                masterSDK = new YdMasterSDK();
            }
        }
        return masterSDK;
    }

    @Override
    public void initGameActivity(Activity activity) {
        super.initGameActivity(activity);
        this.sdkActivity = activity;

    }

    @Override
    public void onCreate(final Context context) {
        super.onCreate(context);
        jsMasterSDK = JSMasterSDK.getInstance();
        jsMasterSDK.initGameActivity(mActivity);
        jsMasterSDK.onCreate(mActivity);
        // Switching accounts from the float view resubmits LOGIN with the last stored subUserInfo,
        // once submitUserInfo has stored one.
        jsMasterSDK.setFloatViewSwitchAccountListener(mActivity, new JSMasterCallBack<JSMasterGotUserInfo>() {
            @Override
            public void onSuccess(JSMasterGotUserInfo jsMasterGotUserInfo) {
                // The switched account's name replaces csUserName, so later payments and reports
                // carry it.
                csUserName = jsMasterGotUserInfo.getUserName();
                //重新上报一次登录数据
                if (subUserInfo != null) {
                    submitUserInfo(context, CSMasterGameAction.LOGIN, subUserInfo);
                }
            }

            @Override
            public void onFailed(JSMasterErrorInfo jsMasterErrorInfo) {
                // Only -1000103 is passed on to the game, and only if it registered
                // switchCallBack. Every other error code is dropped.
                switch (jsMasterErrorInfo.getErrorCode()) {
                    case -1000103:
                        if (switchCallBack != null) {
                            switchCallBack.onFailed(new CSMasterErrorInfo(-1000103, "用户失效"));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void setFloatViewSwitchAccountListener(Context context, final CSMasterCallBack<CSMasterGotUserInfo> switchAccountCallback) {
        super.setFloatViewSwitchAccountListener(context, switchAccountCallback);

        switchCallBack = switchAccountCallback;
    }

    @Override
    public void login(final Context context, final CSMasterCallBack<CSMasterGotUserInfo> loginCallback) {
        super.login(context, loginCallback);
        jsMasterSDK.login(context, new JSMasterCallBack<JSMasterGotUserInfo>() {
            @Override
            public void onSuccess(JSMasterGotUserInfo jsMasterGotUserInfo) {
                // Set before the server check, so csUserName is updated even when the check later
                // fails.
                csUserName = jsMasterGotUserInfo.getUserName();
                Map<String, String> buildParams = new HashMap<>();
                buildParams.put("access_token", jsMasterGotUserInfo.getToken());
                buildParams.put("sessionId", jsMasterGotUserInfo.getSession_id());
                buildParams.put("username", jsMasterGotUserInfo.getUserName());
                buildParams.put("timestamp", jsMasterGotUserInfo.getTimestamp());

                onGotUserInfo(context, getChannelName(), buildParams, new CSMasterCallBack<CSMasterGotUserInfo>() {
                    @Override
                    public void onSuccess(CSMasterGotUserInfo csMasterGotUserInfo) {
                        /**
                         * 发送用户信息到远程后的回调处理
                         */
                        loginCallBack.onSuccess(csMasterGotUserInfo);
                    }

                    @Override
                    public void onFailed(CSMasterErrorInfo csMasterErrorInfo) {
                        /**
                         * 发送用户信息到远程时发生错误
                         */
                        loginCallBack.onFailed(csMasterErrorInfo);
                    }
                });

            }

            @Override
            public void onFailed(JSMasterErrorInfo jsMasterErrorInfo) {
                loginCallBack.onFailed(new CSMasterErrorInfo(-100103, jsMasterErrorInfo.getErrorMsg()));
            }
        });
    }

    @Override
    public void doPayBySDK(final Context context, final CSMasterCpPayInfo masterCpPayInfo, final CSMasterCallBack<Bundle> masterPayCallBack) {
        super.doPayBySDK(context, masterCpPayInfo, masterPayCallBack);

        Map<String, Object> map = new HashMap<String, Object>();
        onGotOrderInfo(mActivity, getChannelName(), masterCpPayInfo, map, new CSMasterCallBack<CSMasterGotPayInfo>() {
            @Override
            public void onSuccess(CSMasterGotPayInfo csMasterGotPayInfo) {
                Log.e("tag", "生成订单成功:" + csMasterGotPayInfo.getExt());
                // Kept in a field; the payment's success reports this order's own id, even when a
                // second order has replaced the field before then.
                orderId = csMasterGotPayInfo.getOrderId();

                JSMasterCpPayInfo jsMasterCpPayInfo = new JSMasterCpPayInfo();
                JSMasterCpUserInfo.Builder userBuild = new JSMasterCpUserInfo.Builder();
                userBuild.setRoleName(masterCpPayInfo.getCpUserInfo().getRoleName())
                        .setRoleId(masterCpPayInfo.getCpUserInfo().getRoleId())
                        .setUserName(csUserName)
                        .setGameLevel(masterCpPayInfo.getCpUserInfo().getGameLevel())
                        .setVipLevel(masterCpPayInfo.getCpUserInfo().getVipLevel())
                        .setBalance(masterCpPayInfo.getCpUserInfo().getBalance());
                jsMasterCpPayInfo.setCpUserInfo(userBuild.build());
                jsMasterCpPayInfo.setDeveloperUrl(masterCpPayInfo.getDeveloperUrl());
                jsMasterCpPayInfo.setAmount(masterCpPayInfo.getAmount());
                jsMasterCpPayInfo.setRatio(masterCpPayInfo.getRatio());
                Log.e("tag", "cp传过来的汇率：" + masterCpPayInfo.getRatio());
                jsMasterCpPayInfo.setProductName(masterCpPayInfo.getProductName());
                jsMasterCpPayInfo.setProductId(masterCpPayInfo.getProductId());
                jsMasterCpPayInfo.setAppName(masterCpPayInfo.getAppName());
                jsMasterCpPayInfo.setZoneId(masterCpPayInfo.getZoneId());

                jsMasterCpPayInfo.setZoneName(masterCpPayInfo.getZoneName());
                jsMasterCpPayInfo.setTerminalId(masterCpPayInfo.getTerminalId());

                // The order's ext from order creation, not the CP's own extra data, travels with
                // the JSMaster payment.
                jsMasterCpPayInfo.setExtraData(csMasterGotPayInfo.getExt());

                jsMasterCpPayInfo.setProductNameNoCount(masterCpPayInfo.getProductNameNoCount());

                jsMasterCpPayInfo.setCount(masterCpPayInfo.getCount());
                jsMasterSDK.doPayBySDK(context, jsMasterCpPayInfo, new JSMasterCallBack<Bundle>() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        Bundle b = new Bundle();
                        // The game reads the order id from the bundle key "key_order_id".
                        b.putString("key_order_id", csMasterGotPayInfo.getOrderId());
                        payCallBack.onSuccess(b);
                    }

                    @Override
                    public void onFailed(JSMasterErrorInfo jsMasterErrorInfo) {
                        // Every JSMaster payment failure is reported as -100201, keeping only its
                        // message.
                        payCallBack.onFailed(new CSMasterErrorInfo(-100201, jsMasterErrorInfo.getErrorMsg()));
                    }
                });
            }

            @Override
            public void onFailed(CSMasterErrorInfo csMasterErrorInfo) {
                //CP 生成订单失败
                payCallBack.onFailed(csMasterErrorInfo);
            }
        });
    }


    /**
     * 提交用户数据
     *
     * @param context  上下文
     * @param action   数据提交的阶段{@link CSMasterGameAction}
     * @param userInfo 用户数据{@link CSMasterPlatformSubUserInfo}
     */
    @Override
    public void submitUserInfo(Context context, CSMasterGameAction action, CSMasterPlatformSubUserInfo userInfo) {
        // subUserInfo is replaced before the action is checked, so an action that matches no
        // branch still updates the data a later switch resubmits.
        super.submitUserInfo(context, action, userInfo);
        subUserInfo = userInfo;

        /**
         * 在接口函数中调用远程的上报
         */
        if (action == CSMasterGameAction.CREATE_ROLE) {
            // Each matched CS action is sent as the JSMaster action of the same name.
            submitCSSDKData(context, JSMasterGameAction.CREATE_ROLE, subUserInfo);

        } else if (action == CSMasterGameAction.ENTER_SERVER) {
            Log.e("tag", "js-hy-ENTER_SERVER");
            submitCSSDKData(context, JSMasterGameAction.ENTER_SERVER, subUserInfo);

        } else if (action == CSMasterGameAction.LEVEL_UP) {
            submitCSSDKData(context, JSMasterGameAction.LEVEL_UP, subUserInfo);

        } else if (action == CSMasterGameAction.LOGIN) {
            Log.e("tag", "js-hy-LOGIN");
            submitCSSDKData(context, JSMasterGameAction.LOGIN, subUserInfo);

        } else if (action == CSMasterGameAction.ROLE_LOGOUT) {
            submitCSSDKData(context, JSMasterGameAction.ROLE_LOGOUT, subUserInfo);

        }
    }

    /**
     * 防沉迷
     *
     * @param ctx
     * @param getAgeCallBack
     */
    @Override
    public void getUserAge(Context ctx, final CSGetAgeCallBack getAgeCallBack) {
        // Adds nothing to the base class.
        super.getUserAge(ctx, getAgeCallBack);
    }

    /**
     * 真正提交用户数据的地方
     *
     * @param context
     * @param action
     * @param userInfo
     */
    private void submitCSSDKData(Context context, JSMasterGameAction action, CSMasterPlatformSubUserInfo userInfo) {
        // Copies the CP role fields into a JSMaster builder. The user name is csUserName rather
        // than a field of userInfo. roleFirstMoney and roleTotalMoney become the first and total
        // recharge amounts, and the CP timestamp passes through Long.valueOf.
        JSMasterPlatformSubUserInfo.Builder builder = new JSMasterPlatformSubUserInfo.Builder();
        builder.setPower(userInfo.getPower())
                .setProfessionId(userInfo.getProfessionId())
                .setProfession(userInfo.getProfession())
                .setGuildName(userInfo.getGuildName())
                .setGuildId(userInfo.getGuildId())
                .setGuildTitleId(userInfo.getGuildTitleId())
                .setGuildTitleName(userInfo.getGuildTitleName())
                .setGender(userInfo.getGender())
                .setUserName(csUserName)
                .setRoleName(userInfo.getRoleName())
                .setRoleId(userInfo.getRoleId())
                .setGameLevel(userInfo.getGameLevel())
                .setZoneId(userInfo.getZoneId())
                .setZoneName(userInfo.getZoneName())
                .setRoleCTime(userInfo.getRoleCTime())
                .setVipLevel(userInfo.getVipLevel())
                .setFirstRechargeAmount(userInfo.getRoleFirstMoney())
                .setTotalRechargeAmount(userInfo.getRoleTotalMoney())
                .setCpSign(userInfo.getCpSign())
                .setCpTimestamp(Long.valueOf(userInfo.getCpTimestamp()));

        jsMasterSDK.submitUserInfo(mActivity, action, builder.build());
    }


    /**
     * 是否存在平台退出界面
     *
     * @return
     */
    @Override
    public boolean hadPlatformQuitUI() {
        Log.e("tag", "调用ydhr_hadPlatformQuitUI");
        // The game uses this answer to decide whether to show its own exit screen instead of
        // JSMaster's.
        return jsMasterSDK.hadPlatformQuitUI();
    }


    /**
     * 登出
     *
     * @param ctx
     */
    @Override
    public void logout(Context ctx, CSMasterCallBack<String> logoutCallback) {
        // Neither calls the base class nor answers logoutCallback. A successful JSMaster logout
        // reaches the game as -1000103 "用户失效" on switchCallBack, if one was registered. A failed
        // logout is ignored.
        jsMasterSDK.logout(ctx, new JSMasterCallBack<String>() {
            @Override
            public void onSuccess(String isSuccess) {
                if (switchCallBack != null) {
                    switchCallBack.onFailed(new CSMasterErrorInfo(-1000103, "用户失效"));
                }
            }

            @Override
            public void onFailed(JSMasterErrorInfo errorInfo) {

            }
        });

    }

    /**
     * 退出游戏
     *
     * @param ctx
     * @param csMasterQuitCallBack
     */
    @Override
    public void quit(final Context ctx, CSMasterQuitCallBack csMasterQuitCallBack) {
        Log.e("tag", "==========ydhr_quit==========");
        // Confirming JSMaster's quit prompt destroys the SDK and ends the process with
        // System.exit(0). Cancelling leaves the game running. csMasterQuitCallBack is not called
        // on either path.
        jsMasterSDK.quit(ctx, new JSMasterQuitCallBack() {
            @Override
            public void quit() {

                // CP退出的逻辑
                getInstance().destroySDK(ctx);
                System.exit(0);
            }

            @Override
            public void cancel() {
            }
        });
    }

    /**
     * 获取远程配置的所有的代码
     *
     * @return
     */
    @Override
    public String[] getConfigKeys() {
        // An empty array: this channel asks for no remote configuration keys.
        return new String[0];
    }

    /**
     * 返回渠道代码
     *
     * @return
     */
    @Override
    public String getChannelName() {
        return CHANNEL_NAME;
    }

    /**
     * 当前版本依赖的SDK版本号
     *
     * @return
     */
    @Override
    public String getPlatformVersion() {
        return "v3.0.1";
    }


    @Override
    public void onStart(Context context) {
        super.onStart(context);
        jsMasterSDK.onStart(context);
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
        super.onNewIntent(context, intent);
        jsMasterSDK.onNewIntent(context, intent);
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        jsMasterSDK.onResume(context);
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        jsMasterSDK.onPause(context);
    }

    @Override
    public void onRestart(Context context) {
        super.onRestart(context);
        jsMasterSDK.onRestart(context);
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        jsMasterSDK.onStop(context);
    }

    @Override
    public void onDestroy(Context context) {
        super.onDestroy(context);
        jsMasterSDK.onDestroy(context);
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(context, requestCode, resultCode, data);
        jsMasterSDK.onActivityResult(context, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
        super.onConfigurationChanged(context, newConfig);
        jsMasterSDK.onConfigurationChanged(context, newConfig);
    }

    @Override
    public void onSaveInstanceState(Context context, Bundle outState) {
        super.onSaveInstanceState(context, outState);
        jsMasterSDK.onSaveInstanceState(context, outState);
    }

    @Override
    public void setAntiAddictTimeLimited(Context context, Long iTimeLimitTime, int iTimeLimitTip) {
        super.setAntiAddictTimeLimited(context, iTimeLimitTime, iTimeLimitTip);
        jsMasterSDK.submitUserOnlineTime(context, iTimeLimitTime, iTimeLimitTip);
    }
}
