/*
 * Covers two parts of YdMasterSDK's base behaviour. The first is the privacy popup: it is shown
 * until the player agrees, and PrivacyUtils.showPrivacyDailog must still finish for agreed
 * players, for odd backend answers, and when the backend turns the popup off. The second is that a
 * login handed over with a token the backend never issued is refused, and destroySDK releases the
 * activity. counter counts onFinish calls, and awaitFinished polls for an exact count.
 */
package com.yd.master.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendStub;
import com.yd.lib.csmaster.sdk.YdMasterSDK;
import com.yd.master.callback.CSMasterCallBack;
import com.yd.master.callback.CSMasterPrivateCallBack;
import com.yd.master.entity.CSMasterErrorInfo;
import com.yd.master.entity.user.CSMasterGotUserInfo;
import com.yd.master.utils.PrivacyUtils;
import com.yd.master.utils.SharedPreferenceUtil;
import com.yd.master.widget.CSMasterPrivateDialog;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testsupport.StubTestBase;

@RunWith(RobolectricTestRunner.class)
public class CSMasterBaseSDKTest extends StubTestBase {
    private final YdMasterSDK sdk = YdMasterSDK.getInstance();
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    private int finished;
    /**
     * Counts onFinish calls across the whole test, so each awaitFinished target is cumulative.
     */
    private final CSMasterPrivateCallBack counter = new CSMasterPrivateCallBack() {
        public void onFinish() { finished++; }
    };

    /**
     * Depth-first search for the first TextView whose text matches exactly; returns null if there
     * is none.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private void awaitFinished(final int n) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return finished == n; }
        });
    }

    @Test
    public void privacyPopupUntilAgreed() throws Exception {
        sdk.initGameActivity(game);
        sdk.onCreate(game);
        // With no agreement stored, onCreate shows CSMasterPrivateDialog, possibly later, so the
        // test waits for it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return ShadowDialog.getLatestDialog() instanceof CSMasterPrivateDialog; }
        });
        Dialog popup = ShadowDialog.getLatestDialog();
        // Pressing "同意" closes the popup and stores cs_is_game_argree as true.
        find(popup.getWindow().getDecorView(), "同意").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertEquals(true, SharedPreferenceUtil.getPreference(game, "cs_is_game_argree", false));

        // Once agreed, the call finishes without showing anything.
        PrivacyUtils.showPrivacyDailog(game, counter);
        awaitFinished(1);
        // Replies with status 0 and then a non-JSON body must still end in onFinish.
        BackendStub.answerOnce("h5/api.php", 200, "{\"status\":0}");
        PrivacyUtils.showPrivacyDailog(game, counter);
        PrivacyUtils.showPrivacyDailog(game, counter);
        awaitFinished(2);
        BackendStub.answerOnce("h5/api.php", 200, "<html>");
        PrivacyUtils.showPrivacyDailog(game, counter);
        awaitFinished(3);

        // The agreement is cleared, but privacyPop "0" for game 1001 makes the call finish with no
        // new popup, as the assertSame shows.
        SharedPreferenceUtil.savePreference(game, "cs_is_game_argree", false);
        BackendStub.privacyPop.put("1001", "0");
        try {
            PrivacyUtils.showPrivacyDailog(game, counter);
            awaitFinished(4);
        } finally {
            // privacyPop is shared static state, so the entry is removed in finally.
            BackendStub.privacyPop.remove("1001");
        }
        assertSame(popup, ShadowDialog.getLatestDialog());
    }

    @Test
    public void forgedTokenIsRefusedAndDestroyReleases() throws Exception {
        String user = "forge" + System.nanoTime();
        BackendStub.account(user, "pw");
        Map<String, String> params = new HashMap<>();
        params.put("access_token", "tk_forged");
        params.put("username", user);
        final CSMasterErrorInfo[] err = new CSMasterErrorInfo[1];
        sdk.initGameActivity(game);
        // The account exists but "tk_forged" was never issued to it, so the backend check refuses
        // the login with "登录校验失败".
        sdk.onGotUserInfo(game, "93hr", params, new CSMasterCallBack<CSMasterGotUserInfo>() {
            public void onSuccess(CSMasterGotUserInfo u) { }
            public void onFailed(CSMasterErrorInfo e) { err[0] = e; }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return err[0] != null; }
        });
        assertEquals("登录校验失败", err[0].getErrorMsg());
        // destroySDK must drop the SDK's reference to the activity.
        sdk.destroySDK(game);
        assertNull(sdk.mActivity);
    }
}
