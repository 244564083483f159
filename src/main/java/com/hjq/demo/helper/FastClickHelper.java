/*
 * Reports whether this call comes within 1000 ms of the previous one, storing each call time in
 * one shared static field.
 */
package com.hjq.demo.helper;

import java.util.Calendar;

public class FastClickHelper {
    private static final int FAST_CLICK_INTERVAL_MS = 1000;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = Calendar.getInstance().getTimeInMillis();
        boolean rapid = now - lastClickTime <= 1000;
        lastClickTime = now;
        return rapid;
    }
}
