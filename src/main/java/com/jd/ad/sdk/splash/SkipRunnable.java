package com.jd.ad.sdk.splash;

/**
 * Calls release on the attached splash ad.
 */
public class SkipRunnable implements Runnable {
    public final AttachListener attachListener;

    public SkipRunnable(AttachListener attachListener) {
        this.attachListener = attachListener;
    }

    @Override
    public void run() {
        attachListener.splashAd.release();
    }
}
