package com.jd.ad.sdk.util;

/**
 * Start-up of the SDK. There is no ad server here, so there is no remote config to fetch; the
 * launcher only records that start-up ran.
 */
public class SdkLauncher {
    private static final SdkLauncher INSTANCE = new SdkLauncher();
    public boolean prepared;
    public boolean started;

    public static SdkLauncher getInstance() {
        return INSTANCE;
    }

    public void prepare() {
        prepared = true;
    }

    public void start() {
        started = true;
        AdLog.debug("[launch] started");
    }
}
