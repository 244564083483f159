package com.yj.zbsdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down from the given seconds on the main thread: onProgress with the seconds left, once a
 * second, then onEnd at zero.
 */
public class MyTimeAsyncTask {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final onProgressListener listener;
    private int left;
    private boolean cancelled;

    public MyTimeAsyncTask(int seconds, onProgressListener listener) {
        this.left = seconds;
        this.listener = listener;
        handler.post(this::tick);
    }

    private void tick() {
        if (cancelled) {
            return;
        }
        if (left <= 0) {
            listener.onEnd();
            return;
        }
        listener.onProgress(left);
        left--;
        handler.postDelayed(this::tick, 1000);
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        handler.removeCallbacksAndMessages(null);
        return true;
    }

    public interface onProgressListener {
        void onProgress(int time);

        void onEnd();
    }
}
