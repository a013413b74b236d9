/*
 * Keeps the SDK's string values in the private SharedPreferences file "zaya_sdk", held in one
 * static field. init must run before get or put, because both use that field and it starts as
 * null. put saves with apply, so the new value can be read at once while the disk write happens
 * later.
 */
package com.valrenix.sdk.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored values (device id, re_param); ZYGASDK.init opens them.
 */
public class PreferenceHelper {
    private static SharedPreferences preferences = null;

    public static SharedPreferences init(Context context) {
        preferences = context.getSharedPreferences("zaya_sdk", Context.MODE_PRIVATE);
        return preferences;
    }

    public static String get(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
