/*
 * Static helpers for reading and writing SharedPreferences files by name. One cached
 * SharedPreferences instance is shared by every method. It is fetched again whenever a call names
 * a different file, so calls that alternate between files switch it each time. Reads return 0 or
 * "" when a key is absent, and writes use apply().
 */
package com.valrinix.deviceinfo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SpUtil {

    private static SharedPreferences sharedPreferences;
    // name of the file currently held in sharedPreferences
    private static String currentSpName;
    public static final String OAID_CERT_FILE_NAME_KEY = "OAID_CERT_FILE_NAME";
    public static final String OAID_VERSION_KEY = "OAID_VERSION";
    public static final String OAID_LIB_SO_NAME_KEY = "OAID_LIB_SO_NAME";

    public static final String DEVICE_INFO_SP_NAME = "deviceInfo";
    public static final String DEVICE1_SP_NAME = "ibx_sp_device1";
    public static final String DEVICE2_SP_NAME = "ibx_sp_device2";
    public static final String WEBVIEW_SP_NAME = "ibx_sp_webview";


    /**
     * Returns 0 when the key is missing, so a stored 0 and an absent key look the same.
     */
    public static int getInt(Context context, String spName, String key) {
        ensureInitialized(context, spName);
        return sharedPreferences.getInt(key, 0);
    }

    public static long getLong(Context context, String spName, String key, long defaultValue) {
        ensureInitialized(context, spName);
        return sharedPreferences.getLong(key, defaultValue);
    }


    public static String getString(Context context, String spName, String key) {
        ensureInitialized(context, spName);
        return sharedPreferences.getString(key, "");
    }

    public static String getWebViewString(Context context, String key) {
        String res = "";
        try {
            ensureInitialized(context, WEBVIEW_SP_NAME);
            // Any exception, such as a null context on first use, is swallowed and "" is returned.
            res = sharedPreferences.getString(key, "");
        } catch (Exception ex) {

        }


        return res;
    }



    private static void ensureInitialized(Context context, String spName) {
        // With a null context the cached file is kept even if spName differs, so the call acts on
        // the previously opened file. A null context before anything is cached throws
        // NullPointerException.
        if (null == sharedPreferences || (context != null && !TextUtils.equals(currentSpName, spName))) {
            sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            currentSpName = spName;
        }
    }

    public static void putInt2(Context context, String spName, String key, int value) {
        ensureInitialized(context, spName);
        // apply() updates the in-memory values at once and writes to disk in the background, so
        // the outcome of the write is not reported.
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public static void putLong2(Context context, String spName, String key, long value) {
        ensureInitialized(context, spName);
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public static void putString2(Context context, String spName, String key, String value) {
        ensureInitialized(context, spName);
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static void putWebViewString(Context context, String key, String value) {
        try {
            ensureInitialized(context, WEBVIEW_SP_NAME);
            sharedPreferences.edit().putString(key, value).apply();
        }catch (Exception ex){

        }

    }


    public static void remove2(Context context, String spName, String key) {
        ensureInitialized(context, spName);
        sharedPreferences.edit().remove(key).apply();
    }
}
