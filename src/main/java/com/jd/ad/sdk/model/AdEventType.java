package com.jd.ad.sdk.model;

/**
 * Exposure events: VISIBLE when the ad view comes on screen, EXPOSED when the exposure counts.
 */
public enum AdEventType {
    VISIBLE(1), EXPOSED(2);

    private final int code;

    AdEventType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getValue() {
        return code;
    }
}
