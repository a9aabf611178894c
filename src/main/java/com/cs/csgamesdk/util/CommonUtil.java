/*
 * Small helpers: a short toast, and one stored account per preference file. Account access goes
 * through CSGameSDK.mContext, so init must have run first.
 */
package com.cs.csgamesdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.cs.csgamesdk.entity.Account;
import com.cs.csgamesdk.sdk.CSGameSDK;

public class CommonUtil {
    public static void showMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** Saves the account as the last one in this file (a preference file of that name). */
    public static void saveAccount(Account account, String file) {
        SharedPreferences sp = CSGameSDK.mContext.getSharedPreferences(file, Context.MODE_PRIVATE);
        // Replaces any account saved earlier in the same file, so only one is kept. commit writes
        // synchronously.
        sp.edit().putString("userName", account.getUserName()).putString("password", account.getPassword()).commit();
    }

    /** The last account saved in this file, or null when none. */
    public static Account getLastAccountFormGameid(String file) {
        SharedPreferences sp = CSGameSDK.mContext.getSharedPreferences(file, Context.MODE_PRIVATE);
        String userName = sp.getString("userName", "");
        // An empty or missing name means no account, even if a password is stored.
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        return new Account(userName, sp.getString("password", ""));
    }
}
