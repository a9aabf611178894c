/*
 * Runs YdMasterSDK end to end on a game activity: the splash, orientation, login by registering,
 * the float menu, role reports, account switch, token expiry, payment, logout, age and online-time
 * limits, and quit. startGame stores the privacy agreement, then calls initGameActivity and
 * onCreate, in that order. Got records a callback's result and await polls it, because results
 * arrive asynchronously. reports() keeps only role reports for the role id currently stored, so
 * counts ignore earlier tests.
 */
package com.yd.lib.csmaster.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import backend.BackendStub;
import com.cs.csgamesdk.util.ResourceUtil;
import com.cs.csgamesdk.util.SharedPreferenceUtil;
import com.jsgame.master.callback.JSMasterQuitCallBack;
import com.lib.jsmaster.sdk.JSMasterSDK;
import com.yd.master.callback.CSMasterCallBack;
import com.yd.master.contacts.CSMasterGameAction;
import com.yd.master.entity.CSMasterErrorInfo;
import com.yd.master.entity.pay.CSMasterCpPayInfo;
import com.yd.master.entity.pay.CSMasterCpUserInfo;
import com.yd.master.entity.user.CSMasterGotUserInfo;
import com.yd.master.entity.user.CSMasterPlatformSubUserInfo;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import testsupport.StubTestBase;

@RunWith(RobolectricTestRunner.class)
public class YdMasterSDKTest extends StubTestBase {
    /**
     * The SDK is a singleton, so its state carries over between tests in the same process.
     */
    private final YdMasterSDK sdk = YdMasterSDK.getInstance();
    private Activity game;

    /** Records what a callback got. */
    static class Got<T> implements CSMasterCallBack<T> {
        T ok;
        CSMasterErrorInfo err;
        public void onSuccess(T t) { ok = t; }
        public void onFailed(CSMasterErrorInfo e) { err = e; }
    }

