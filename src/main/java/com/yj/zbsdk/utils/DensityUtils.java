/*
 * Multiplies dp by the display density and rounds: 10 dp at density 2.75 gives 27.5, which rounds
 * to 28.
 */
package com.yj.zbsdk.utils;

import com.yj.zbsdk.core.manager.ActivityStackManager;

/**
 * dp to pixels.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        return Math.round(dp * ActivityStackManager.getApplicationContext().getResources().getDisplayMetrics().density);
    }
}
