/*
 * Decides, from a server reply for this game, whether to show a privacy dialog before handing
 * control back to the caller. The single method posts the game id with a fixed postfix, then reads
 * status and data.protocol_pop from the JSON reply. A stored boolean preference records that the
 * dialog was dismissed once, so later calls skip it. The request is asynchronous, so the caller's
 * onFinish arrives later through the HTTP callback or the dialog's dismiss listener.
 */
package com.yd.master.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.yd.master.callback.CSMasterHttpCallBack;
import com.yd.master.callback.CSMasterPrivateCallBack;
import com.yd.master.http.CSHttpRequestAsyTask;
import com.yd.master.widget.CSMasterPrivateDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyUtils {
    /**
     * onFinish fires when the response has status 1, is not JSON or lacks a key. A non-1 status
     * or onCancel leaves the callback uncalled.
     */
    public static void showPrivacyDailog(final Context context,final CSMasterPrivateCallBack callBack){
                Map<String, Object> mapAgreement = new HashMap<>();
                // The game id is read through ConfigUtil for this context and sent with the post
                // alongside the fixed postfix.
                mapAgreement.put("game_id", ConfigUtil.getAppgameAppId(context));
                mapAgreement.put("postfix", "SdkInitDataConfig");
                CSHttpRequestAsyTask.newInstance().doPost("https://api.vendor.example/h5/api.php?m=Sdk&c=Customapi&a=getDataByGid", mapAgreement, new CSMasterHttpCallBack() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("tag", "协议框信息返回：" + response);
                        try {
                            // Bad JSON and every getInt, getJSONObject or getString on a missing
                            // key throw JSONException, which lands in the catch below.
                            JSONObject jb = new JSONObject(response);
                            if (jb.getInt("status") == 1) {
                                // Only the string "1" requests the dialog. Any other value
                                // finishes straight away, as a missing key does.
                                if (jb.getJSONObject("data").getString("protocol_pop").equals("1")) {
                                    // The flag defaults to false when it was never saved, so the
                                    // first qualifying call shows the dialog; once true, every
                                    // later call finishes at once.
                                    if ((Boolean) SharedPreferenceUtil.getPreference(context, "cs_is_game_argree", false)) {
                                        callBack.onFinish();
                                    } else {
                                        final CSMasterPrivateDialog csMasterPrivateDialog = new CSMasterPrivateDialog(context);
                                        csMasterPrivateDialog.show();
                                        // Any dismissal of the dialog counts, so the flag is saved
                                        // before onFinish and each shown dialog finishes the flow
                                        // exactly once.
                                        csMasterPrivateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                SharedPreferenceUtil.savePreference(context, "cs_is_game_argree", true);
                                                callBack.onFinish();
                                            }
                                        });
                                    }
                                } else {
                                    callBack.onFinish();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The error is only printed, so the caller still proceeds as if no
                            // dialog were needed.
                            callBack.onFinish();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
