package com.hjq.demo.helper;

import android.os.SystemClock;

/**
 * Rapid-click throttling for UI handlers.
 */
public final class RapidClickGuard {

    /**
     * Previous two clicks: [0]=older, [1]=newer.
     */
    private static final long[] recentClickTimes = new long[2];

    /**
     * @return {@code true} if the previous click (before the last) is within 1500 ms — i.e. rapid repeat-tap.
     */
    public static boolean isDoubleClick() {
        return isClickWithin(1500);
    }

    /**
     * Shifts click history, records {@link SystemClock#uptimeMillis()}, then checks whether
     * {@code recentClickTimes[0]} lies within the last {@code intervalMs} milliseconds.
     */
    public static boolean isClickWithin(int intervalMs) {
        long[] history = recentClickTimes;
        // With two slots, [0] holds the previous call's time after the shift. A second tap within
        // intervalMs therefore returns true. uptimeMillis does not advance during deep sleep.
        System.arraycopy(history, 1, history, 0, history.length - 1);
        history[history.length - 1] = SystemClock.uptimeMillis();
        return history[0] >= SystemClock.uptimeMillis() - intervalMs;
    }
}
