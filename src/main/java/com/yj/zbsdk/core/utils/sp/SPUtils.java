/*
 * Lazily creates one wrapper around the private "zbsdk" preferences file of the application
 * context and offers typed puts and gets over it. Writes use apply, so they reach memory at once
 * and the disk later.
 */
package com.yj.zbsdk.core.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.yj.zbsdk.core.manager.ActivityStackManager;

/**
 * The SDK's own shared preferences.
 */
public final class SPUtils {

    private static SPUtils instance;

    private final SharedPreferences preferences;

    private SPUtils() {
        preferences = ActivityStackManager.getApplicationContext().getSharedPreferences("zbsdk", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two first calls cannot each create a wrapper; the application context
     * must already be available.
     */
    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    /**
     * Reading a key that was stored under another type throws ClassCastException.
     */
    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
