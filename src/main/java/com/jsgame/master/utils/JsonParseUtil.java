/*
 * Turns a login reply body into a JSMasterGotUserInfo, or into an error for the callback. The user
 * fields are passed in the order username, access token, session id, timestamp.
 */
package com.jsgame.master.utils;

import com.jsgame.master.callback.JSMasterCallBack;
import com.jsgame.master.entity.JSMasterErrorInfo;
import com.jsgame.master.entity.user.JSMasterGotUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseUtil {
    /**
     * Code "1" hands the user in "data" to the callback; any other code reports the server's message.
     */
    public static void parseLoginResponse(String json, JSMasterCallBack<JSMasterGotUserInfo> callBack) throws JSONException {
        JSONObject jb = new JSONObject(json);
        // A missing code, a missing data object or a missing user field throws JSONException to
        // the caller instead of reaching onFailed.
        if ("1".equals(jb.getString("code"))) {
            JSONObject data = jb.getJSONObject("data");
            callBack.onSuccess(new JSMasterGotUserInfo(data.getString("username"), data.getString("access_token"),
                    data.getString("session_id"), data.getString("timestamp")));
        } else {
            // optString gives "" when the reply has no msg.
            callBack.onFailed(new JSMasterErrorInfo(-100102, jb.optString("msg")));
        }
    }
}
