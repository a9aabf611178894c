package com.cs.csgamesdk.util;

import com.cs.csgamesdk.http.net.CSSharedPreferenceUtil;

/**
 * The same store as {@link CSSharedPreferenceUtil}, under the name the SDK's callers use.
 */
public class SharedPreferenceUtil extends CSSharedPreferenceUtil {
}
