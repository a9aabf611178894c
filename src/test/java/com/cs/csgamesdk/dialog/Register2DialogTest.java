/*
 * Robolectric tests that drive Register2Dialog through its views, looked up by resource name with
 * ResourceUtil. Outcomes are checked through the login callback, stored preferences, toasts,
 * started intents and newly shown dialogs. setUp inits CSGameSDK on a fresh activity before
 * building the dialog. The callback records the last LoginResponse and counts failures, so each
 * test reads those two fields. Server steps go to BackendStub and may finish later, so results are
 * awaited with waitFor rather than asserted at once.
 */
package com.cs.csgamesdk.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import backend.BackendStub;
import com.cs.csgamesdk.entity.GameParams;
import com.cs.csgamesdk.http.response.LoginResponse;
import com.cs.csgamesdk.http.utils.AppUtil;
import com.cs.csgamesdk.sdk.CSCallback;
import com.cs.csgamesdk.sdk.CSGameSDK;
import com.cs.csgamesdk.util.CommonUtil;
import com.cs.csgamesdk.util.ResourceUtil;
import com.cs.csgamesdk.util.SharedPreferenceUtil;
import com.cs.csgamesdk.util.SpConfig;
import com.cs.csgamesdk.widget.Agreement;
import com.cs.csgamesdk.widget.NewLoginDialog;
import com.qq.gdt.action.GDTAction;
import java.util.concurrent.Callable;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import testsupport.StubTestBase;

@RunWith(RobolectricTestRunner.class)
public class Register2DialogTest extends StubTestBase {
    private Activity activity;
    private Register2Dialog dialog;
    private LoginResponse loggedIn;
    private int failures;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameParams params = new GameParams();
        params.setGameId(AppUtil.getMetaValue(activity, GameParams.META_GAME_ID));
        // The SDK is initialised before the dialog is constructed, using the game id
        // AppUtil.getMetaValue reads for the activity.
        CSGameSDK.defaultSDK().init(activity, params);
        dialog = new Register2Dialog(activity);
        dialog.setLoginCallback(new CSCallback<LoginResponse>() {
            public void onSuccess(int code, LoginResponse data) { loggedIn = data; }
            public void onFailure() { failures++; }
        });
    }

    /**
     * Takes any dialog, so the same lookup also serves the NewLoginDialog opened in
     * otherWaysToLogIn.
     */
    private static View view(Dialog d, String id) {
        return d.findViewById(ResourceUtil.getId(d.getContext(), id));
    }

    private View view(String id) {
        return view(dialog, id);
    }

    private TextView edit(String id) {
        return (TextView) view(id);
    }

    private String text(String id) {
        return edit(id).getText().toString();
    }

    /**
     * Polls until the newest toast has exactly this text, because a refusal may only appear after
     * a server answer.
     */
    private void waitToast(final String msg) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return msg.equals(ShadowToast.getTextOfLatestToast()); }
        });
    }

    @Test
    public void registerSavesTheAccountAndLogsIn() throws Exception {
        dialog.show();
        String user = text("et_login_username");
        // The dialog pre-fills an all-digit username and a password of exactly six digits, such as
        // "042917"; matches requires the whole string to fit.
        assertTrue(user.matches("\\d+") && text("et_login_password").matches("\\d{6}"));
        // Refresh must produce a different username; the field is reread afterwards because the
        // new name is the one that gets registered.
        view("ll_register2_refresh").performClick();
        assertNotEquals(user, text("et_login_username"));
        user = text("et_login_username");
        // Ticking the box persists the protocol state through SpConfig; confirmRefusals shows that
        // registration refuses without it.
        view("cbx_register2_jq_procotol").performClick();
        assertTrue(SpConfig.getProtocolState(activity));
        view("btn_register2").performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return loggedIn != null; }
        });
        // A successful register must pass the same name to the callback and save it as the last
        // account under "csregister". It must also record a REGISTER event in GDTAction.EVENTS,
        // put a file in the public Pictures directory, show the saved-to-album toast, and close
        // the dialog.
        assertEquals(user, loggedIn.getData().getUsername());
        assertEquals(user, CommonUtil.getLastAccountFormGameid("csregister").getUserName());
        assertTrue(GDTAction.EVENTS.contains("REGISTER"));
        assertTrue(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length > 0);
        assertEquals("账号密码已保存至个人相册，请妥善保管", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmRefusals() throws Exception {
        dialog.show();
        view("btn_register2").performClick();
        waitToast("请勾选我已详细阅读并同意用户协议与隐私协议");
        view("cbx_register2_jq_procotol").performClick();
        edit("et_login_username").setText("ab-c");
        view("btn_register2").performClick();
        waitToast("用户名包含屏蔽字符，请重新输入");
        // System.nanoTime makes the name unique, so an account left by another test cannot collide
        // with it.
        String taken = "taken" + System.nanoTime();
        BackendStub.account(taken, "123456");
        edit("et_login_username").setText(taken);
        view("btn_register2").performClick();
        waitToast("该用户名已被注册");
        // After the taken-name refusal the dialog must have changed the username field.
        assertNotEquals(taken, text("et_login_username"));
        // Build.FINGERPRINT is static, so it is restored in finally; otherwise the emulator value
        // would leak into later tests.
        ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", "generic/sdk_gphone/x86");
        try {
            view("btn_register2").performClick();
            waitToast("暂不支持模拟器");
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", "robolectric");
        }
        // No refusal may reach the success callback.
        assertNull(loggedIn);
    }

    @Test
    public void storedProtocolStateAndLinks() {
        // A stored true state must pre-check the box; clicking the box then writes false back.
        SpConfig.storeProtocolState(activity, true);
        dialog.show();
        CheckBox box = (CheckBox) view("cbx_register2_jq_procotol");
        assertTrue(box.isChecked());
        box.performClick();
        assertFalse(SpConfig.getProtocolState(activity));
        // Each entry holds the view infix before the colon and the expected type extra after it:
        // "jq:yhxy" clicks tv_register2_jq_protocol and expects an Agreement intent whose type
        // extra is "yhxy".
        for (String type : new String[]{"jq:yhxy", "ys:ysxy"}) {
            view("tv_register2_" + type.substring(0, 2) + "_protocol").performClick();
            Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
            assertEquals(Agreement.class.getName(), intent.getComponent().getClassName());
            assertEquals(type.substring(3), intent.getStringExtra("type"));
        }
    }

    @Test
    public void otherWaysToLogIn() throws Exception {
        dialog.show();
        // cs_has_sim is set to false before the mobile click; in that state the dialog closes and
        // a MobileLogin2Dialog opens.
        SharedPreferenceUtil.savePreference(activity, "cs_has_sim", false);
        view("ll_register2_mobile").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof MobileLogin2Dialog);
        dialog.show();
        // The account option opens a NewLoginDialog, and a login there reports through the
        // callback set on this dialog.
        view("ll_register2_account").performClick();
        final Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof NewLoginDialog && login.isShowing());
        String user = "acct" + System.nanoTime();
        BackendStub.account(user, "pw1234");
        ((TextView) view(login, "et_new_login_username")).setText(user);
        ((TextView) view(login, "et_new_login_password")).setText("pw1234");
        view(login, "btn_new_login").performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return loggedIn != null && !login.isShowing(); }
        });
        assertEquals(user, loggedIn.getData().getUsername());
        // Pressing back on the reshown dialog must count as exactly one failure, the only
        // onFailure call in this test.
        dialog.show();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, failures);
    }
}
