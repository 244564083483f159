// Stand-in for the unpublished MZQ task SDK (com.mzqsdk.hx, not served by any registry): the SDK's
// thread pool.
package com.mzqsdk.hx;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {
    public final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
}
