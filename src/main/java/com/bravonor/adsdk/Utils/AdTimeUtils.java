package com.bravonor.adsdk.Utils;

public class AdTimeUtils {
    /**
     * True when at least minutes have passed from last to now (both in milliseconds).
     */
    public static boolean isTimeElapsed(long last, long now, int minutes) {
        return now - last >= minutes * 60 * 1000L;
    }
}
