/*
 * Resolves a color resource id to its color value through the application context from
 * ActivityStackManager, so callers need no context of their own.
 */
package com.yj.zbsdk.utils;

import androidx.core.content.ContextCompat;

import com.yj.zbsdk.core.manager.ActivityStackManager;

/**
 * Resources of the SDK.
 */
public final class ResUtils {

    private ResUtils() {
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(ActivityStackManager.getApplicationContext(), colorId);
    }
}
