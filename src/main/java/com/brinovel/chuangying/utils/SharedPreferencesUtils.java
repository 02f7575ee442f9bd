/*
 * Reads and writes string values in the private preferences file "chuangying", looked up through
 * the APP instance on every call. Writes use apply, so they reach disk asynchronously.
 */
package com.brinovel.chuangying.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinovel.chuangying.app.APP;

public class SharedPreferencesUtils {
    private static final String NAME = "chuangying";

    private static SharedPreferences getPreferences() {
        return APP.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setData(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getData(String key) {
        // A key that was never set reads as null.
        return getPreferences().getString(key, null);
    }

    public static void clearDeviceId() {
        getPreferences().edit().remove("deviceId").apply();
    }

    public static void clearAll() {
        getPreferences().edit().clear().apply();
    }
}
