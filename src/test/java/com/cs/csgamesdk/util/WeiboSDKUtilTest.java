/*
 * Checks that WeiboSDKUtil forwards register, login, pay, role-creation and add-to-cart events to
 * the ad SDKs only while OPEN is true. Without a wbAppid, init turns OPEN off and leaves
 * WbSDKHelper.options unset. The event lists are static, so they are cleared first.
 */
package com.cs.csgamesdk.util;

import static org.junit.Assert.*;

import com.qq.gdt.action.GDTAction;
import com.weibo.ads.sdk.WbReportHelper;
import com.weibo.ads.sdk.WbSDKHelper;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeiboSDKUtilTest {

    private void reportAll() {
        WeiboSDKUtil.logRegister();
        WeiboSDKUtil.login();
        WeiboSDKUtil.pay("6");
        WeiboSDKUtil.createRole();
        WeiboSDKUtil.logAddToCart();
    }

    @Test
    public void reportsReachTheSdksOnlyWhenOpen() {
        // WbReportHelper.EVENTS and GDTAction.EVENTS are static and fill up across tests, so they
        // are emptied before anything is counted.
        WbReportHelper.EVENTS.clear();
        GDTAction.EVENTS.clear();
        WbSDKHelper.options = null;
        WeiboSDKUtil.OPEN = true;
        // no sdk.properties, hence no wbAppid: init turns reporting off
        WeiboSDKUtil.init(RuntimeEnvironment.getApplication(), "wxkey");
        assertFalse(WeiboSDKUtil.OPEN);
        reportAll();
        assertTrue(WbReportHelper.EVENTS.isEmpty() && GDTAction.EVENTS.isEmpty());
        assertNull(WbSDKHelper.options);
        // OPEN is forced on directly, without init, and reset in finally so that later tests see
        // reporting off.
        WeiboSDKUtil.OPEN = true;
        try {
            reportAll();
        } finally {
            WeiboSDKUtil.OPEN = false;
        }
        // pay("6") is recorded as "purchase:6". logAddToCart goes only to GDTAction as
        // ADD_TO_CART, which is why it is missing from this list.
        assertEquals(Arrays.asList("register", "login", "purchase:6", "createRole"), WbReportHelper.EVENTS);
        assertEquals(Arrays.asList("ADD_TO_CART"), GDTAction.EVENTS);
    }
}
