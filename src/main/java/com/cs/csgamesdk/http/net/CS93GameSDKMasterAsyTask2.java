/*
 * Runs one HTTP GET or POST on a background thread, trying a list of base URLs in turn until one
 * answers with status 200, then hands the body to a CSMasterHttpCallBack on the UI thread. A
 * caller gets an instance from newInstance and calls one doPost or doGet, since an AsyncTask can
 * be executed only once; these store the context, callback and base-URL list in fields and call
 * execute, and doInBackground reads those fields later. The first attempt uses the base URL saved
 * in preferences under cs_base_url, and each success saves the URL that worked, so the next task
 * starts there. Cookies from Set-Cookie headers go into one static CookieManager shared by every
 * instance and are sent back on later requests. onPostExecute or onCancelled dismisses the
 * optional progress dialog and calls the callback once, then clears it.
 */
package com.cs.csgamesdk.http.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.cs.csgamesdk.http.HttpUtil;
import com.cs.csgamesdk.http.utils.CSMasterHttpCallBack;
import com.cs.csgamesdk.util.Constant;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CS93GameSDKMasterAsyTask2 extends AsyncTask<Object, Void, String> {

    private static final int TIME_OUT = 5000;
    private static final String TAG = "Network_Request";

    private Context mContext;
    private CSMasterHttpCallBack callBack;

    private ProgressDialog progressDialog;

    /**
     * Attempts made so far. Zero selects the saved base URL, and any later value takes the head of
     * the untried list. It starts at zero because each instance runs only once.
     */
    private int retryCount;
    /**
     * Candidate base URLs, each joined in front of the urlScheme. doPost or doGet must set this to
     * a non-null array before execute. An empty array skips the loop, so the result is null and
     * the callback gets onCancel.
     */
    private String[] baseUrls;
    private static final int MAX_RETRY_TIME = 6;
    /**
     * Text of the most recent failure. Being static, it is shared by all instances and overwritten
     * by each failed attempt.
     */
    private static String exception;

    /**
     * Private, so instances come only from newInstance.
     */
    private CS93GameSDKMasterAsyTask2() {

    }

    public static CS93GameSDKMasterAsyTask2 newInstance(){
        return new CS93GameSDKMasterAsyTask2();
    }

    /**
     * Copies the stream into memory 1024 bytes at a time until read returns -1, then closes the
     * input. The whole body is held in one array.
     */
    private static byte[] readStream(InputStream inStream) throws Exception {
        byte[] buffer = new byte[1024];
        int len;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        while ((len = inStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        byte[] data = outputStream.toByteArray();
        inStream.close();
        outputStream.close();
        return data;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Must be called on the UI thread, since it shows the dialog and calls execute(). A non-null
     * message shows a progress dialog that stays up until onPostExecute or onCancelled.
     */
    public void doPost(Context mContext, String urlScheme, Map<String, Object> map, String[] baseUrls,
                       String message
            , CSMasterHttpCallBack callBack) {
        this.mContext = mContext;
        this.callBack = callBack;
        this.baseUrls = baseUrls;
        if (message != null) {
            progressDialog = ProgressDialog.show(this.mContext, null, message);
        }
        if (map == null) {
            map = new HashMap<>();
        }
        this.execute(urlScheme, map, "POST");
    }

    /**
     * Same as the other doPost, but the base-URL list is always Constant.BASE_URL_93_GAME_GAMES.
     */
    public void doPost(Context mContext, String urlScheme, Map<String, Object> map, String
            message, CSMasterHttpCallBack callBack) {
        this.mContext = mContext;
        this.callBack = callBack;
        baseUrls = Constant.BASE_URL_93_GAME_GAMES;
        if (message != null) {
            progressDialog = ProgressDialog.show(this.mContext, null, message);
        }
        if (map == null) {
            map = new HashMap<>();
        }
        this.execute(urlScheme, map, "POST");
    }

    /**
     * Never shows a progress dialog. A null map becomes an empty one, so the parameter builders
     * always get a map.
     */
    public void doGet(Context mContext, String urlScheme, Map<String, Object> map, String[] baseUrls,
                      CSMasterHttpCallBack callBack) {
        this.mContext = mContext;
        this.callBack = callBack;
        this.baseUrls = baseUrls;
        if (map == null) {
            map = new HashMap<>();
        }
        this.execute(urlScheme, map, "GET");
    }

    public void doGet(Context mContext, String urlScheme, Map<String, Object> map, CSMasterHttpCallBack callBack) {
        this.mContext = mContext;
        this.callBack = callBack;
        baseUrls = Constant.BASE_URL_93_GAME_GAMES;
        if (map == null) {
            map = new HashMap<>();
        }
        this.execute(urlScheme, map, "GET");
    }
    
    static final String COOKIES_HEADER = "Set-Cookie";
    /**
     * Static, so cookies gathered by one task are sent by every later task in the process. Only
     * its cookie store is used here.
     */
    static CookieManager msCookieManager = new CookieManager();
    @Override
    protected String doInBackground(Object... params) {//0是url，1是参数，2是url请求方式
        // Copying into a mutable list lets tried URLs be removed without touching the caller's
        // array.
        List<String> avaiableURL = new LinkedList<>(Arrays.asList(baseUrls));
        String result = null;

        // Each pass tries one base URL. It stops at the first 200, after baseUrls.length passes
        // plus one for a saved URL that the list no longer holds, or when no untried URL is left.
        // With three URLs and the saved URL equal to the second, the order is second, first, third.
        while (result == null && retryCount <= baseUrls.length && avaiableURL.size() > 0) {

            if (isCancelled()) {
                result = null;
                break;
            }
            HttpURLConnection conn = null;
            try {
                String urlScheme = (String) params[0];
                String baseUrl;
                // On the first pass the saved URL wins. If the key exists but holds an empty
                // string, the first list entry is used instead.
                if (retryCount == 0){
                    if (CSSharedPreferenceUtil.contains(mContext,"cs_base_url")){
                        baseUrl = (String) CSSharedPreferenceUtil.getPreference(mContext,"cs_base_url","");
                        if (TextUtils.isEmpty(baseUrl)){
                            baseUrl = baseUrls[0];
                            Log.e("tag","baseUrl:"+baseUrl);
                        }
                    }else {
                        baseUrl = baseUrls[0];
                    }
                }else {
                    baseUrl = avaiableURL.get(0);
                }

                String url = baseUrl + urlScheme;
                // Removal is by value. If the URL is in the list, later passes skip it; if it is
                // not, the list is unchanged and its head is tried next.
                avaiableURL.remove(baseUrl);

                String param;
                // These three endpoints take a JSON body; all others take form-encoded parameters.
                // The same three-way check sets the JSON and Is-Encrypt headers below, so the two
                // checks must change together.
                if (urlScheme.equals("user/login") || urlScheme.equals("user/register")|| urlScheme.equals("report/deviceActive")) {
                    //登录注册接口传json
                    param = HttpUtil.JSONParams((Map) params[1]);
                } else {
                    //其余接口传表单参数
                    param = HttpUtil.prepareParam((Map) params[1]);
                }

                Log.e("Network_Request", "第" + retryCount + "次请求");
                Log.e("Network_Request", "请求URL：" + url);
                Log.e("Network_Request", "请求urlScheme:" + urlScheme);
                Log.e("Network_Request", "请求参数：" + param);

                String method = (String) params[2];
                // A method other than POST or GET leaves conn null. The next use of conn then
                // throws, and the generic catch records that as a failed attempt.
                if ("POST".equals(method)) {
                    URL restUrl = new URL(url);
                    conn = (HttpURLConnection) restUrl.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                } else if ("GET".equals(method)) {
                    // For GET the parameters travel in the query string, and no body is written.
                    URL restUrl = new URL(url + "?" + param);//get方式的链接需要这样传参数
                    conn = (HttpURLConnection) restUrl.openConnection();
                    conn.setRequestMethod("GET");
                }

                if (msCookieManager.getCookieStore().getCookies().size() > 0){
                    // Every stored cookie is joined with ';' into one Cookie header, whichever
                    // host set it.
                    conn.setRequestProperty("Cookie", TextUtils.join(";",  msCookieManager.getCookieStore().getCookies()));
                }
                // Connecting and each read are bounded, at 5000 ms.
                conn.setConnectTimeout(TIME_OUT);
                conn.setReadTimeout(TIME_OUT);
                conn.setUseCaches(false);
                conn.setInstanceFollowRedirects(true);
                conn.setRequestProperty("Charset", "UTF-8");
                if (urlScheme.equals("user/login") || urlScheme.equals("user/register")|| urlScheme.equals("report/deviceActive")){
                    conn.setRequestProperty("Content-Type","application/json; charset=UTF-8");
                    conn.setRequestProperty("Is-Encrypt","1");//1表示加密
                }
                // All request properties are set before connect, because headers cannot change
                // once the connection is open. The POST body is written after connecting.
                conn.connect();
                if ("POST".equals(method)) {
                    DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                    out.write(param.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    out.close();
                }
                Map<String, List<String>> headerFields = conn.getHeaderFields();
                List<String> cookiesHeader = null;
                // Header names are case-insensitive: the answer may say "Set-cookie".
                for (Map.Entry<String, List<String>> header : headerFields.entrySet()) {
                    if (COOKIES_HEADER.equalsIgnoreCase(header.getKey())) {
                        cookiesHeader = header.getValue();
                    }
                }
                //保存Cookie
                if (cookiesHeader != null) {
                    for (String cookie : cookiesHeader) {
                        // Only the first cookie parsed from each header value is kept, and it is
                        // stored with no URI.
                        msCookieManager.getCookieStore().add(null,HttpCookie.parse(cookie).get(0));
                    }
                }
                // Only 200 counts as success. Any other status, even 201 or 204, moves on to the
                // next URL.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    // Remembers the base URL that worked, so the next task's first try goes there.
                    CSSharedPreferenceUtil.savePreference(mContext,"cs_base_url",baseUrl);

                    // 获得返回的输入流
                    InputStream in = conn.getInputStream();
                    // 获取响应内容体
                    byte[] data = readStream(in);
                    result = new String(data, StandardCharsets.UTF_8);
                    Log.e("network", "请求成功，返回数据如下：" + result + ",保存url:"+ CSSharedPreferenceUtil.getPreference(mContext, "cs_base_url",baseUrl));
                } else {
                    result = null;
                    exception = "请求失败";
                    Log.e("Network_Request", "请求失败：" + conn.getResponseCode());
                }
            } catch (ProtocolException e) {
                result = null;
                Log.e("Network_Request", "YdGameSDKMasterAsyTask-ProtocolException");
                e.printStackTrace();
                exception = e.toString();
            } catch (IOException e) {
                result = null;
                Log.e("Network_Request", "YdGameSDKMasterAsyTask-IOException");
                e.printStackTrace();
                exception = e.toString();
            } catch (Exception e) {
                result = null;
                Log.e("Network_Request", "YdGameSDKMasterAsyTask-Exception"+e.toString());
                e.printStackTrace();
                exception = e.toString();
            } finally {
                // Disconnecting in finally releases each attempt's connection, whether it
                // succeeded or threw.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Counted after every attempt, successful or not. This is what moves later passes off
            // the saved URL.
            retryCount++;
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        //关闭进度条
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // A null result, meaning every URL failed, reaches the callback as onCancel, the same call
        // used for cancellation. Clearing callBack afterwards means the callback fires at most
        // once.
        if (callBack != null && !isCancelled()) {
            Log.i("Network_Request", "网络请求:onPostExecute：" + result);
            if (result != null) {
                //有数据的时候返回
                callBack.onResponse(result);
            } else {
                //请求失败
                callBack.onCancel();
            }
            callBack = null;//回调置空
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (callBack != null) {
            Log.e("Network_Request", "网络请求:onCancelled()");
            callBack.onCancel();
            callBack = null;
        }
    }
}
