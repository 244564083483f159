package com.jd.ad.sdk.countdown;

import com.jd.ad.sdk.tracker.AdTracker;
import com.jd.ad.sdk.util.ThreadUtils2;

/**
 * Splash timer: started with the load, it finishes after the given seconds and then tells its
 * listener to clear the ad. A duration of 0 or less never finishes.
 */
public class CountdownTimer extends AdTracker {
    private final float duration;
    private boolean finished;
    private CountdownListener listener;

    public CountdownTimer(float duration) {
        this.duration = duration;
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        if (duration <= 0) {
            return;
        }
        ThreadUtils2.postDelayed(new Runnable() {
            @Override
            public void run() {
                finished = true;
                if (listener != null) {
                    listener.clear();
                }
            }
        }, (long) (duration * 1000));
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    public interface CountdownListener {
        void clear();
    }
}
