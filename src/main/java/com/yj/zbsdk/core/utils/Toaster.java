/*
 * One shared Toaster shows a short toast only when the host app is built debuggable. It posts the
 * toast to the main looper, so callers on any thread can use it.
 */
package com.yj.zbsdk.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.yj.zbsdk.core.manager.ActivityStackManager;

/**
 * Toasts, from any thread; toastInDebug shows only in debuggable builds of the host app.
 */
public final class Toaster {

    private static final Toaster INSTANCE = new Toaster();

    private Toaster() {
    }

    public static Toaster getInstance() {
        return INSTANCE;
    }

    public void toastInDebug(String msg) {
        Context context = ActivityStackManager.getApplicationContext();
        // FLAG_DEBUGGABLE comes from the manifest, so release builds skip the toast entirely.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
