package com.jd.ad.sdk.report;

public class ReportHub {

    /**
     * Fires an ad's show and click tracking URLs. There is no network here, so the URLs are
     * dropped.
     */
    public static class ReportSender {
        public static final ReportSender INSTANCE = new ReportSender();
        public static final ReportSender instance = INSTANCE;

        public void sendUrls(String[] urls) {
        }

        public void reportUrls(String[] urls) {
            sendUrls(urls);
        }
    }
}
