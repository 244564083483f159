/*
 * Base for tasks that run on a Handler. schedule() posts the task after its initial delay, and
 * postWithDelay() lets a subclass requeue the same instance from run(), which is how repeating
 * checks are built.
 */
package com.ralnevan.insight.task;

import android.os.Handler;

public abstract class TimedTask implements Runnable {

    private final long initialDelay;
    private final long interval;
    private Handler handler;

    TimedTask(Handler handler, long initialDelay, long interval) {
        this.handler = handler;
        this.initialDelay = initialDelay;
        this.interval = interval;
    }

    void schedule() {
        // A delay of zero or less posts the task for immediate execution.
        if (getInitialDelay() > 0) {
            handler.postDelayed(this, getInitialDelay());
        } else {
            handler.post(this);
        }
    }

    void postWithDelay(long delay) {
        if (delay > 0) {
            handler.postDelayed(this, delay);
        } else {
            handler.post(this);
        }
    }

    long getInitialDelay() {
        return initialDelay;
    }

    long getInterval() {
        return interval;
    }
}
