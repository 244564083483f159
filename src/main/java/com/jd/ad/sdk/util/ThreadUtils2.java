package com.jd.ad.sdk.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, always later, never in the calling frame.
 */
public class ThreadUtils2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
