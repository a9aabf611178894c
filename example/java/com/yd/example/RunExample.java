/*
 * Plays the example end to end under Robolectric. The splash gets three simulated seconds, and the
 * game activity is built from the intent the splash started. Each SDK dialog is then answered by
 * view id or button text. After each action the test waits with waitFor until a condition holds:
 * either a field on the game or the number of requests BackendStub recorded for a path. idle()
 * drains the main looper between steps, and latestDialog, find and clickText locate dialogs and
 * their views.
 */
package com.yd.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import backend.BackendStub;

import com.cs.csgamesdk.util.ResourceUtil;
import com.yd.master.contacts.CSMasterGameAction;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.StubTestBase;

/**
 * The host's part of the example: Robolectric starts the game's launcher with the stand-in server,
 * and a player answers the SDK's screens (agrees, registers, cancels quitting).
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample extends StubTestBase {

    @Test
    public void play() throws Exception {
        DemoSplashActivity splash = Robolectric.buildActivity(DemoSplashActivity.class).setup().get();
        // Moves the main looper's clock three seconds forward so the splash's timed work can reach
        // onSplashStop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // getNextStartedActivity returns the intent the splash gave to startActivity, so the game
        // is built exactly as the splash launched it.
        final DemoGameActivity game = Robolectric.buildActivity(DemoGameActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();

        Dialog privacy = latestDialog();
        // The privacy dialog's button is found by its text, not by an id.
        clickText(privacy, "同意");
        System.out.println("隐私协议弹窗: " + privacy.getClass().getSimpleName() + ", 点同意 (showing: "
                + privacy.isShowing() + ")");

        game.login();
        final Dialog register = latestDialog();
        ((CheckBox) find(register, "cbx_register2_jq_procotol")).setChecked(true);
        // The protocol box is ticked before the register button is pressed. The wait below ends
        // once login's callback has set userName.
        find(register, "btn_register2").performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return game.userName != null;
            }
        });

        game.submitRole(CSMasterGameAction.CREATE_ROLE);
        game.submitRole(CSMasterGameAction.ENTER_SERVER);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Two reports are expected, one for each submitRole call above.
                return BackendStub.requests("js/role/report").size() >= 2;
            }
        });
        for (Map<String, String> report : BackendStub.requests("js/role/report")) {
            System.out.println("角色上报: " + report.get("action") + " " + report.get("role_name")
                    + " @ " + report.get("zone_name") + " (" + report.get("username") + ")");
        }

        // The count is taken before pay() and the wait compares against it: if 3 pay requests were
        // already recorded, the wait ends at the fourth.
        final int before = BackendStub.requests("js/pay/pay").size();
        game.pay();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return BackendStub.requests("js/pay/pay").size() > before;
            }
        });
        idle();

        game.logout();
        idle();

        game.quit();
        AlertDialog quit = (AlertDialog) latestDialog();
        // The quit screen is an AlertDialog whose negative button cancels. The print below shows
        // the game is not finishing.
        quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        System.out.println("退出游戏: 已取消, 游戏继续 (quit dialog showing: " + quit.isShowing()
                + ", game finishing: " + game.isFinishing() + ")");
    }

    /**
     * Waits until a dialog exists and is showing, then returns it. ShadowDialog reports only the
     * latest one, so each call sees the newest dialog.
     */
    private static Dialog latestDialog() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private static View find(Dialog dialog, String id) {
        // The id is looked up by name at run time through ResourceUtil, using the dialog's own
        // context.
        return dialog.findViewById(ResourceUtil.getId(dialog.getContext(), id));
    }

    /**
     * findViewsWithText also returns views that only contain the text, ignoring case. The loop
     * clicks only Buttons whose whole text equals it.
     */
    private static void clickText(Dialog dialog, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
                view.performClick();
            }
        }
    }

    /**
     * Runs the main looper 100 times, 20 ms apart (about 2 seconds), so work posted from other
     * threads has time to reach the looper and run.
     */
    private static void idle() throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
