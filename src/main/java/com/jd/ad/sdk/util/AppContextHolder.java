/*
 * Stores the Application passed to init statically; null until init runs.
 */
package com.jd.ad.sdk.util;

import android.app.Application;

public class AppContextHolder {
    public static Application application;

    public static void init(Application application) {
        AppContextHolder.application = application;
    }
}
