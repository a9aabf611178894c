/*
 * Thin wrappers over one private SharedPreferences file, cs_preference_file, that pick the typed
 * put or get from the runtime class of the value or default. The network task uses contains and
 * getPreference to read the saved base URL, and savePreference to store it.
 */
package com.cs.csgamesdk.http.net;

import android.content.Context;
import android.content.SharedPreferences;

public class CSSharedPreferenceUtil {

	/**
	 * Accepts Integer, Long, Float, Boolean or String. Any other type, including null, throws
	 * IllegalArgumentException before anything is written. commit writes synchronously and blocks
	 * the caller until the write ends.
	 */
	public static void savePreference(Context context, String key, Object obj) {
		SharedPreferences preferences = context.getSharedPreferences("cs_preference_file", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		if (obj instanceof Integer) {
			editor.putInt(key, (Integer) obj);
		} else if (obj instanceof Long) {
			editor.putLong(key, (Long) obj);
		} else if (obj instanceof Float) {
			editor.putFloat(key, (Float) obj);
		} else if (obj instanceof Boolean) {
			editor.putBoolean(key, (Boolean) obj);
		} else if (obj instanceof String) {
			editor.putString(key, String.valueOf(obj));
		}else {
			throw new IllegalArgumentException("不能存储这种类型");
		}
		editor.commit();
	}


	/**
	 * The default's type picks the getter, so a stored value of another type makes that getter
	 * throw ClassCastException. A null default throws IllegalArgumentException.
	 */
	public static Object getPreference(Context context, String key, Object defObj) {
		SharedPreferences preferences = context.getSharedPreferences("cs_preference_file", Context.MODE_PRIVATE);
		if (defObj instanceof Integer) {
			return preferences.getInt(key, (Integer) defObj);
		} else if (defObj instanceof Long) {
			return preferences.getLong(key, (Long) defObj);
		} else if (defObj instanceof Float) {
			return preferences.getFloat(key, (Float) defObj);
		} else if (defObj instanceof Boolean) {
			return preferences.getBoolean(key, (Boolean) defObj);
		} else if (defObj instanceof String) {
			return preferences.getString(key, String.valueOf(defObj));
		}else {
			throw new IllegalArgumentException("不能得到这种类型");
		}
	}

	public static boolean contains(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences("cs_preference_file", Context.MODE_PRIVATE);
		return preferences.contains(key);
	}
}
