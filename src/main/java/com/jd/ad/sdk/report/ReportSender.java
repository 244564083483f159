package com.jd.ad.sdk.report;

import android.app.Application;

/**
 * Sender of the SDK's reports. There is no report server here, so init has nothing to open.
 */
public class ReportSender {

    public static class Holder {
        public static final ReportSender INSTANCE = new ReportSender();
    }

    public void init(Application application) {
    }
}
