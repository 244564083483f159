/*
 * Writes each message to Logcat as a debug line tagged Insight.
 */
package com.ralnevan.insight.util;

import android.util.Log;

public final class InsightLogger {
    private static final String TAG = "Insight";

    private InsightLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
