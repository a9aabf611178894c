/*
 * Tests AppUtil. appBehavior must post a signed report/appBehavior request whose login_account
 * depends on the behaviour type, and isRunningForeground must depend on the top task's activity.
 * report() polls BackendStub until a request with the given type_explain appears. Each test puts a
 * unique user in that text, so reports from other tests cannot match.
 */
package com.cs.csgamesdk.http.utils;

import static org.junit.Assert.*;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import backend.BackendStub;
import com.cs.csgamesdk.sdk.*;
import com.cs.csgamesdk.util.SharedPreferenceUtil;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import testsupport.StubTestBase;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest extends StubTestBase {

    Map<String, String> report(final String explain) throws Exception {
        final Map[] found = new Map[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Map<String, String> r : BackendStub.requests("report/appBehavior")) {
                    // The loop overwrites found[0] on every match, so it returns the latest
                    // matching request, not the first.
                    found[0] = explain.equals(r.get("type_explain")) ? r : found[0];
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    @Test
    public void appBehaviorSignsAndPicksAccount() throws Exception {
        SharedPreferenceUtil.savePreference(CSGameSDKTest.initSdk(), "JSUNIQUEID", "uid-1");
        String user = "ab" + System.nanoTime();
        SharedPreferenceUtil.savePreference(CSGameSDK.mContext, "userName", user);
        // Type "5" must take the stored userName as login_account, while type "10" must take the
        // phone number argument.
        AppUtil.appBehavior("5", "点确认注册" + user, "13800000000");
        AppUtil.appBehavior("10", "手机登录" + user, "13800000000");
        Map<String, String> r5 = report("点确认注册" + user), r10 = report("手机登录" + user);
        assertEquals(user, r5.get("login_account"));
        assertEquals("13800000000", r10.get("login_account"));
        // device_imei comes from the JSUNIQUEID preference saved above.
        assertEquals("uid-1", r5.get("device_imei"));
        // The sign is recomputed as the MD5 of the fixed string followed by request_time, then
        // formatted by %032x as 32 lowercase hex digits with leading zeros kept.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("YOUR_SIGN_KEY1001" + r5.get("request_time")).getBytes("UTF-8"));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), r5.get("sign"));
    }

    @Test
    public void foregroundWhenTheTopActivityIsOurs() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // A top activity in this app's package counts as foreground; a top activity from another
        // package, or no tasks at all, gives false.
        task.topActivity = new ComponentName(app, "com.yd.lib.csmaster.sdk.demo.GameActivity");
        Shadows.shadowOf(am).setTasks(Collections.singletonList(task));
        assertTrue(AppUtil.isRunningForeground(app));
        task.topActivity = new ComponentName("com.other.app", "com.other.app.MainActivity");
        assertFalse(AppUtil.isRunningForeground(app));
        Shadows.shadowOf(am).setTasks(Collections.<ActivityManager.RunningTaskInfo>emptyList());
        assertFalse(AppUtil.isRunningForeground(app));
    }
}
