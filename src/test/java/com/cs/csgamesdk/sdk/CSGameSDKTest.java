/*
 * Shared helpers and tests for CSGameSDK. initSdk builds an activity and inits the SDK with the
 * game id and referer that AppUtil reads for it. into() and await() turn CSMasterHttpCallBack
 * answers into a one-slot box that is polled, with "cancel" standing for onCancel. The tests check
 * what init loads and that gameOnline reports to nppa/antiaddict/duration on a timer until it is
 * switched off.
 */
package com.cs.csgamesdk.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import backend.BackendStub;
import com.cs.csgamesdk.entity.*;
import com.cs.csgamesdk.http.utils.*;
import com.cs.csgamesdk.util.SharedPreferenceUtil;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import testsupport.StubTestBase;

@RunWith(RobolectricTestRunner.class)
public class CSGameSDKTest extends StubTestBase {

    /** Inits the SDK on a new activity as JSMasterSDK.onCreate does. */
    public static Activity initSdk() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        GameParams p = new GameParams();
        p.setGameId(AppUtil.getMetaValue(a, GameParams.META_GAME_ID));
        p.setReferer(AppUtil.getMetaValue(a, GameParams.META_REFERER));
        CSGameSDK.defaultSDK().init(a, p);
        return a;
    }

    public static CSMasterHttpCallBack into(final String[] box) {
        // The box is cleared before the callback is returned, so a value left by an earlier
        // request cannot satisfy the next await.
        box[0] = null;
        return new CSMasterHttpCallBack() {
            public void onResponse(String r) {
                box[0] = r;
            }

            public void onCancel() {
                box[0] = "cancel";
            }
        };
    }

    /**
     * Returns as soon as any value arrives; String.valueOf gives tests the text they search.
     */
    public static String await(final Object[] box) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return box[0] != null;
            }
        });
        return String.valueOf(box[0]);
    }

    @Test
    public void initLoadsConfigIdAndSimState() throws Exception {
        // The SIM state is set before init so that init can record cs_has_sim as true.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_READY);
        final Activity a = initSdk();
        // isSdk_red_bag_open turning true serves as the sign that init's config load has finished.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return CSGameSDK.mGameParams.isSdk_red_bag_open();
            }
        });
        assertTrue(SharedPreferenceUtil.getPreference(a, "JSUNIQUEID", "").toString().startsWith("dev"));
        assertEquals("https://assets.gamehub.example/protocol/user.html", PrivacyBean.getInstance().getData().getUserProtocol());
        assertEquals(true, SharedPreferenceUtil.getPreference(a, "cs_has_sim", false));
    }

    @Test
    public void onlineRepeatsUntilOffline() throws Exception {
        Activity a = initSdk();
        String token = "tkon" + System.nanoTime();
        BackendStub.tokens.put(token, "someone");
        SharedPreferenceUtil.savePreference(a, "accessToken", token);
        // The first report carries online "1". Advancing the main looper five minutes must produce
        // a second one, so reports repeat on that timer.
        CSGameSDK.defaultSDK().gameOnline(a, true);
        waitFor(reports(token, "1", 1));
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.MINUTES);
        waitFor(reports(token, "1", 2));
        // Going offline must send one report with online "0" and remove checkTimeRunnable from the
        // handler, which ends the repeats.
        CSGameSDK.defaultSDK().gameOnline(a, false);
        waitFor(reports(token, "0", 1));
        assertFalse(CSGameSDK.mainThreadCheckHandler.hasCallbacks(CSGameSDK.checkTimeRunnable));
    }

    static Callable<Boolean> reports(final String token, final String online, final int n) {
        return new Callable<Boolean>() {
            public Boolean call() {
                int c = 0;
                for (Map<String, String> r : BackendStub.requests("nppa/antiaddict/duration")) {
                    // Compares concatenations: for token t, online "1" and game id 1001, the
                    // expected string is t + "1" + "1001".
                    c += (token + online + "1001").equals(r.get("access_token") + r.get("online") + r.get("game_id")) ? 1 : 0;
                }
                return c == n;
            }
        };
    }
}
