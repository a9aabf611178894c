/*
 * Robolectric tests of CS93GameSDKMasterAsyTask against BackendStub. They check that an answer
 * containing 45555 triggers logout and still reaches the callback, that login is sent with the
 * Is-Encrypt header, and that a request ends in cancel or a null result when no usable answer
 * comes. The shared got box is reset by into() on every request, and await polls it until the
 * callback writes a response or "cancel".
 */
package com.cs.csgamesdk.http;

import static com.cs.csgamesdk.sdk.CSGameSDKTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import com.cs.csgamesdk.sdk.CSGameSDK;
import com.cs.csgamesdk.util.*;
import com.cs.csgamesdk.widget.FloatMenuManager;
import backend.BackendStub;
import java.net.*;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testsupport.StubTestBase;

@RunWith(RobolectricTestRunner.class)
public class CS93GameSDKMasterAsyTaskTest extends StubTestBase {
    final String[] got = new String[1];

    @Test
    public void code45555LogsOutAndStillAnswers() throws Exception {
        Activity a = initSdk();
        final boolean[] out = new boolean[1];
        CSGameSDK.listener = new CSGameSDK.LogoutListener() {
            public void onLogout() {
                out[0] = true;
            }
        };
        // A float menu and a stored role id are set up first so the test can see logout clear
        // them.
        FloatMenuManager.getInstance().showFloatMenu(a, null);
        SharedPreferenceUtil.savePreference(a, "cs_role_id", "r1");
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token", "expired");
        // With the token "expired" the answer contains 45555; the loading text makes the task show
        // a progress dialog, which must close once the answer arrives.
        CS93GameSDKMasterAsyTask.newInstance().doPost(a, Constant.BASE_URL_93_GAME + Constant.GAME_ONLINE, map, "加载中", into(got));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(await(got).contains("45555"));
        assertFalse(progress.isShowing());
        // Logout effects: the listener fires, the float menu view is gone, login_type is reset to
        // "password", cs_role_id is emptied, and a broadcast with the com.cs.csgamesdk.logout
        // action is sent.
        assertTrue(out[0]);
        assertNull(a.findViewById(ResourceUtil.getId(a, "cs_float_menu_switch")));
        assertEquals("password", SharedPreferenceUtil.getPreference(a, "login_type", ""));
        assertEquals("", SharedPreferenceUtil.getPreference(a, "cs_role_id", "x"));
        assertTrue(shadowOf(a.getApplication()).getBroadcastIntents().toString().contains("com.cs.csgamesdk.logout"));
    }

    @Test
    public void loginIsSentAsJson() throws Exception {
        CS93GameSDKMasterAsyTask.newInstance().doPost(initSdk(), Constant.BASE_URL_93_GAME + Constant.LOGIN, null, null, into(got));
        assertTrue(await(got).contains("用户名或密码错误"));
        List<Map<String, String>> r = BackendStub.requests("user/login");
        // Only the last user/login request is checked, since earlier tests may have sent others to
        // the same stub.
        assertEquals("1", r.get(r.size() - 1).get("header:Is-Encrypt"));
    }

    @Test
    public void noAnswerCancels() throws Exception {
        // A connection to this address fails, and the task reports that failure through onCancel
        // rather than onResponse.
        CS93GameSDKMasterAsyTask.newInstance().doGet(initSdk(), "https://127.0.0.1:9/x", null, into(got));
        assertEquals("cancel", await(got));
        // This socket accepts but never answers; held stays open until the end, so the task waits
        // on a live connection.
        ServerSocket silent = new ServerSocket(0);
        CS93GameSDKMasterAsyTask task = CS93GameSDKMasterAsyTask.newInstance();
        task.doGet(CSGameSDK.mContext, "http://127.0.0.1:" + silent.getLocalPort() + "/x", null, into(got));
        Socket held = silent.accept();
        silent.close();
        // get throws TimeoutException if the task is still running after 60 seconds, so a null
        // return means the task finished with a null result within that time.
        assertNull(task.get(60, TimeUnit.SECONDS));
        held.close();
    }
}
