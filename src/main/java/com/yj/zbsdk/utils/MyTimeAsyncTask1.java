/*
 * Repeats a callback on the main thread: the first tick comes one full interval after
 * construction, and each later tick one interval after the one before, with the running count.
 * cancel stops further ticks and calls onEnd at once, so onEnd signals cancelling, not a finish,
 * and each call to cancel calls onEnd again.
 */
package com.yj.zbsdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Ticks every given number of seconds on the main thread until cancelled: onProgress with the count
 * of ticks so far (1, 2, 3 ...).
 */
public class MyTimeAsyncTask1 {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final onProgressListener listener;
    private final long intervalMillis;
    private int progress;
    private boolean cancelled;

    public MyTimeAsyncTask1(int intervalSeconds, onProgressListener listener) {
        // 3 seconds gives 3000 ms; 0 makes the ticks follow each other without delay.
        this.intervalMillis = intervalSeconds * 1000L;
        this.listener = listener;
        handler.postDelayed(this::tick, intervalMillis);
    }

    private void tick() {
        if (cancelled) {
            return;
        }
        listener.onProgress(++progress);
        handler.postDelayed(this::tick, intervalMillis);
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        handler.removeCallbacksAndMessages(null);
        listener.onEnd();
        return true;
    }

    public interface onProgressListener {
        void onProgress(int progress);

        void onEnd();
    }
}
