// Stand-in for the unpublished MZQ task SDK (com.mzqsdk.hx, not served by any registry): logs an
// uncaught exception and passes it on to the handler that was installed before.
package com.mzqsdk.hx;

import android.content.Context;
import android.util.Log;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance;
    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e("MzqSdk", "uncaught", e);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, e);
        }
    }
}
