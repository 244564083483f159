package com.jd.ad.sdk.util;

import android.util.Log;

/**
 * Log of the ad SDK; silent unless logEnabled is set (JadSdk.init sets it from the debug flag).
 */
public class AdLog {
    private static final String TAG = "JadSdk";
    public static boolean logEnabled;

    public static void debug(String message) {
        if (logEnabled) {
            Log.d(TAG, message);
        }
    }

    public static void log(String message) {
        debug(message);
    }

    public static void info(String message) {
        if (logEnabled) {
            Log.i(TAG, message);
        }
    }

    public static void error(String message) {
        if (logEnabled) {
            Log.e(TAG, message);
        }
    }

    public static void logError(String message, String detail) {
        error(message + ": " + detail);
    }
}
