package com.hjq.demo.helper;

import android.content.Context;

/**
 * Screen size in pixels from the context's display metrics.
 */
public final class DisplayHelper {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
