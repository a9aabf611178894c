/*
 * Runs one HTTP GET or POST off the main thread, retries it up to three times, and hands the
 * response body to a CSMasterHttpCallBack on the main thread. doPost or doGet stores the context
 * and callback, optionally shows a progress dialog, and calls execute with the URL, the parameter
 * map and the method. doInBackground builds and sends the request. onPostExecute dismisses the
 * dialog, checks the body for a forced-logout code and delivers the result. Because an AsyncTask
 * executes only once, each request needs its own newInstance, and the callback is cleared after
 * delivery so it fires at most once.
 */
package com.cs.csgamesdk.http;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cs.csgamesdk.http.utils.CSMasterHttpCallBack;
import com.cs.csgamesdk.sdk.CSGameSDK;
import com.cs.csgamesdk.util.L;
import com.cs.csgamesdk.util.SharedPreferenceUtil;
import com.cs.csgamesdk.widget.FloatMenuManager;
import com.cs.csgamesdk.widget.ProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CS93GameSDKMasterAsyTask extends AsyncTask<Object, Void, String> {

    private static final String TAG = "Network_Request";
    private static final int TIME_OUT = 30 * 1000;
    private Context mContext;
    private CSMasterHttpCallBack callBack;
    private ProgressDialog progressDialog;
    /**
     * Counts attempts across the doInBackground loop. It is never reset, which fits the rule of
     * one request per instance.
     */
    private int retryCount;
    private static final int MAX_RETRY_TIME = 3;

    private CS93GameSDKMasterAsyTask() {
    }


    public static CS93GameSDKMasterAsyTask newInstance() {
        return new CS93GameSDKMasterAsyTask();
    }

    /**
     * Copies the stream into memory in 1 KB chunks until read returns -1, then closes both
     * streams. The whole body is held as one byte array.
     */
    private static byte[] readStream(InputStream inStream) throws Exception {
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        byte[] data = outStream.toByteArray();
        inStream.close();
        outStream.close();
        return data;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * A progress dialog is shown only when msg is non-null. A null param becomes an empty map so
     * that doInBackground can always cast and serialise params[1].
     */
    public void doPost(Context context, String url, Map<String, Object> param, String msg, CSMasterHttpCallBack callBack) {
        this.mContext = context;
        this.callBack = callBack;
        if (msg != null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.show();
            progressDialog.setProgressDialogTitle(msg);
        }

        if (param == null) {
            param = new HashMap<>();
        }
        execute(url, param, "POST");
    }

    public void doGet(Context context, String url, Map<String, Object> param, CSMasterHttpCallBack callBack) {
        this.mContext = context;
        this.callBack = callBack;
        if (param == null) {
            param = new HashMap<>();
        }
        // doGet never shows a progress dialog.
        execute(url, param, "GET");
    }

    @SuppressWarnings("deprecation")
    @Override
    protected String doInBackground(Object... params) {
        String result = null;
        // The loop stops on the first non-null result, on cancellation, or after MAX_RETRY_TIME
        // attempts. Every failure path sets result to null, so two non-200 replies followed by a
        // 200 take three attempts and return the third body.
        while (result == null && retryCount < MAX_RETRY_TIME) {
            if (isCancelled()) {
                break;
            }
            HttpURLConnection urlConn = null;
            try {
                String url = (String) params[0];
                String paramStr = "";
                // The login, register and device-activation endpoints get a JSON body from
                // HttpUtil.JSONParams, plus the JSON and Is-Encrypt headers set below. Every other
                // URL gets the output of HttpUtil.prepareParam, which GET appends after a question
                // mark.
                if (url.endsWith("user/login") || url.endsWith("user/register") || url.endsWith("report/deviceActive")) {
                    paramStr = HttpUtil.JSONParams((Map<String, Object>) params[1]);
                } else {
                    paramStr = HttpUtil.prepareParam((Map<String, Object>) params[1]);
                }
                L.e(TAG, "第" + retryCount + "次请求");
                L.e(TAG, "请求URL：" + url);
                L.e(TAG, "请求参数：" + paramStr);

                String requestMethod = (String) params[2];
                // Only POST enables output. GET carries its parameters in the URL, so the body
                // write below is skipped for it.
                if ("POST".equals(requestMethod)) {
                    URL requestUrl = new URL(url);
                    urlConn = (HttpURLConnection) requestUrl.openConnection();
                    urlConn.setRequestMethod("POST");
                    urlConn.setDoOutput(true);
                } else if ("GET".equals(requestMethod)) {
                    URL requestUrl = new URL(url + "?" + paramStr);
                    urlConn = (HttpURLConnection) requestUrl.openConnection();
                    urlConn.setRequestMethod("GET");
                }
                urlConn.setConnectTimeout(TIME_OUT); // 30 * 1000
                urlConn.setReadTimeout(TIME_OUT);
                urlConn.setUseCaches(false);
                urlConn.setInstanceFollowRedirects(true);
                urlConn.setRequestProperty("Charset", "UTF-8");

                if (url.endsWith("user/login") || url.endsWith("user/register") || url.endsWith("report/deviceActive")) {
                    urlConn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    urlConn.setRequestProperty("Is-Encrypt", "1");
                }

                // The POST body is written after connect and before getResponseCode, which waits
                // for the server's reply.
                urlConn.connect();
                if ("POST".equals(requestMethod)) {
                    DataOutputStream out = new DataOutputStream(
                            urlConn.getOutputStream());
                    out.write(paramStr.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    out.close();
                }
                int responseCode = urlConn.getResponseCode();
                // Only HTTP 200 counts as success. Any other status, including other 2xx codes,
                // leaves result null and triggers another attempt.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream inStream = urlConn.getInputStream();
                    byte[] data = CS93GameSDKMasterAsyTask.readStream(inStream);
                    result = new String(data, StandardCharsets.UTF_8);
                    L.e(TAG, "请求成功，返回数据如下：" + result);
                } else {
                    result = null;
                    L.e(TAG, "请求失败");
                }
            } catch (ProtocolException e) {
                L.e(TAG, "CS93GameSDKMasterAsyTask2-ProtocolException");
                result = null;
                e.printStackTrace();
            } catch (IOException e) {
                L.e(TAG, "CS93GameSDKMasterAsyTask2-IOException1111:" + e.toString());
                result = null;
                e.printStackTrace();
            } catch (Exception e) {
                result = null;
                L.e(TAG, "CS93GameSDKMasterAsyTask2-Exception2222" + e.toString());
                e.printStackTrace();
            } finally {
                // Disconnect runs after every attempt, whether it succeeded or failed, so each
                // retry opens a fresh connection.
                if (urlConn != null) {
                    urlConn.disconnect();
                }
            }
            retryCount++;
        }
        return result;
    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Nothing is delivered here if the task was cancelled or the callback was already cleared;
        // onCancelled handles the cancel case.
        if (callBack != null && !isCancelled()) {
            L.i(TAG, "网络请求:onPostExecute：" + result);
            if (result != null) {
                try {
                    JSONObject data = new JSONObject(result);
                    String code = data.optString("code");
                    // When the body's code is 45555, the SDK logs out locally: it notifies the
                    // listener, hides the float menu, resets the login type to password, clears
                    // the online state, removes the time-check runnable, sends a logout broadcast
                    // and blanks the stored role and server fields. The response is still passed
                    // to onResponse afterwards, and a body that is not JSON only logs the parse
                    // error.
                    if ("45555".equals(code)) {
                        Toast.makeText(mContext, "token失效，请重新登录！", Toast.LENGTH_LONG).show();
                        if (CSGameSDK.listener != null) {
                            CSGameSDK.listener.onLogout();
                        }
                        //登出
                        FloatMenuManager.getInstance().hideFloatMenu();
                        SharedPreferenceUtil.savePreference(mContext, "login_type", "password");
                        CSGameSDK.defaultSDK().gameOnline(mContext, false);
                        if (CSGameSDK.mainThreadCheckHandler != null) {
                            CSGameSDK.mainThreadCheckHandler.removeCallbacks(CSGameSDK.checkTimeRunnable);
                        }
                        // 发送登出广播
                        Intent logoutIntent = new Intent("com.cs.csgamesdk.logout");
                        mContext.sendBroadcast(logoutIntent);

                        //清除角色信息
                        SharedPreferenceUtil.savePreference(mContext, "cs_role_id", "");
                        SharedPreferenceUtil.savePreference(mContext, "cs_role_name", "");
                        SharedPreferenceUtil.savePreference(mContext, "cs_role_level", "");
                        SharedPreferenceUtil.savePreference(mContext, "cs_role_vip", "");
                        SharedPreferenceUtil.savePreference(mContext, "cs_role_power", "");
                        SharedPreferenceUtil.savePreference(mContext, "cs__server_id", "");
                        SharedPreferenceUtil.savePreference(mContext, "cs_server_name", "");
                        SharedPreferenceUtil.savePreference(mContext, "cs_create_role_time", "");
                        SharedPreferenceUtil.savePreference(mContext, "cs_role_first_money", "");
                        SharedPreferenceUtil.savePreference(mContext, "cs_role_total_money", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callBack.onResponse(result);
            } else {
                // A null result after all attempts is reported as onCancel, so callers cannot tell
                // a network failure from a cancellation.
                callBack.onCancel();
            }
            callBack = null;
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The null check and the reset mean the callback receives onCancel at most once.
        if (callBack != null) {
            L.e(TAG, "网络请求:onCancelled()");
            callBack.onCancel();
            callBack = null;
        }
    }

}
