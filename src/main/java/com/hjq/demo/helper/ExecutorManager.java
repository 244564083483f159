/*
 * Lazily creates one shared set of executors: a single worker thread, a fixed pool of three, a
 * scheduled pool of five, and one that posts to the Android main looper. Callers pick an executor
 * through the getters, and every call on the same instance returns the same executor objects.
 */
package com.hjq.demo.helper;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ExecutorManager {

    private static ExecutorManager instance;
    private static Object lock = new Object();
    private final Executor singleThreadExecutor =
            Executors.newSingleThreadExecutor(new NamedThreadFactory("single"));
    private final Executor fixedThreadPool =
            Executors.newFixedThreadPool(3, new NamedThreadFactory("fixed"));
    private final Executor mainThreadExecutor = new MainThreadExecutor();
    /**
     * The getter returns this only as a plain Executor, so callers need a cast to use its
     * scheduling methods.
     */
    private final Executor scheduledThreadPool =
            Executors.newScheduledThreadPool(5, new NamedThreadFactory(""));

    private ExecutorManager() {

    }

    public static ExecutorManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ExecutorManager();
                }
            }
        }
        return instance;
    }

    public Executor getSingleThreadExecutor() {
        return singleThreadExecutor;
    }

    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    public Executor getFixedThreadPool() {
        return fixedThreadPool;
    }

    public Executor getScheduledThreadPool() {
        return scheduledThreadPool;
    }

    /**
     * 主线程运行的线程池
     */
    private static class MainThreadExecutor implements Executor {
        private Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable runnable) {
            // Runnables are queued on the main thread in posting order and never run inline, even
            // when execute is called from the main thread.
            mainHandler.post(runnable);
        }
    }

    /**
     * 线程池创建时指定线程名，命名规则：
     * namePrefix-线程序号-Thread
     */
    class NamedThreadFactory implements ThreadFactory {
        /**
         * Each factory numbers its own threads from 1, so the fixed pool names them
         * fixed-1-Thread, fixed-2-Thread and fixed-3-Thread.
         */
        private int threadCount = 0;
        private final String namePrefix;

        NamedThreadFactory(String namePrefix) {
            this.namePrefix = namePrefix;
        }

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            this.threadCount++;
            Thread thread = new Thread(runnable, namePrefix + "-"
                    + threadCount + "-" + "Thread");
            return thread;
        }
    }

}
