/*
 * Tests CS93GameSDKMasterAsyTask2, which takes a path plus a list of base urls. Failing bases
 * yield "cancel", a live base later in the list answers, and after one success the working base is
 * tried even when only a dead one is passed. Further tests check that a cookie from an earlier
 * answer is sent with the login, and that com.cs.csgamesdk.util.SharedPreferenceUtil and
 * CSSharedPreferenceUtil read one store.
 */
package com.cs.csgamesdk.http.net;

import static com.cs.csgamesdk.sdk.CSGameSDKTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import backend.BackendStub;
import com.cs.csgamesdk.util.SharedPreferenceUtil;
import java.net.ServerSocket;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import testsupport.StubTestBase;

@RunWith(RobolectricTestRunner.class)
public class CS93GameSDKMasterAsyTask2Test extends StubTestBase {
    static final String DEAD = "https://127.0.0.1:9/", LIVE = "https://api.gamehub.example/";
    final Activity a = Robolectric.buildActivity(Activity.class).get();
    final String[] got = new String[1];

    /**
     * Runs one request on the shared activity, with no loading text, and blocks until into()
     * receives the answer or "cancel".
     */
    String post(String path, HashMap<String, Object> map, String... urls) throws Exception {
        CS93GameSDKMasterAsyTask2.newInstance().doPost(a, path, map, urls, null, into(got));
        return await(got);
    }

    @Test
    public void deadThenLiveThenRememberedFirst() throws Exception {
        ServerSocket silent = new ServerSocket(0);
        assertEquals("cancel", post("sdk/sdkApiData", null, "http://127.0.0.1:" + silent.getLocalPort() + "/"));
        silent.close();
        CS93GameSDKMasterAsyTask2 task = CS93GameSDKMasterAsyTask2.newInstance();
        // Cancelling right after doPost must still deliver "cancel" and close the loading dialog.
        task.doPost(a, "sdk/sdkApiData", null, new String[]{DEAD}, "加载中", into(got));
        task.cancel(false);
        assertEquals("cancel", await(got));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The order matters. Before any success the dead base alone cancels; once DEAD followed by
        // LIVE succeeds, DEAD alone is answered, so the working base is remembered across task
        // instances.
        assertEquals("cancel", post("sdk/sdkApiData", null, DEAD));
        assertTrue(post("sdk/sdkApiData", null, DEAD, LIVE).contains("user_protocol"));
        assertTrue(post("sdk/sdkApiData", null, DEAD).contains("user_protocol"));
    }

    @Test
    public void loginSendsJsonWithCookieOfEarlierAnswer() throws Exception {
        String user = "ck" + System.nanoTime();
        BackendStub.account(user, "pw1");
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", user);
        map.put("password", "pw1");
        // An earlier answer sets a session cookie, and the login request must send it back in its
        // Cookie header.
        post("sdk/sdkApiData", null, LIVE);
        assertTrue(post("user/login", map, LIVE).contains("access_token"));
        List<Map<String, String>> r = BackendStub.requests("user/login");
        Map<String, String> login = r.get(r.size() - 1);
        assertEquals(user, login.get("username"));
        assertEquals("1", login.get("header:Is-Encrypt"));
        assertTrue(login.get("header:Cookie").startsWith("stub_session="));
    }

    @Test
    public void oneTypedStoreUnderTwoNames() {
        // An int saved through one class must be read back through the other, and an unsupported
        // value type must be rejected with IllegalArgumentException.
        SharedPreferenceUtil.savePreference(a, "n", 7);
        assertEquals(7, CSSharedPreferenceUtil.getPreference(a, "n", 0));
        try {
            SharedPreferenceUtil.savePreference(a, "x", new Object());
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
