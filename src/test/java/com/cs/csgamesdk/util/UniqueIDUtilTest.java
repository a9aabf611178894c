/*
 * Checks where UniqueIDUtil.getUniqueId gets a device id from and where it keeps it. The first
 * call gets an id from the server (prefixed "dev") and caches it in preferences under JSUNIQUEID.
 * With write permission, an id already in a file on external storage wins and is copied into
 * preferences. When the server answers code "0", an id prefixed "93wgames_" is made locally. fetch
 * turns the asynchronous callback into a return value.
 */
package com.cs.csgamesdk.util;

import static com.cs.csgamesdk.sdk.CSGameSDKTest.await;
import static org.junit.Assert.*;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import backend.BackendStub;
import com.cs.csgamesdk.sdk.CSCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowEnvironment;
import testsupport.StubTestBase;

@RunWith(RobolectricTestRunner.class)
public class UniqueIDUtilTest extends StubTestBase {
    /**
     * Built but not set up; it is used only as a Context.
     */
    final Activity a = Robolectric.buildActivity(Activity.class).get();

    String fetch() throws Exception {
        // A one-element array lets the anonymous callback hand back the id; onFailure leaves it
        // null for await to see.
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
        // Counts server requests before the second fetch; the equal count afterwards shows the
        // repeat came from preferences, not the server.
        int asked = BackendStub.requests("sdk/makeDeviceUniqueId").size();
        assertEquals(id, fetch());
        assertEquals(asked, BackendStub.requests("sdk/makeDeviceUniqueId").size());
    }

    @Test
    public void fromTheFileWithPermissionAndCopiedToPreferences() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The file is written before permission is granted, and the first fetch still returns a
        // server id, so without permission the file is not read.
        UniqueIDUtil.writeFile(UniqueIDUtil.getSDPath() + "/.jsunique", "file-id");
        assertTrue(fetch().startsWith("dev"));
        // Emptying the cached value forces the next fetch to look again, and this time permission
        // lets it find the file.
        SharedPreferenceUtil.savePreference(a, "JSUNIQUEID", "");
        Shadows.shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("file-id", fetch());
        assertEquals("file-id", SharedPreferenceUtil.getPreference(a, "JSUNIQUEID", ""));
    }

    @Test
    public void badAnswerMakesOwnId() throws Exception {
        // Only the next makeDeviceUniqueId reply is refused, and the locally made id must still be
        // cached under JSUNIQUEID.
        BackendStub.answerOnce("sdk/makeDeviceUniqueId", 200, "{\"code\":\"0\",\"msg\":\"busy\"}");
        String id = fetch();
        assertTrue(id.startsWith("93wgames_"));
        assertEquals(id, SharedPreferenceUtil.getPreference(a, "JSUNIQUEID", ""));
    }
}
