/*
 * Lazily creates one background HandlerThread and posts tasks to its Handler, so the tasks run in
 * order on that thread.
 */
package com.ralnevan.insight.runtime;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The SDK's worker thread; its tasks run one after another off the main thread.
 */
public final class CoreManager {
    private static volatile CoreManager instance;
    private final Handler handler;

    private CoreManager() {
        HandlerThread thread = new HandlerThread("insight-core");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static CoreManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check stops two callers from starting two threads.
        if (instance == null) {
            synchronized (CoreManager.class) {
                if (instance == null) {
                    instance = new CoreManager();
                }
            }
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
