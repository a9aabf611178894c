/*
 * Shows the float menu on an SDK-initialised activity and checks two of its items. The account
 * item opens an AccountManagerDialog. The switch item opens Register2Dialog and takes the menu off
 * the activity.
 */
package com.cs.csgamesdk.widget;

import static org.junit.Assert.*;

import android.app.Activity;

import com.cs.csgamesdk.dialog.Register2Dialog;
import com.cs.csgamesdk.sdk.CSGameSDKTest;
import com.cs.csgamesdk.util.ResourceUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testsupport.StubTestBase;

@RunWith(RobolectricTestRunner.class)
public class FloatMenuManagerTest extends StubTestBase {

    @Test
    public void menuOpensAccountAndSwitch() {
        Activity a = CSGameSDKTest.initSdk();
        FloatMenuManager.getInstance().showFloatMenu(a, null);
        a.findViewById(ResourceUtil.getId(a, "cs_float_menu_account")).performClick();
        // The dialog is matched by its class name in the list's string form, which default
        // toString output contains as "AccountManagerDialog@".
        assertTrue(ShadowDialog.getShownDialogs().toString().contains("AccountManagerDialog@"));
        a.findViewById(ResourceUtil.getId(a, "cs_float_menu_switch")).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof Register2Dialog);
        // After a switch the menu's views are gone from the activity.
        assertNull(a.findViewById(ResourceUtil.getId(a, "cs_float_menu_switch")));
    }
}
