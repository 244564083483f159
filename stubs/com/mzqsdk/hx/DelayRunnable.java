// Stand-in for the unpublished MZQ task SDK (com.mzqsdk.hx, not served by any registry): a
// background task that waits the given milliseconds.
package com.mzqsdk.hx;

public class DelayRunnable implements Runnable {
    private final int delayMs;

    public DelayRunnable(int delayMs) {
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
