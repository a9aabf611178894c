package com.cs.csgamesdk.util;

import static com.cs.csgamesdk.sdk.CSGameSDKTest.await;
import static org.junit.Assert.*;

import android.app.Activity;
import backend.BackendStub;
import com.cs.csgamesdk.sdk.CSCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import testsupport.StubTestBase;

@RunWith(RobolectricTestRunner.class)
public class UniqueIDUtilTest extends StubTestBase {
    final Activity a = Robolectric.buildActivity(Activity.class).get();

    String fetch() throws Exception {
        final String[] got = new String[1];
        UniqueIDUtil.getUniqueId(a, new CSCallback<String>() {
            public void onSuccess(int code, String id) {
                got[0] = id;
            }

            public void onFailure() {
            }
        });
        return await(got);
    }

    @Test
    public void fromServerThenFromPreferences() throws Exception {
        String id = fetch();
        assertTrue(id.startsWith("dev"));
        assertEquals(id, UniqueIDUtil.getUniqueId(a));
        int asked = BackendStub.requests("sdk/makeDeviceUniqueId").size();
        assertEquals(id, fetch());
        assertEquals(asked, BackendStub.requests("sdk/makeDeviceUniqueId").size());
    }

    @Test
    public void badAnswerMakesOwnId() throws Exception {
        BackendStub.answerOnce("sdk/makeDeviceUniqueId", 200, "{\"code\":\"0\",\"msg\":\"busy\"}");
        String id = fetch();
        assertTrue(id.startsWith("93wgames_"));
        assertEquals(id, SharedPreferenceUtil.getPreference(a, "JSUNIQUEID", ""));
    }
}
