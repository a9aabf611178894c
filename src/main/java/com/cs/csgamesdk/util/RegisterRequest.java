/*
 * Registration helpers: a filter for user names, and the Constant.REGISTER post made through
 * CS93GameSDKMasterAsyTask2.
 */
package com.cs.csgamesdk.util;

import android.content.Context;

import com.cs.csgamesdk.http.net.CS93GameSDKMasterAsyTask2;
import com.cs.csgamesdk.http.utils.CSMasterHttpCallBack;

import java.util.HashMap;

/** Account registration at the game hub. */
public class RegisterRequest {

    /** The name with every character other than letters, digits and underscore removed. */
    public static String checkUserName(String userName) {
        // Strips rather than rejects: "ab c-1" becomes "abc1", and a name made only of other
        // characters becomes empty.
        return userName.replaceAll("[^A-Za-z0-9_]", "");
    }

    /** Posts user/register; auto tells the server the name and password were generated. */
    public static void register(Context context, String userName, String password, boolean auto,
                                CSMasterHttpCallBack callBack) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("username", userName);
        params.put("password", password);
        // The flag is sent as the text "1" or "0".
        params.put("auto", auto ? "1" : "0");
        CS93GameSDKMasterAsyTask2.newInstance().doPost(context, Constant.REGISTER, params, "正在注册...", callBack);
    }
}
