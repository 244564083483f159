package com.bravonor.adsdk.Utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * The SDK's saved values: logged errors and the ad-free settings (lastVideoShowTime, noAdTime).
 */
public class ErrorLogger {
    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences("bravonor_adsdk", Activity.MODE_PRIVATE);
    }

    public static int getInt(Activity activity, String key) {
        return prefs(activity).getInt(key, 0);
    }

    public static long getLong(Activity activity, String key) {
        return prefs(activity).getLong(key, 0);
    }

    /**
     * Logs msg and keeps it as the last one under key.
     */
    public static void log(Activity activity, String key, String msg) {
        Log.e("AdSDK", key + ": " + msg);
        prefs(activity).edit().putString(key, msg).apply();
    }
}
