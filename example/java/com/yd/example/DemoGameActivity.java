/*
 * Drives YdMasterSDK through a game's life. onCreate hands the activity to the SDK and registers a
 * switch-account listener for the float view. onResume and onPause pass on the lifecycle, and the
 * host calls login, submitRole, pay, logout and quit in that order. Every result comes back only
 * through a callback that prints it. The one callback that keeps state is login's success, which
 * fills userName; the host polls that field to know the login has finished.
 */
package com.yd.example;

import android.app.Activity;
import android.os.Bundle;

import com.yd.lib.csmaster.sdk.YdMasterSDK;
import com.yd.master.callback.CSMasterCallBack;
import com.yd.master.callback.CSMasterQuitCallBack;
import com.yd.master.contacts.CSMasterGameAction;
import com.yd.master.entity.CSMasterErrorInfo;
import com.yd.master.entity.pay.CSMasterCpPayInfo;
import com.yd.master.entity.pay.CSMasterCpUserInfo;
import com.yd.master.entity.user.CSMasterGotUserInfo;
import com.yd.master.entity.user.CSMasterPlatformSubUserInfo;

/**
 * The example game's activity: calls the SDK as a game does and prints what each call returned.
 */
public class DemoGameActivity extends Activity {
    /**
     * Null until a login callback succeeds. It is public and set from the callback, not returned,
     * because the host waits for it to become non-null.
     */
    public String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is given the game activity first and only then told that the activity was
        // created.
        YdMasterSDK.getInstance().initGameActivity(this);
        YdMasterSDK.getInstance().onCreate(this);
        // Fires when the player switches account from the SDK's float view, not from login(). It
        // only prints and leaves userName as it was.
        YdMasterSDK.getInstance().setFloatViewSwitchAccountListener(this, new CSMasterCallBack<CSMasterGotUserInfo>() {
            @Override
            public void onSuccess(CSMasterGotUserInfo info) {
                System.out.println("切换账号: " + info.getUserName());
            }

            @Override
            public void onFailed(CSMasterErrorInfo error) {
                System.out.println("账号回调: " + error.getErrorCode() + " " + error.getErrorMsg());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle step reaches the SDK after the framework's own call has run.
        YdMasterSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        YdMasterSDK.getInstance().onPause(this);
    }

    public void login() {
        // On success the name is stored before the print, so a poll on userName sees it as soon as
        // this callback has run.
        YdMasterSDK.getInstance().login(this, new CSMasterCallBack<CSMasterGotUserInfo>() {
            @Override
            public void onSuccess(CSMasterGotUserInfo info) {
                userName = info.getUserName();
                System.out.println("登录成功: " + info.getUserName() + " (user_id " + info.getUserId() + ")");
            }

            @Override
            public void onFailed(CSMasterErrorInfo error) {
                System.out.println("登录失败: " + error.getErrorCode() + " " + error.getErrorMsg());
            }
        });
    }

    /**
     * Builds the same fixed role on every call; only the action differs. The host calls it with
     * CREATE_ROLE and then ENTER_SERVER, which gives two role reports.
     */
    public void submitRole(CSMasterGameAction action) {
        CSMasterPlatformSubUserInfo role = new CSMasterPlatformSubUserInfo();
        role.setRoleId("r1");
        role.setRoleName("勇者");
        role.setGameLevel("1");
        role.setVipLevel("0");
        role.setZoneId("1");
        role.setZoneName("一区");
        // Creation time and timestamp are in whole seconds: milliseconds divided by 1000, so 12345
        // ms becomes "12".
        role.setRoleCTime(String.valueOf(System.currentTimeMillis() / 1000));
        role.setRoleFirstMoney("0");
        role.setRoleTotalMoney("0");
        role.setPower("100");
        role.setCpTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
        YdMasterSDK.getInstance().submitUserInfo(this, action, role);
    }

    public void pay() {
        CSMasterCpUserInfo user = new CSMasterCpUserInfo();
        user.setRoleId("r1");
        user.setRoleName("勇者");
        user.setGameLevel("1");
        user.setVipLevel("0");
        user.setBalance("0");
        CSMasterCpPayInfo payInfo = new CSMasterCpPayInfo();
        payInfo.setCpUserInfo(user);
        // Amount 6 at ratio 10 gives the count 60 (6 × 10), the 60 in the product id and name. All
        // three are set by hand, so changing one means changing the others to match.
        payInfo.setAmount(6);
        payInfo.setRatio(10);
        payInfo.setCount(60);
        payInfo.setProductId("p60");
        payInfo.setProductName("60钻石");
        payInfo.setProductNameNoCount("钻石");
        payInfo.setAppName("示例游戏");
        payInfo.setZoneId("1");
        payInfo.setZoneName("一区");
        // On success the order id is read from the returned Bundle under key_order_id. This
        // callback only prints, so the host watches BackendStub's js/pay/pay requests instead.
        YdMasterSDK.getInstance().doPayBySDK(this, payInfo, new CSMasterCallBack<Bundle>() {
            @Override
            public void onSuccess(Bundle bundle) {
                System.out.println("支付成功: 订单 " + bundle.getString("key_order_id"));
            }

            @Override
            public void onFailed(CSMasterErrorInfo error) {
                System.out.println("支付结果: " + error.getErrorCode() + " " + error.getErrorMsg());
            }
        });
    }

    public void logout() {
        // No callback is passed, so nothing here learns how the logout turned out.
        YdMasterSDK.getInstance().logout(this, null);
    }

    public void quit() {
        // The SDK's quit is called only when it reports having its own quit screen; otherwise this
        // method does nothing.
        if (YdMasterSDK.getInstance().hadPlatformQuitUI()) {
            YdMasterSDK.getInstance().quit(this, null);
        }
    }
}
