package com.yd.master.utils;

import com.cs.csgamesdk.http.net.CSSharedPreferenceUtil;

/**
 * The CS SDK's preference store under the yd name: one store for both.
 */
public class SharedPreferenceUtil extends CSSharedPreferenceUtil {
}
