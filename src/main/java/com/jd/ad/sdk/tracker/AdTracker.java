package com.jd.ad.sdk.tracker;

/**
 * Lifecycle tracker of an ad object (2 rendered, 5 closed, 6 load failed, 7 render failed). There
 * is no report server here, so the events are dropped.
 */
public class AdTracker {

    public void start() {
    }

    public void track(int event) {
    }

    public boolean isFinished() {
        return false;
    }
}
