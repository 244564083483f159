/*
 * Runs submitted tasks one at a time, in the order they were submitted, on one background thread
 * shared by the whole process.
 */
package com.jd.ad.sdk.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
