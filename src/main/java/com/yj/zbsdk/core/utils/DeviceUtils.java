package com.yj.zbsdk.core.utils;

import com.yj.zbsdk.core.manager.ActivityStackManager;

/**
 * Device measures.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** dp to pixels on this device's screen. */
    public static float dip2px(float dp) {
        return dp * ActivityStackManager.getApplicationContext().getResources().getDisplayMetrics().density;
    }
}
