/*
 * Runs LoginUtil.login2AppGame against BackendStub through a success and each kind of failure. A
 * successful testLogin is still checked by loginVerify. The failures are a wrong password, a
 * non-JSON body (-100103), an unreachable host (-100101) and having no network. login() clears
 * both result fields, then polls until one is set.
 */
package com.lib.jsmaster.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import backend.BackendStub;
import com.jsgame.master.callback.JSMasterCallBack;
import com.jsgame.master.entity.JSMasterErrorInfo;
import com.jsgame.master.entity.user.JSMasterGotUserInfo;
import com.jsgame.master.http.JSMasterHttp;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testsupport.StubTestBase;

@RunWith(RobolectricTestRunner.class)
public class LoginUtilTest extends StubTestBase {
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The nanoTime suffix gives each run an unused user name.
     */
    private final String user = "lu" + System.nanoTime();
    private JSMasterGotUserInfo ok;
    private JSMasterErrorInfo err;

    private void login() throws Exception {
        ok = null;
        err = null;
        new LoginUtil(game).login2AppGame(user, "pw", new JSMasterCallBack<JSMasterGotUserInfo>() {
            public void onSuccess(JSMasterGotUserInfo u) { ok = u; }
            public void onFailed(JSMasterErrorInfo e) { err = e; }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return ok != null || err != null; }
        });
    }

    @Test
    public void testLoginIsVerified() throws Exception {
        BackendStub.account(user, "pw");
        login();
        // The returned token must map to this user in BackendStub.tokens.
        assertEquals(user, BackendStub.tokens.get(ok.getToken()));
        // A refused loginVerify turns an otherwise good testLogin into a failure carrying the
        // server message.
        BackendStub.answerOnce("js/user/loginVerify", 200, "{\"code\":\"0\",\"msg\":\"登录校验失败\"}");
        login();
        assertEquals("登录校验失败", err.getErrorMsg());
    }

    @Test
    public void failures() throws Exception {
        // No account has been created here, so the first login fails with the password error.
        login();
        assertEquals("用户名或密码错误", err.getErrorMsg());
        BackendStub.answerOnce("js/user/testLogin", 200, "<html>");
        login();
        assertEquals(-100103, err.getErrorCode());

        String url = JSMasterHttp.URL_TEST_LOGIN;
        // URL_TEST_LOGIN is static, so it is restored in finally even if the login throws.
        JSMasterHttp.URL_TEST_LOGIN = "https://nohost.invalid/js/user/testLogin";
        try {
            login();
        } finally {
            JSMasterHttp.URL_TEST_LOGIN = url;
        }
        assertEquals(-100101, err.getErrorCode());
        // The loading dialog must be closed after a failed request, too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With no active network the message appears as a toast straight away, with no waiting,
        // and the null callback is never awaited.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        err = null;
        new LoginUtil(game).login2AppGame(user, "pw", null);
        assertEquals("没有网络,请检查网络设置", ShadowToast.getTextOfLatestToast());
    }
}