    static void await(final Got<?> got) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return got.ok != null || got.err != null; }
        });
    }

    /**
     * Records onSplashStop so the splash test can tell when the splash has handed over.
     */
    public static class Splash extends YdMasterSplashActivity {
        boolean stopped;
        protected void onSplashStop() { stopped = true; }
    }

    private void startGame() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Saving the agreement before onCreate keeps the game from stopping at the privacy popup
        // that CSMasterBaseSDKTest shows when it is unset.
        SharedPreferenceUtil.savePreference(game, "cs_is_game_argree", true);
        sdk.initGameActivity(game);
        sdk.onCreate(game);
    }

    private View view(String id) {
        return game.findViewById(ResourceUtil.getId(game, id));
    }

    /** Registers a new account through the CS dialog that login opens. */
    private void register(android.app.Dialog d) {
        ((CheckBox) d.findViewById(ResourceUtil.getId(game, "cbx_register2_jq_procotol"))).setChecked(true);
        // The protocol checkbox is ticked first, then the register button is pressed to create a
        // new account.
        d.findViewById(ResourceUtil.getId(game, "btn_register2")).performClick();
    }

    private CSMasterGotUserInfo login() throws Exception {
        Got<CSMasterGotUserInfo> got = new Got<>();
        sdk.login(game, got);
        // Login opens the CS register dialog, and registering through it completes the login.
        register(ShadowDialog.getLatestDialog());
        await(got);
        return got.ok;
    }

    @Test
    public void splashHandsOverInLandscape() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertFalse(splash.stopped);
        // Idling the main looper for 1500 ms must be enough for the splash to stop.
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        assertTrue(splash.stopped);
        startGame();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());
    }

    @Test
    public void loginFloatMenuSwitchAndExpiry() throws Exception {
        startGame();
        CSMasterGotUserInfo user = login();
        // The user id is the user name prefixed "u_", and the channel is "93hr".
        assertEquals("u_" + user.getUserName(), user.getUserId());
        assertEquals("93hr", user.getChannel());
        assertNotNull(view("cs_float_menu_switch"));
        // onPause removes the float menu and onResume brings it back.
        sdk.onPause(game);
        assertNull(view("cs_float_menu_switch"));
        sdk.onResume(game);

        CSMasterPlatformSubUserInfo role = new CSMasterPlatformSubUserInfo();
        role.setRoleId("r" + System.nanoTime());
        role.setCpTimestamp("1700000000");
        // Every game action is submitted for the same role, after which cs_role_id holds that
        // role's id.
        for (CSMasterGameAction action : CSMasterGameAction.values()) {
            sdk.submitUserInfo(game, action, role);
        }
        assertEquals(role.getRoleId(), SharedPreferenceUtil.getPreference(game, "cs_role_id", ""));
        Got<CSMasterGotUserInfo> switched = new Got<>();
        sdk.setFloatViewSwitchAccountListener(game, switched);
        view("cs_float_menu_switch").performClick();
        register(ShadowDialog.getLatestDialog());
        // Waits for six reports for this role; the sixth is the LOGIN report sent after the
        // switch, and it carries the new user name.
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return reports().size() == 6; }
        });
        assertEquals("LOGIN", reports().get(5).get("action"));
        String newName = (String) SharedPreferenceUtil.getPreference(game, "userName", "");
        assertNotEquals(user.getUserName(), newName);
        assertEquals(newName, reports().get(5).get("username"));
        assertNotNull(view("cs_float_menu_switch"));
        // Clicking switch hides the menu, and backing out of the dialog it opened restores it.
        view("cs_float_menu_switch").performClick();
        assertNull(view("cs_float_menu_switch"));
        ShadowDialog.getLatestDialog().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotNull(view("cs_float_menu_switch"));

        // The token is expired on the backend, and idling the looper for five minutes runs
        // whatever was scheduled in that time. The switch listener must then fail with "用户失效", and
        // cs_role_id must be emptied.
        BackendStub.expire((String) SharedPreferenceUtil.getPreference(game, "accessToken", ""));
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.MINUTES);
        await(switched);
        assertEquals("用户失效", switched.err.getErrorMsg());
        assertEquals("", SharedPreferenceUtil.getPreference(game, "cs_role_id", "x"));
    }

    /**
     * Builds a pay request with only an amount and an empty user info, and returns the recorder
     * without waiting.
     */
    private Got<Bundle> pay(int amount) {
        CSMasterCpPayInfo info = new CSMasterCpPayInfo();
        info.setCpUserInfo(new CSMasterCpUserInfo());
        info.setAmount(amount);
        Got<Bundle> got = new Got<>();
        sdk.doPayBySDK(game, info, got);
        return got;
    }

    @Test
    public void payCreatesTheOrderThenPaysIt() throws Exception {
        startGame();
        login();
        Got<Bundle> unpaid = pay(6);
        await(unpaid);
        // The first order is never marked paid, so it fails with -100201.
        assertEquals(-100201, unpaid.err.getErrorCode());
        assertEquals("订单未支付", unpaid.err.getErrorMsg());

        int orders = BackendStub.requests("master/order/create").size();
        Got<Bundle> paid = pay(6);
        // Spins until a new order/create request arrives, because the order id exists only after
        // the order is created.
        while (BackendStub.requests("master/order/create").size() == orders) {
            Thread.sleep(10);
        }
        String[] ids;
        // The keys are copied while holding the BackendStub.class monitor. The last key is taken
        // as the newest order, which relies on the map keeping insertion order.
        synchronized (BackendStub.class) {
            ids = BackendStub.orders.keySet().toArray(new String[0]);
        }
        String orderId = ids[ids.length - 1];
        // Marking the order paid lets the pending payment succeed with that order id in the
        // returned Bundle.
        BackendStub.markPaid(orderId);
        await(paid);
        assertEquals(orderId, paid.ok.getString("key_order_id"));

        // An amount of 0 is refused with the amount error.
        Got<Bundle> failed = pay(0);
        await(failed);
        assertEquals("订单金额错误", failed.err.getErrorMsg());
    }

    @Test
    public void cancelledLoginAndLogout() throws Exception {
        startGame();
        Got<CSMasterGotUserInfo> got = new Got<>();
        sdk.login(game, got);
        // Backing out of the login dialog fails the login at once with -100103.
        ShadowDialog.getLatestDialog().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(-100103, got.err.getErrorCode());
        assertEquals("取消登录", got.err.getErrorMsg());

        login();
        // subUserInfo is cleared by reflection so the switch below runs with no submitted role.
        ReflectionHelpers.setField(sdk, "subUserInfo", null);
        view("cs_float_menu_switch").performClick();
        register(ShadowDialog.getLatestDialog());
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return view("cs_float_menu_switch") != null; }
        });
        Got<CSMasterGotUserInfo> switched = new Got<>();
        sdk.setFloatViewSwitchAccountListener(game, switched);
        // Logout fails the switch listener with -1000103, removes the menu, and reports online "0"
        // for this token to nppa/antiaddict/duration.
        sdk.logout(game, null);
        assertEquals(-1000103, switched.err.getErrorCode());
        assertNull(view("cs_float_menu_switch"));
        final String token = (String) SharedPreferenceUtil.getPreference(game, "accessToken", "");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Map<String, String> r : BackendStub.requests("nppa/antiaddict/duration")) {
                    if (token.equals(r.get("access_token")) && "0".equals(r.get("online"))) return true;
                }
                return false;
            }
        });
    }

    @Test
    public void ageAndOnlineTime() throws Exception {
        startGame();
        CSMasterGotUserInfo user = login();
        // The id_card set on the backend account is what getUserAge reads; -2 is only the "not
        // answered yet" mark.
        BackendStub.accounts.get(user.getUserName()).put("id_card", "110101200001011234");
        final int[] age = {-2};
        sdk.getUserAge(game, new com.yd.master.callback.CSGetAgeCallBack() {
            public void onSuccess(int a) { age[0] = a; }
            public void onFailed(CSMasterErrorInfo e) { }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return age[0] != -2; }
        });
        assertTrue(age[0] >= 24);
        // Both limits reach js/user/onlineTime as strings, and only the newest request is checked.
        sdk.setAntiAddictTimeLimited(game, 7200L, 300);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return !BackendStub.requests("js/user/onlineTime").isEmpty(); }
        });
        List<Map<String, String>> sent = BackendStub.requests("js/user/onlineTime");
        assertEquals("7200", sent.get(sent.size() - 1).get("time_limit"));
        assertEquals("300", sent.get(sent.size() - 1).get("time_limit_tip"));
    }

    @Test
    public void quitCancelAndConfirm() {
        startGame();
        assertTrue(sdk.hadPlatformQuitUI());
        sdk.quit(game, null);
        // quit shows an AlertDialog, and its negative button cancels it.
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(quit.isShowing());

        final boolean[] quitted = {false};
        // The positive button of JSMasterSDK's quit dialog calls quit() on the callback.
        JSMasterSDK.getInstance().quit(game, new JSMasterQuitCallBack() {
            public void quit() { quitted[0] = true; }
            public void cancel() { }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(quitted[0]);
    }

    private List<Map<String, String>> reports() {
        List<Map<String, String>> list = BackendStub.requests("js/role/report");
        // Removes entries from the end backwards so the indexes still to visit stay valid, keeping
        // only reports for the stored role id.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!list.get(i).get("role_id").equals(SharedPreferenceUtil.getPreference(game, "cs_role_id", ""))) {
                list.remove(i);
            }
        }
        return list;
    }
}
