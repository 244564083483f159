package com.jd.ad.sdk.report;

/**
 * Event reports of the ad SDK (load, size, show, click, close, errors). There is no report server
 * here, so the reports are dropped; the methods keep the reporting calls of the ad classes valid.
 */
public class AdReporter {
    public static final String MODULE = "sdk";
    public static final String CATEGORY = "show";
    public static final String LOAD_EVENT = "load";
    public static final String ERROR_STAGE = "error";
    public static final String ERROR_TYPE_SIZE = "size";
    public static final String SIZE_ERROR_EVENT = "size_error";
    public static final String errorType = SIZE_ERROR_EVENT;

    public static void report(Object... values) {
    }

    public static void reportInitDuration(long duration, String appId) {
    }

    public static void reportLoadError(Object... values) {
    }

    public static void reportLoaded(Object... values) {
    }

    public static void reportLoadResult(Object... values) {
    }

    public static void reportLoadSuccess(Object... values) {
    }

    public static void reportRequestEvent(Object... values) {
    }

    public static void reportSize(Object... values) {
    }

    public static void reportRenderSize(Object... values) {
    }

    public static void reportError(Object... values) {
    }

    public static void reportEvent(Object... values) {
    }

    public static void reportAction(Object... values) {
    }

    public static void reportClick(Object... values) {
    }

    public static void reportExposureResult(Object... values) {
    }
}
