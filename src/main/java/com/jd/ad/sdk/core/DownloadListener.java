/*
 * States of one app download. The active, paused and failed states carry total and current byte
 * counts with the file and app names; finished carries only the total.
 */
package com.jd.ad.sdk.core;

/**
 * Download states of an app-download ad.
 */
public interface DownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
