package com.jd.ad.sdk.work;

/**
 * Placement of one ad object: id and size in dp, plus request settings (timeout in ms, floor
 * price, extra data, and the splash timer in seconds, 0 for none).
 */
public class JadPlacementParams {
    public final String placementId;
    public final float width;
    public final float height;
    public int timeout;
    public int floor;
    public String extra;
    public float timerTime;

    public JadPlacementParams(String placementId, float width, float height) {
        this.placementId = placementId;
        this.width = width;
        this.height = height;
    }

    public String getPlacementId() {
        return placementId;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getFloor() {
        return floor;
    }

    public String getExtra() {
        return extra;
    }

    public float getTimerTime() {
        return timerTime;
    }
}
