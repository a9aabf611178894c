/*
 * Turns a parameter map into a request body, either as JSON text or as a URL-encoded form.
 */
package com.cs.csgamesdk.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds request bodies: JSON text or URL-encoded form parameters.
 */
public class HttpUtil {

    public static String JSONParams(Map<String, Object> params) {
        // Map values become JSON values, so a number stays a number.
        return new JSONObject(params).toString();
    }

    public static String prepareParam(Map<String, Object> params) {
        // Pairs are joined as key=value with &, both sides encoded, in the map's iteration order:
        // {a=1, b=x y} gives a=1&b=x+y. A null value is sent as the text null.
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available on Java platforms, so this branch is not expected to run.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
