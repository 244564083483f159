/*
 * Forwards error-level messages to Android's Log under the caller's tag.
 */
package com.yj.zbsdk.core.utils;

import android.util.Log;

/**
 * The SDK's log.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
