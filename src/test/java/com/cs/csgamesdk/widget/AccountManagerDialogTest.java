/*
 * Logs in a fresh account through NewLoginDialog before each test, then opens AccountManagerDialog
 * and checks that each row opens the right dialog with text from the loaded account. account is
 * BackendStub's map for this user: keys put into it change what the dialog loads, and the wechat
 * bind shows up in it as a nickname. open waits for the loading dialog to close. latest and shown
 * look dialogs up by type because each row opens a new dialog on top of the others.
 */
package com.cs.csgamesdk.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import backend.BackendStub;
import com.cs.csgamesdk.entity.GameParams;
import com.cs.csgamesdk.http.net.CS93GameSDKMasterAsyTask2;
import com.cs.csgamesdk.http.response.LoginResponse;
import com.cs.csgamesdk.http.utils.AppUtil;
import com.cs.csgamesdk.sdk.CSCallback;
import com.cs.csgamesdk.sdk.CSGameSDK;
import com.cs.csgamesdk.ui.CSFloatWebview;
import com.cs.csgamesdk.util.Constant;
import com.cs.csgamesdk.util.ResourceUtil;
import com.cs.csgamesdk.util.SharedPreferenceUtil;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testsupport.StubTestBase;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerDialogTest extends StubTestBase {
    private Activity activity;
    private Map<String, String> account;
    private boolean loggedIn;

    @Before
    public void logIn() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameParams params = new GameParams();
        // The game id is read from the manifest meta-data rather than hard-coded.
        params.setGameId(AppUtil.getMetaValue(activity, GameParams.META_GAME_ID));
        CSGameSDK.defaultSDK().init(activity, params);
        // A nanoTime suffix gives each run a new user name, so accounts from earlier tests never
        // clash.
        String user = "am" + System.nanoTime();
        account = BackendStub.account(user, "pw1234");
        NewLoginDialog login = new NewLoginDialog(activity);
        login.setCallback(new CSCallback<LoginResponse>() {
            public void onSuccess(int code, LoginResponse data) { loggedIn = true; }
            public void onFailure() { }
        });
        login.login(activity, user, "pw1234");
        waitFor(new Callable<Boolean>() {
            // Setup ends only when the login has succeeded and the SDK's parameters report
            // isSdk_red_bag_open as true, so the tests start from that state.
            public Boolean call() { return loggedIn && CSGameSDK.mGameParams.isSdk_red_bag_open(); }
        });
    }

    private Dialog open() throws Exception {
        Dialog dialog = new AccountManagerDialog(activity);
        dialog.show();
        // The dialog shown right after show() is taken as the loading dialog, and its closing is
        // what signals that the account data has loaded.
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return !loading.isShowing(); }
        });
        return dialog;
    }

    private static Dialog latest(Class<?> type) {
        Dialog found = null;
        // Walks every shown dialog in order and keeps the last instance of the type, returning
        // null if none was shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = type.isInstance(d) ? d : found;
        }
        return found;
    }

    private static View view(Dialog dialog, String id) {
        return dialog.findViewById(ResourceUtil.getId(dialog.getContext(), id));
    }

    private static String shown(Class<?> type, String id) {
        return ((TextView) view(latest(type), id)).getText().toString();
    }

    @Test
    public void rowsShowTheLoadedAccount() throws Exception {
        // Set on the backend account before open() so that the load picks them up.
        account.put("mobile", "13800000001");
        account.put("id_card", "110101199001011234");
        Dialog dialog = open();
        view(dialog, "rlayout_accountmanager_modifypassword").performClick();
        assertEquals("账号：" + account.get("username"), shown(ModifyPasswordDialog.class, "tv_modify_password_username"));
        view(dialog, "rlayout_accountmanager_realname").performClick();
        assertEquals("已实名认证", shown(CertificationDialog.class, "tv_certification_state"));
        view(dialog, "rlayout_accountmanager_bindphone").performClick();
        // The bind-phone row closes the manager, unlike the other two rows.
        assertFalse(dialog.isShowing());
        assertEquals("已绑定手机：13800000001", shown(BindPhoneDialog.class, "tv_bind_phone_state"));
        // The manager has to be reopened because the bind-phone click closed it.
        dialog = open();
        view(dialog, "cs_imageview_home_close").performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void realNameFromTheStoredFlag() throws Exception {
        Dialog dialog = open();
        view(dialog, "rlayout_accountmanager_realname").performClick();
        assertEquals("未实名认证", shown(CertificationDialog.class, "tv_certification_state"));
        // With no id_card set, the state comes from the stored is_real_name flag; "1" turns it to
        // verified.
        SharedPreferenceUtil.savePreference(activity, "is_real_name", "1");
        view(dialog, "rlayout_accountmanager_realname").performClick();
        assertEquals("已实名认证", shown(CertificationDialog.class, "tv_certification_state"));
    }

    @Test
    public void wechatRowBindsThroughTheWebPage() throws Exception {
        Dialog dialog = open();
        assertEquals(View.VISIBLE, view(dialog, "rlayout_accountmanager_bind_wechat").getVisibility());
        view(dialog, "rlayout_accountmanager_bind_wechat").performClick();
        Dialog web = ShadowDialog.getLatestDialog();
        assertTrue(web instanceof CSFloatWebview && !dialog.isShowing());
        assertEquals(Constant.SDK_RED_BAG_BIND_WECHAT_URL,
                shadowOf((WebView) view(web, "wv_cs_float")).getLastLoadedUrl());
        HashMap<String, Object> bind = new HashMap<String, Object>();
        bind.put("access_token", SharedPreferenceUtil.getPreference(activity, "accessToken", ""));
        bind.put("nickname", "小明");
        bind.put("headimgurl", "https://assets.gamehub.example/wx.png");
        // Posts the bind directly with the logged-in token and no callbacks, then waits until the
        // backend account records the nickname.
        CS93GameSDKMasterAsyTask2.newInstance().doPost(activity, Constant.BIND_WECHAT, bind, null, null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return account.containsKey("nickname"); }
        });
        // Closing the web page brings back a manager, and the wait ends when the newest manager
        // shows the bound nickname.
        view(web, "tv_cs_float_close").performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return shown(AccountManagerDialog.class, "cs_tv_bind_wechat_nickname").equals("小明"); }
        });
        dialog = latest(AccountManagerDialog.class);
        // Once bound, clicking the row opens no further dialog, so the shown count must stay the
        // same.
        int shown = ShadowDialog.getShownDialogs().size();
        view(dialog, "rlayout_accountmanager_bind_wechat").performClick();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
