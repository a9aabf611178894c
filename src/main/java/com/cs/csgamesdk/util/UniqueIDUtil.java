/*
 * Resolves a device identifier by checking three sources in order: shared preferences under
 * "JSUNIQUEID", then a hidden ".jsunique" file at the external storage root, then a server request
 * to "sdk/makeDeviceUniqueId". If the server gives nothing usable, the code makes a random local
 * ID instead. Each new ID is written back to preferences and, when storage is mounted and write
 * permission is granted, to the file, so later calls find it without the network. The callback
 * variant can return a cached ID at once or report later from the request. The plain variant only
 * reads the two caches.
 */
package com.cs.csgamesdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.cs.csgamesdk.http.net.CS93GameSDKMasterAsyTask2;
import com.cs.csgamesdk.http.utils.CSMasterHttpCallBack;
import com.cs.csgamesdk.sdk.CSCallback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class UniqueIDUtil {
    /**
     * A value read from the file is copied into preferences so the next call skips the file. When
     * both caches are empty, the server is asked; whichever ID results is stored and then passed
     * to onSuccess with code 1.
     */
    public static void getUniqueId(final Context context, final CSCallback<String> callBack) {
        String uniqueid = (String)SharedPreferenceUtil.getPreference(context, "JSUNIQUEID", "");
        if(TextUtils.isEmpty(uniqueid) && verifyStoragePermissions(context) && !TextUtils.isEmpty(getSDPath())) {
            uniqueid = readFile(getSDPath() + File.separator + ".jsunique");
            if(!TextUtils.isEmpty(uniqueid)) {
                SharedPreferenceUtil.savePreference(context, "JSUNIQUEID", uniqueid);
            }
        }

        Log.d("csgame", "uniqueid:" + uniqueid);

        if (TextUtils.isEmpty(uniqueid)) {
            HashMap<String, Object> params = new HashMap<>();

            // The request is sent with an empty parameter map.
            CS93GameSDKMasterAsyTask2.newInstance().doPost(context, "sdk/makeDeviceUniqueId",params,null, new CSMasterHttpCallBack() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsb =new JSONObject(response) ;
                        // Accepted only when code is the string "1" and data.unique_id is
                        // non-empty; for example {"code":"1","data":{"unique_id":"abc"}} stores
                        // and returns "abc". If data is absent, optJSONObject gives null and the
                        // chained call throws, which lands in the catch below.
                        if("1".equals(jsb.optString("code"))&&!TextUtils.isEmpty(jsb.optJSONObject("data").optString("unique_id"))){
                            //服务器返回,记录到sp
                            Log.e("tag","response:"+response);
                            SharedPreferenceUtil.savePreference(context, "JSUNIQUEID", jsb.optJSONObject("data").optString("unique_id"));

                            String path = getSDPath();
                            if(verifyStoragePermissions(context) && !TextUtils.isEmpty(path)) {
                                writeFile(path + File.separator + ".jsunique", jsb.optJSONObject("data").optString("unique_id"));
                            }
                            callBack.onSuccess(1, jsb.optJSONObject("data").optString("unique_id"));
                        }else{
                            // Any other answer, such as code "0", falls back to a local ID: the
                            // "93wgames_" prefix followed by a random 36-character UUID string.
                            String clientCreate = "93wgames_" + UUID.randomUUID().toString();

                            SharedPreferenceUtil.savePreference(context, "JSUNIQUEID", clientCreate);

                            String path = getSDPath();
                            if(verifyStoragePermissions(context) && !TextUtils.isEmpty(path)) {
                                writeFile(path + File.separator + ".jsunique", clientCreate);
                            }
                            callBack.onSuccess(1, clientCreate);
                        }
                    } catch (Exception e) {
                        // Non-JSON or malformed responses get the same local fallback, so the
                        // callback still receives an ID.
                        e.printStackTrace();
                        //解析异常
                        String uniqueid = "93wgames_" + UUID.randomUUID().toString();

                        SharedPreferenceUtil.savePreference(context, "JSUNIQUEID", uniqueid);

                        String path = getSDPath();
                        if(verifyStoragePermissions(context) && !TextUtils.isEmpty(path)) {
                            writeFile(path + File.separator + ".jsunique", uniqueid);
                        }
                        callBack.onSuccess(1, uniqueid);
                    }

                }

                // A cancelled request stores nothing and does not call the callback.
                @Override
                public void onCancel() {

                }

            });
        } else {
            callBack.onSuccess(1, uniqueid);
        }
    }
    /**
     * Unlike the callback version, this one never contacts the server and does not copy a file
     * value into preferences. It returns "" when neither source holds an ID.
     */
    public static String getUniqueId(final Context context){
        String uniqueid = (String) SharedPreferenceUtil.getPreference(context, "JSUNIQUEID", "");
        if (TextUtils.isEmpty(uniqueid) && verifyStoragePermissions(context) && !TextUtils.isEmpty(getSDPath())) {
            uniqueid = readFile(getSDPath() + File.separator + ".jsunique");
        }
        return uniqueid;
    }
    /**
     * Returns "" when storage is not mounted; callers treat "" as a signal to skip file access.
     */
    public static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
        }

        return sdDir == null ? "" : sdDir.toString();
    }

    /**
     * Only checks the runtime permission and never requests it, so without a prior grant the file
     * cache is skipped.
     */
    public static boolean verifyStoragePermissions(Context context) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return permission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Creates any missing parent directories and the file, then overwrites earlier contents with
     * the UTF-8 bytes of content. Errors are only printed, and true is returned on every path.
     */
    public static boolean writeFile(String fileName, String content) {
        File file = new File(fileName);
        File fileparent = new File(file.getParent());
        if(!fileparent.exists()) {
            fileparent.mkdirs();
        }

        if(!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            out.write(content.getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return true;
    }

    /**
     * Returns "" when the path is missing or is not a regular file.
     */
    public static String readFile(String fileName) {
        File file = new File(fileName);
        if(!file.exists() || !file.isFile()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            byte[] temp = new byte[1024];
            int len;
            // Reads in 1024-byte chunks until read returns -1, decoding each chunk with the
            // platform default charset. If a read fails, whatever was appended so far becomes the
            // result.
            while((len = in.read(temp)) > 0) {
                sb.append(new String(temp, 0, len));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sb.toString();
    }
}
