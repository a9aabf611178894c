/*
 * Drives the one-key login page in a landscape activity and checks where each of its buttons
 * leads. Setup initialises the SDK and waits until ShanyanSDKUtil.OPEN turns true. Each test then
 * opens the page in one of three ways: ShanyanSDKUtil.openLoginActivity, the register dialog's
 * phone row, or OneKeyLoginManager configured by ConfigUtils.getLandscapeUi. Every route reports
 * to one shared callback, which stores a success in loggedIn and counts failures, and waitLogin
 * polls those two fields. The page is always read back from the latest shown dialog, so a lookup
 * must follow each click that opens something.
 */
package com.cs.csgamesdk.util;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendStub;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.cs.csgamesdk.dialog.MobileLogin2Dialog;
import com.cs.csgamesdk.dialog.Register2Dialog;
import com.cs.csgamesdk.entity.Account;
import com.cs.csgamesdk.entity.GameParams;
import com.cs.csgamesdk.http.response.LoginResponse;
import com.cs.csgamesdk.sdk.CSCallback;
import com.cs.csgamesdk.sdk.CSGameSDK;
import com.cs.csgamesdk.widget.NewLoginDialog;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testsupport.StubTestBase;

/** The one-key login page as the landscape game opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class ShanyanSDKUtilTest extends StubTestBase {
    private Activity activity;
    /**
     * Stays null until onSuccess runs, so a test that expects a failure can assert it is still
     * null.
     */
    private LoginResponse loggedIn;
    /**
     * Incremented once per onFailure call; the refused-token test expects exactly 1.
     */
    private int failures;
    /**
     * Shared by every way the page is opened, so any login result, whichever dialog produced it,
     * lands in these two fields.
     */
    private final CSCallback<LoginResponse> callback = new CSCallback<LoginResponse>() {
        public void onSuccess(int code, LoginResponse data) { loggedIn = data; }
        public void onFailure() { failures++; }
    };

    @Before
    public void initAsTheGameDoes() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameParams params = new GameParams();
        params.setGameId("1001");
        // OPEN is reset before init so the wait below can pass only once this init sets it; a true
        // left over from an earlier test would end the wait at once.
        ShanyanSDKUtil.OPEN = false;
        CSGameSDK.defaultSDK().init(activity, params);
        // Polls until init has switched one-key login on, so no test opens the page before that.
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return ShanyanSDKUtil.OPEN; }
        });
    }

    @After
    public void closeOneKeyLogin() {
        // OPEN is static and outlives the test, so it is cleared here to keep the next setup's
        // wait meaningful.
        ShanyanSDKUtil.OPEN = false;
    }

    /** The page's layout: its login button first, then the custom views in the order configured. */
    private ViewGroup layout(Dialog page) {
        // The content frame's first child is the page's root layout, so getChildAt(0) on the
        // result is the login button and getChildAt(1) is the first custom view.
        return (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    private ViewGroup openPage() {
        // The page is shown as a dialog, which is why the latest dialog is read straight after the
        // call.
        ShanyanSDKUtil.openLoginActivity(activity, callback);
        return layout(ShadowDialog.getLatestDialog());
    }

    private Dialog click(ViewGroup page, String id) {
        // The page is captured before the click so the helper can assert that the click closed it,
        // then return whatever dialog was shown next.
        Dialog shown = ShadowDialog.getLatestDialog();
        page.findViewById(ResourceUtil.getId(activity, id)).performClick();
        assertFalse(shown.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private void waitLogin() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return loggedIn != null || failures > 0; }
        });
    }

    @Test
    public void phoneButtonOpensThePageThatLogsInWithTheLocalNumber() throws Exception {
        Register2Dialog register = new Register2Dialog(activity);
        register.setLoginCallback(callback);
        register.show();
        // The phone row on the register dialog is what opens the one-key page; the callback was
        // set on the register dialog beforehand.
        register.findViewById(ResourceUtil.getId(activity, "ll_register2_mobile")).performClick();
        Dialog page = ShadowDialog.getLatestDialog();
        TextView login = (TextView) layout(page).getChildAt(0);
        assertEquals("本机号码一键登录", login.getText().toString());
        login.performClick();
        waitLogin();
        List<Map<String, String>> sent = BackendStub.requests("user/localMobileLogin");
        // Only the newest localMobileLogin request is checked, because requests from earlier tests
        // may still be recorded.
        assertEquals("sy_13800000000", sent.get(sent.size() - 1).get("token"));
        assertEquals("m13800000000", loggedIn.getData().getUsername());
        // A successful login also stores the returned access token under the accessToken
        // preference.
        assertEquals(loggedIn.getData().getAccess_token(), SharedPreferenceUtil.getPreference(activity, "accessToken", ""));
        assertFalse(page.isShowing());
    }

    @Test
    public void otherWaysToLogInLeaveThePage() {
        // With no saved account, the weixin-id button leads to Register2Dialog.
        assertTrue(click(openPage(), "shanyan_dmeo_weixin") instanceof Register2Dialog);
        // Once an account is saved to Constant.LOGIN_FILE, the same button leads to NewLoginDialog
        // instead, so the target depends on the saved accounts.
        CommonUtil.saveAccount(new Account("saved", "123456"), Constant.LOGIN_FILE);
        assertTrue(click(openPage(), "shanyan_dmeo_weixin") instanceof NewLoginDialog);
        assertTrue(click(openPage(), "shanyan_dmeo_qq") instanceof MobileLogin2Dialog);
        ViewGroup page = openPage();
        Dialog shown = ShadowDialog.getLatestDialog();
        // Child 1 is the first configured custom view, and clicking it closes the page to the
        // register dialog.
        page.getChildAt(1).performClick();
        assertFalse(shown.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof Register2Dialog);
    }

    /** The page as ConfigUtils.getLandscapeUi builds it through SyUiConfig. */
    private ViewGroup openSyUiPage() {
        // The theme config must be set before openLoginAuth, since the page is built from it; no
        // listener is passed, so only the views' own click handlers act.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getLandscapeUi(activity, callback));
        OneKeyLoginManager.getInstance().openLoginAuth(activity, null);
        return layout(ShadowDialog.getLatestDialog());
    }

    @Test
    public void syUiConfigPageClosesToRegisterAndOffersTheOtherLogins() {
        ViewGroup page = openSyUiPage();
        Dialog shown = ShadowDialog.getLatestDialog();
        page.getChildAt(1).performClick();
        assertFalse(shown.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof Register2Dialog);
        assertTrue(click(openSyUiPage(), "shanyan_dmeo_qq") instanceof MobileLogin2Dialog);
    }

    @Test
    @Config(qualifiers = "port")
    public void refusedTokenFailsOnThePortraitPage() throws Exception {
        // The next localMobileLogin reply has code "0" and a message, so the click must end in one
        // failure, no login, and that message shown as a toast. The portrait qualifier runs the
        // same flow on the portrait page.
        BackendStub.answerOnce("user/localMobileLogin", 200, "{\"code\":\"0\",\"msg\":\"本机号码校验失败\"}");
        openPage().getChildAt(0).performClick();
        waitLogin();
        assertEquals(1, failures);
        assertNull(loggedIn);
        assertEquals("本机号码校验失败", ShadowToast.getTextOfLatestToast());
    }
}
