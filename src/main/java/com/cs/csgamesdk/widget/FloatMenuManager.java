/*
 * Keeps one floating menu view over the game. The singleton holds the current menuView, and
 * showFloatMenu replaces it with a freshly inflated cs_float_menu added to the activity's content
 * frame. hideFloatMenu detaches it. The account item opens AccountManagerDialog, and the switch
 * item hides the menu and then opens Register2Dialog with the caller's callback.
 */
package com.cs.csgamesdk.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cs.csgamesdk.dialog.Register2Dialog;
import com.cs.csgamesdk.http.response.LoginResponse;
import com.cs.csgamesdk.sdk.CSCallback;
import com.cs.csgamesdk.util.ResourceUtil;

/**
 * The floating menu shown over the game after login.
 */
public class FloatMenuManager {
    private static FloatMenuManager instance;
    private View menuView;

    /**
     * Created lazily under the class lock, so concurrent first calls get the same instance.
     */
    public static synchronized FloatMenuManager getInstance() {
        if (instance == null) {
            instance = new FloatMenuManager();
        }
        return instance;
    }

    /** Shows the menu; its switch item logs in again and hands the new login to switchCallback. */
    public void showFloatMenu(final Activity activity, final CSCallback<LoginResponse> switchCallback) {
        // Hiding first removes any menu already shown, so repeated calls never stack two menus.
        hideFloatMenu();
        menuView = activity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(activity, "cs_float_menu"), null);
        menuView.findViewById(ResourceUtil.getId(activity, "cs_float_menu_account")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AccountManagerDialog(activity).show();
            }
        });
        menuView.findViewById(ResourceUtil.getId(activity, "cs_float_menu_switch")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFloatMenu();
                Register2Dialog dialog = new Register2Dialog(activity);
                dialog.setLoginCallback(switchCallback);
                dialog.show();
            }
        });
        // FrameLayout params fit android.R.id.content, which is a FrameLayout; the menu sits at
        // the start edge, centred vertically.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(menuView, lp);
    }

    public void hideFloatMenu() {
        if (menuView != null && menuView.getParent() != null) {
            ((ViewGroup) menuView.getParent()).removeView(menuView);
        }
        // Cleared even when the view had no parent, so the next show starts from nothing.
        menuView = null;
    }
}
