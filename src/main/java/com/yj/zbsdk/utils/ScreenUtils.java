/*
 * Returns the display width in pixels from the application context's metrics, so callers need no
 * activity.
 */
package com.yj.zbsdk.utils;

import com.yj.zbsdk.core.manager.ActivityStackManager;

/**
 * Screen measures.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return ActivityStackManager.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }
}
